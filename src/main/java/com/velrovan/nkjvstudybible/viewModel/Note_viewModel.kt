/*
 * Passes verse notes through to the bibleDatabase note DAO, addressing lookups, updates and
 * deletes by book, chapter and verse numbers.
 */
package com.velrovan.nkjvstudybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nkjvstudybible.Entity.roomEntity.NoteEntity
import com.velrovan.nkjvstudybible.dao.note_dao
import com.velrovan.nkjvstudybible.databases.bibleDatabase

class Note_viewModel(application: Application) : AndroidViewModel(application) {
    var dao: note_dao

    init {
        dao = bibleDatabase.getInstance(application).noteDao()
    }

    fun NoteChecker(book: Int, chapter: Int, verse: Int): Boolean = dao.NoteChecker(book, chapter, verse)

    fun InsertNote(note: NoteEntity) {
        dao.InsertNote(note)
    }

    /**
     * Rewrites the note text for that verse and stores time with it, in whatever unit the caller
     * supplies.
     */
    fun updateNote(book: Int, chapter: Int, verse: Int, note: String, time: Long) {
        dao.updateNote(book, chapter, verse, note, time)
    }

    fun deleteNote(book: Int, chapter: Int, verse: Int) {
        dao.deleteNote(book, chapter, verse)
    }

    /**
     * Null is passed through when the DAO finds no note.
     */
    fun getNote(book: Int, chapter: Int, verse: Int): String? = dao.getNote(book, chapter, verse)

    fun getAllNotes(): List<NoteEntity> = dao.getAllNotes()
}
