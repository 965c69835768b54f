/*
 * One row per book, keyed by book_num; bibleDatabase seeds these zero-based from book.txt.
 */
package com.velrovan.nkjvstudybible.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Book(
    @PrimaryKey val book_num: Int,
    val title: String,
    val chapter_count: Int
)
