/*
 * Favourite quote row; textfavourite_dao checks and deletes by text_id, not by id.
 */
package com.velrovan.nkjvstudybible.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class textfavourite(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val text_id: String,
    val text: String,
    val category: String
)
