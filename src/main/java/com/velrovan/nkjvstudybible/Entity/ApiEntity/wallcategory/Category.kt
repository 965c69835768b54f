/*
 * A wallpaper category with only its ID and name, both Strings.
 */
package com.velrovan.nkjvstudybible.Entity.ApiEntity.wallcategory

data class Category(
    val category_id: String,
    val category_name: String
)
