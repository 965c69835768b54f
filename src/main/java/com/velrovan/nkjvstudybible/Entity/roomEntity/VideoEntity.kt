/*
 * Saved video row; VideoDao checks and deletes by videoid, not by the generated id.
 */
package com.velrovan.nkjvstudybible.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class VideoEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val videoid: String,
    val videoimage: String,
    val title: String
)
