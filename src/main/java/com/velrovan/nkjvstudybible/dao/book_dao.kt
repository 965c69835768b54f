/*
 * Reads the book rows seeded at creation, in book_num order, as LiveData or directly.
 */
package com.velrovan.nkjvstudybible.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.velrovan.nkjvstudybible.Entity.roomEntity.Book

@Dao
interface book_dao {
    @Query("SELECT * FROM Book ORDER BY book_num")
    fun readAllData(): LiveData<List<Book>>

    @Query("SELECT * FROM Book ORDER BY book_num")
    fun getAllBooks(): List<Book>

    /**
     * Null when no book has that number; numbering starts at 0 as seeded.
     */
    @Query("SELECT title FROM Book WHERE book_num = :bookNum")
    fun getBookname(bookNum: Int): String?

    @Query("SELECT chapter_count FROM Book WHERE book_num = :bookNum")
    fun getChapterCount(bookNum: Int): Int
}
