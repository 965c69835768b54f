/*
 * History of verse-of-the-day entries keyed by timestamp: the newest timestamp locates the current
 * entry, whose book, chapter and verse are read by that timestamp; the oldest rows can be trimmed.
 */
package com.velrovan.nkjvstudybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.nkjvstudybible.Entity.roomEntity.VerseDisplay

@Dao
interface verse_of_the_day_dao {
    @Query("SELECT * FROM VerseDisplay ORDER BY timestamp DESC")
    fun getdata(): List<VerseDisplay>

    /**
     * Null on an empty table, meaning no entry yet.
     */
    @Query("SELECT MAX(timestamp) FROM VerseDisplay")
    fun displayMaxTImeStam(): Long?

    @Query("SELECT book_Id FROM VerseDisplay WHERE timestamp = :timestamp")
    fun booknum(timestamp: Long): Int

    @Query("SELECT chapter FROM VerseDisplay WHERE timestamp = :timestamp")
    fun chapternum(timestamp: Long): Int

    @Query("SELECT verse FROM VerseDisplay WHERE timestamp = :timestamp")
    fun versenum(timestamp: Long): String?

    @Query("DELETE FROM VerseDisplay")
    fun DeleteAlldata()

    /**
     * Deletes every row sharing the smallest timestamp, so equal times go together.
     */
    @Query("DELETE FROM VerseDisplay WHERE timestamp = (SELECT MIN(timestamp) FROM VerseDisplay)")
    fun deleteLast()

    @Insert
    fun insertdata(verse: VerseDisplay)

    /**
     * verse is compared as text, so '5' and '05' differ.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM VerseDisplay WHERE book_Id = :bookId AND chapter = :chapter AND verse = :verse)")
    fun checker(bookId: Int, chapter: Int, verse: String): Boolean
}
