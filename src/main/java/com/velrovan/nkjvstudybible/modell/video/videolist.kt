/*
 * Response of videoplay and videoplay1: result plus the page's videoData list.
 */
package com.velrovan.nkjvstudybible.modell.video

data class videolist(
    val result: String,
    val data: List<videoData>
)
