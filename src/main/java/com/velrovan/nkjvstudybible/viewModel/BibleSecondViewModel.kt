package com.velrovan.nkjvstudybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nkjvstudybible.dao.book_dao
import com.velrovan.nkjvstudybible.databases.bibleDatabase

// Book names for the second-language line; the sample text ships one set of (English) book names
class BibleSecondViewModel(application: Application) : AndroidViewModel(application) {
    var dao: book_dao

    init {
        dao = bibleDatabase.getInstance(application).bookDao()
    }

    /**
     * A book number with no row gives the empty string, never null, so callers can show the result
     * directly.
     */
    fun getBookname(bookNum: Int): String = dao.getBookname(bookNum) ?: ""
}
