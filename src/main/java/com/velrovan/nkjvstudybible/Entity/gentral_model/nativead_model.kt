/*
 * Holds one image address as a String and nothing else.
 */
package com.velrovan.nkjvstudybible.Entity.gentral_model

data class nativead_model(
    val image_url: String
)
