/*
 * Room row for a verse-of-the-day entry; verse_of_the_day_dao reads rows by timestamp, and verse
 * is a String.
 */
package com.velrovan.nkjvstudybible.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class VerseDisplay(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val Category: String,
    val Category_Id: Int,
    val Book: String,
    val book_Id: Int,
    val chapter: Int,
    val verse: String,
    val timestamp: Long
)
