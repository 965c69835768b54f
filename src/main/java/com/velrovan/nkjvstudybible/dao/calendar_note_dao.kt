/*
 * Stores one note per calendar day, matched on day, month and year strings, so '7' and '07' are
 * different days here.
 */
package com.velrovan.nkjvstudybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.nkjvstudybible.Entity.roomEntity.calendar_note

@Dao
interface calendar_note_dao {
    /**
     * LIMIT 1 returns one row even if several share the date; null when none.
     */
    @Query("SELECT * FROM calendar_note WHERE day = :day AND month = :month AND year = :year LIMIT 1")
    fun getCalendarNote(day: String, month: String, year: String): calendar_note?

    @Insert
    fun insertCalendarNote(note: calendar_note)

    /**
     * Writes nothing when no row matches; a first save needs insertCalendarNote.
     */
    @Query("UPDATE calendar_note SET title = :title, note = :note WHERE day = :day AND month = :month AND year = :year")
    fun updateCalendarNote(day: String, month: String, year: String, title: String, note: String)

    @Query("DELETE FROM calendar_note WHERE day = :day AND month = :month AND year = :year")
    fun deleteCalendarNote(day: String, month: String, year: String)

    /**
     * CAST turns '07' into 7, and a non-numeric day into 0.
     */
    @Query("SELECT CAST(day AS INTEGER) FROM calendar_note WHERE month = :month AND year = :year")
    fun noteDays(month: String, year: String): List<Int>
}
