/*
 * Stores one highlight colour per verse, addressed by book, chapter and verse numbers, through the
 * DAO fetched in init. A caller asks check first and then inserts, updates or deletes. DataTest's
 * tap helper follows this sequence, so the table never holds two rows for one verse.
 */
package com.velrovan.nkjvstudybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nkjvstudybible.Entity.roomEntity.versecolorSaver
import com.velrovan.nkjvstudybible.dao.versecolor_dao
import com.velrovan.nkjvstudybible.databases.bibleDatabase

class verseColorSaver_viewModel(application: Application) : AndroidViewModel(application) {
    var dao: versecolor_dao
    var versevalue: String = ""

    init {
        dao = bibleDatabase.getInstance(application).verseColorDao()
    }

    fun check(book: Int, chapter: Int, verse: Int): Boolean = dao.check(book, chapter, verse)

    /**
     * A missing row becomes an empty string rather than null, so callers can compare the result
     * with a colour string directly.
     */
    fun getColor(book: Int, chapter: Int, verse: Int): String = dao.getColor(book, chapter, verse) ?: ""

    fun deleteColor(book: Int, chapter: Int, verse: Int) {
        dao.deleteColor(book, chapter, verse)
    }

    fun updateColor(book: Int, chapter: Int, verse: Int, color: String, time: Long) {
        dao.updateColor(book, chapter, verse, color, time)
    }

    fun insertAllColor(color: versecolorSaver) {
        dao.insertAllColor(color)
    }

    fun verseValueGetter(content: String) {
        versevalue = content
    }

    fun getAllColors(): List<versecolorSaver> = dao.getAllColors()
}
