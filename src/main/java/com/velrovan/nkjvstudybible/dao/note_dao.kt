/*
 * Keeps notes per verse; since updateNote writes only existing rows, saving means checking
 * NoteChecker, then inserting or updating.
 */
package com.velrovan.nkjvstudybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.nkjvstudybible.Entity.roomEntity.NoteEntity

@Dao
interface note_dao {
    @Query("SELECT EXISTS(SELECT 1 FROM NoteEntity WHERE booknum = :book AND chapternum = :chapter AND versenum = :verse)")
    fun NoteChecker(book: Int, chapter: Int, verse: Int): Boolean

    /**
     * Plain insert with no conflict rule, so a second insert for one verse adds a row.
     */
    @Insert
    fun InsertNote(note: NoteEntity)

    /**
     * Changes text and time on every matching row; none is created.
     */
    @Query("UPDATE NoteEntity SET note = :note, time = :time WHERE booknum = :book AND chapternum = :chapter AND versenum = :verse")
    fun updateNote(book: Int, chapter: Int, verse: Int, note: String, time: Long)

    @Query("DELETE FROM NoteEntity WHERE booknum = :book AND chapternum = :chapter AND versenum = :verse")
    fun deleteNote(book: Int, chapter: Int, verse: Int)

    /**
     * Null when the verse has no note.
     */
    @Query("SELECT note FROM NoteEntity WHERE booknum = :book AND chapternum = :chapter AND versenum = :verse")
    fun getNote(book: Int, chapter: Int, verse: Int): String?

    @Query("SELECT * FROM NoteEntity ORDER BY time DESC")
    fun getAllNotes(): List<NoteEntity>
}
