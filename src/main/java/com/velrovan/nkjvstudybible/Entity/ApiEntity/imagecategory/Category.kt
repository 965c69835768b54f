/*
 * One image category as Gson maps it; even the count is a String.
 */
package com.velrovan.nkjvstudybible.Entity.ApiEntity.imagecategory

data class Category(
    val category_id: String,
    val category_name: String,
    val category_thumbnail: String,
    val category_count: String
)
