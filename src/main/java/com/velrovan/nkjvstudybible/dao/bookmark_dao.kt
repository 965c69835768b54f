/*
 * Keeps bookmarked verses, addressed by book, chapter and verse rather than the generated id.
 */
package com.velrovan.nkjvstudybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.nkjvstudybible.Entity.roomEntity.Bookmarks

@Dao
interface bookmark_dao {
    @Query("SELECT EXISTS(SELECT 1 FROM Bookmarks WHERE booknum = :book AND chapternum = :chapter AND versenum = :verse)")
    fun BookmarkChecker(book: Int, chapter: Int, verse: Int): Boolean

    /**
     * No conflict rule, so inserting twice stores two rows for one verse.
     */
    @Insert
    fun insertBookmark(bookmark: Bookmarks)

    @Query("DELETE FROM Bookmarks WHERE booknum = :book AND chapternum = :chapter AND versenum = :verse")
    fun deleteBookmark(book: Int, chapter: Int, verse: Int)

    /**
     * Highest id first, so newest insert first.
     */
    @Query("SELECT * FROM Bookmarks ORDER BY id DESC")
    fun getAllBookmarks(): List<Bookmarks>
}
