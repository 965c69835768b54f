/*
 * Favourite image row; imagefavourite_dao checks and deletes by image_url.
 */
package com.velrovan.nkjvstudybible.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class imagefavourite(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val image_url: String
)
