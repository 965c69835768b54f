/*
 * Keeps a colour string per verse; a first colour needs check then insertAllColor, later ones
 * updateColor, and deleteColor clears it.
 */
package com.velrovan.nkjvstudybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.nkjvstudybible.Entity.roomEntity.versecolorSaver

@Dao
interface versecolor_dao {
    @Query("SELECT EXISTS(SELECT 1 FROM versecolorSaver WHERE booknum = :book AND chapternum = :chapter AND versenum = :verse)")
    fun check(book: Int, chapter: Int, verse: Int): Boolean

    /**
     * Null when the verse has no colour.
     */
    @Query("SELECT color FROM versecolorSaver WHERE booknum = :book AND chapternum = :chapter AND versenum = :verse")
    fun getColor(book: Int, chapter: Int, verse: Int): String?

    @Query("DELETE FROM versecolorSaver WHERE booknum = :book AND chapternum = :chapter AND versenum = :verse")
    fun deleteColor(book: Int, chapter: Int, verse: Int)

    /**
     * Touches only existing rows; with no match nothing is written.
     */
    @Query("UPDATE versecolorSaver SET color = :color, time = :time WHERE booknum = :book AND chapternum = :chapter AND versenum = :verse")
    fun updateColor(book: Int, chapter: Int, verse: Int, color: String, time: Long)

    /**
     * Plain insert with no conflict rule.
     */
    @Insert
    fun insertAllColor(color: versecolorSaver)

    /**
     * Newest time first: time 200 lists before 100.
     */
    @Query("SELECT * FROM versecolorSaver ORDER BY time DESC")
    fun getAllColors(): List<versecolorSaver>
}
