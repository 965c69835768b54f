/*
 * Reads and writes the stored verse-of-the-day history through the DAO from init. Rows are looked
 * up by their timestamp. A caller first takes displayMaxTImeStam and then passes it to booknum,
 * chapternum and versenum to rebuild the newest verse.
 */
package com.velrovan.nkjvstudybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nkjvstudybible.Entity.roomEntity.VerseDisplay
import com.velrovan.nkjvstudybible.dao.verse_of_the_day_dao
import com.velrovan.nkjvstudybible.databases.bibleDatabase

class verse_of_the_day_viewModel(application: Application) : AndroidViewModel(application) {
    var dao: verse_of_the_day_dao

    init {
        dao = bibleDatabase.getInstance(application).verseOfTheDayDao()
    }

    fun getdata(): List<VerseDisplay> = dao.getdata()

    /**
     * Returns 0 when the table is empty, as DataTest checks before any insert.
     */
    fun displayMaxTImeStam(): Long = dao.displayMaxTImeStam() ?: 0

    fun booknum(timestamp: Long): Int = dao.booknum(timestamp)

    fun chapternum(timestamp: Long): Int = dao.chapternum(timestamp)

    /**
     * Falls back to "0" when no row has that timestamp.
     */
    fun versenum(timestamp: Long): String = dao.versenum(timestamp) ?: "0"

    fun DeleteAlldata() {
        dao.DeleteAlldata()
    }

    fun deleteLast() {
        dao.deleteLast()
    }

    fun insertdata(verse: VerseDisplay) {
        dao.insertdata(verse)
    }

    fun checker(bookId: Int, chapter: Int, verse: String): Boolean = dao.checker(bookId, chapter, verse)
}
