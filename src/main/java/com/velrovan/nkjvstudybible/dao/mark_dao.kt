/*
 * Tracks read chapters by book and chapter number, with counts overall and per book.
 */
package com.velrovan.nkjvstudybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.nkjvstudybible.Entity.roomEntity.MarkAsReadEntity

@Dao
interface mark_dao {
    @Query("SELECT EXISTS(SELECT 1 FROM MarkAsReadEntity WHERE booknum = :book AND chapternum = :chapter)")
    fun finder(book: Int, chapter: Int): Boolean

    @Insert
    fun insertnewmark(mark: MarkAsReadEntity)

    @Query("DELETE FROM MarkAsReadEntity WHERE booknum = :book AND chapternum = :chapter")
    fun deleter(book: Int, chapter: Int)

    /**
     * Counts rows, so a chapter inserted twice counts twice.
     */
    @Query("SELECT COUNT(*) FROM MarkAsReadEntity")
    fun counterfinder(): Int

    /**
     * Marking chapters 1, 2 and 5 of a book once each gives 3.
     */
    @Query("SELECT COUNT(*) FROM MarkAsReadEntity WHERE booknum = :book")
    fun readCount(book: Int): Int
}
