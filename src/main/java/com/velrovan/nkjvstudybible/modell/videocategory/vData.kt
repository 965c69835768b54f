/*
 * One video category as returned under videocategor's data list.
 */
package com.velrovan.nkjvstudybible.modell.videocategory

data class vData(
    val category_id: String,
    val category_name: String
)
