/*
 * Response of Wallpaper_cat; categories are nested under data.category_list.
 */
package com.velrovan.nkjvstudybible.Entity.ApiEntity.wallcategory

data class WallpaperCategories(
    val result: String,
    val msg: String,
    val data: Data
)

data class Data(
    val category_list: List<Category>
)
