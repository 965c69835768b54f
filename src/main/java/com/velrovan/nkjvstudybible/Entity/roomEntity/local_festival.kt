/*
 * Cached festival row with date parts as Strings, mirroring festivalstorage.Data field for field.
 */
package com.velrovan.nkjvstudybible.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class local_festival(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val day: String,
    val month: String,
    val year: String,
    val title: String,
    val image: String
)
