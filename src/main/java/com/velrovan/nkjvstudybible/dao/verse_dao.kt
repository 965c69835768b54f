/*
 * Queries the verse table seeded at creation: single verses, whole chapters in verse order, and
 * substring searches across all books, either side of book_num 39, or one book.
 */
package com.velrovan.nkjvstudybible.dao

import androidx.room.Dao
import androidx.room.Query
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse

@Dao
interface verse_dao {
    @Query("SELECT content FROM verse WHERE book_num = :book AND chapter_num = :chapter AND verse_num = :verse")
    fun getverse(book: Int, chapter: Int, verse: Int): String?

    @Query("SELECT * FROM verse WHERE book_num = :book AND chapter_num = :chapter ORDER BY verse_num")
    fun versebybook(book: Int, chapter: Int): List<verse>

    @Query("SELECT EXISTS(SELECT 1 FROM verse WHERE book_num = :book AND chapter_num = :chapter AND verse_num = :verse)")
    fun checkverse(book: Int, chapter: Int, verse: Int): Boolean

    /**
     * Percent signs on both sides match the word anywhere, even inside longer words; SQLite's LIKE
     * ignores case only for ASCII, and % or _ in word act as wildcards.
     */
    @Query("SELECT * FROM verse WHERE content LIKE '%' || :word || '%' ORDER BY book_num, chapter_num, verse_num")
    fun searchAll(word: String): List<verse>

    @Query("SELECT * FROM verse WHERE book_num < 39 AND content LIKE '%' || :word || '%' ORDER BY book_num, chapter_num, verse_num")
    fun searchOld(word: String): List<verse>

    /**
     * With searchOld it covers each book once: below 39 there, 39 and up here.
     */
    @Query("SELECT * FROM verse WHERE book_num >= 39 AND content LIKE '%' || :word || '%' ORDER BY book_num, chapter_num, verse_num")
    fun searchNew(word: String): List<verse>

    @Query("SELECT * FROM verse WHERE book_num = :book AND content LIKE '%' || :word || '%' ORDER BY chapter_num, verse_num")
    fun searchBook(word: String, book: Int): List<verse>
}
