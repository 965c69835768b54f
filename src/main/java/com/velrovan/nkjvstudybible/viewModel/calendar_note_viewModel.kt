/*
 * Passes calendar notes through to the bibleDatabase calendar DAO; day, month and year travel as
 * strings and together pick the note to read, update or delete.
 */
package com.velrovan.nkjvstudybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nkjvstudybible.Entity.roomEntity.calendar_note
import com.velrovan.nkjvstudybible.dao.calendar_note_dao
import com.velrovan.nkjvstudybible.databases.bibleDatabase

class calendar_note_viewModel(application: Application) : AndroidViewModel(application) {
    var dao: calendar_note_dao

    init {
        dao = bibleDatabase.getInstance(application).calendarNoteDao()
    }

    /**
     * May return null, so callers must handle a day with no note.
     */
    fun getCalendarNote(day: String, month: String, year: String): calendar_note? = dao.getCalendarNote(day, month, year)

    fun insertCalendarNote(note: calendar_note) {
        dao.insertCalendarNote(note)
    }

    fun updateCalendarNote(day: String, month: String, year: String, title: String, note: String) {
        dao.updateCalendarNote(day, month, year, title, note)
    }

    fun deleteCalendarNote(day: String, month: String, year: String) {
        dao.deleteCalendarNote(day, month, year)
    }

    /**
     * Returns day numbers as Ints for the given month and year, though the inputs are strings.
     */
    fun noteDays(month: String, year: String): List<Int> = dao.noteDays(month, year)
}
