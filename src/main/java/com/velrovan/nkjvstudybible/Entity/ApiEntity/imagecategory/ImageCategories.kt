/*
 * Envelope returned by Image_Ca and Image_Ca1; categories sit under data.category_list.
 */
package com.velrovan.nkjvstudybible.Entity.ApiEntity.imagecategory

data class ImageCategories(
    val result: String,
    val msg: String,
    val data: Data
)

data class Data(
    val category_list: List<Category>
)
