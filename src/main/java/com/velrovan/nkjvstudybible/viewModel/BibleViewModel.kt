/*
 * Gives activity-scoped access to the book table through the singleton bibleDatabase DAO, exposing
 * all books as LiveData and as a list, plus name and chapter-count lookups.
 */
package com.velrovan.nkjvstudybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.velrovan.nkjvstudybible.Entity.roomEntity.Book
import com.velrovan.nkjvstudybible.dao.book_dao
import com.velrovan.nkjvstudybible.databases.bibleDatabase

class BibleViewModel(application: Application) : AndroidViewModel(application) {
    var dao: book_dao
    val readAllData: LiveData<List<Book>>

    init {
        dao = bibleDatabase.getInstance(application).bookDao()
        readAllData = dao.readAllData()
    }

    /**
     * A book number with no name gives an empty string instead of null.
     */
    fun getBookname(bookNum: Int): String = dao.getBookname(bookNum) ?: ""

    fun getChapterCount(bookNum: Int): Int = dao.getChapterCount(bookNum)

    fun getAllBooks(): List<Book> = dao.getAllBooks()
}
