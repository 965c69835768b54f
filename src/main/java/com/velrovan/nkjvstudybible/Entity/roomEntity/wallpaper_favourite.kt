/*
 * Favourite wallpaper row, looked up and deleted by favourite_imageurl in its DAO.
 */
package com.velrovan.nkjvstudybible.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class wallpaper_favourite(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val favourite_imageurl: String
)
