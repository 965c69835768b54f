/*
 * Reads verse text from eng_verse by book, chapter and verse, or a whole chapter in verse order.
 */
package com.velrovan.nkjvstudybible.dao

import androidx.room.Dao
import androidx.room.Query
import com.velrovan.nkjvstudybible.Entity.roomEntity.eng_verse

@Dao
interface eng_verse_dao {
    /**
     * Null when the row is missing or its content is null.
     */
    @Query("SELECT content FROM eng_verse WHERE book_num = :book AND chapter_num = :chapter AND verse_num = :verse")
    fun getverse(book: Int, chapter: Int, verse: Int): String?

    @Query("SELECT * FROM eng_verse WHERE book_num = :book AND chapter_num = :chapter ORDER BY verse_num")
    fun versebybook(book: Int, chapter: Int): List<eng_verse>
}
