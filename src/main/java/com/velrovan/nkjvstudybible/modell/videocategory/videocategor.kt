/*
 * Response of video and video1, listing vData categories.
 */
package com.velrovan.nkjvstudybible.modell.videocategory

data class videocategor(
    val result: String,
    val data: List<vData>
)
