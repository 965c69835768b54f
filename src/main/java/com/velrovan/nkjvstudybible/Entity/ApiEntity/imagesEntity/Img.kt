/*
 * One entry of the images list, holding only its address as a String.
 */
package com.velrovan.nkjvstudybible.Entity.ApiEntity.imagesEntity

data class Img(
    val image_url: String
)
