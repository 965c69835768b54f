/*
 * Reads verses from the English verse table through the DAO fetched in init. Unlike
 * verse_viewModel.getverse, getverse here passes null through for a missing verse.
 */
package com.velrovan.nkjvstudybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nkjvstudybible.Entity.roomEntity.eng_verse
import com.velrovan.nkjvstudybible.dao.eng_verse_dao
import com.velrovan.nkjvstudybible.databases.bibleDatabase

class verses_viewModel(application: Application) : AndroidViewModel(application) {
    var dao: eng_verse_dao

    init {
        dao = bibleDatabase.getInstance(application).engVerseDao()
    }

    fun getverse(book: Int, chapter: Int, verse: Int): String? = dao.getverse(book, chapter, verse)

    fun versebybook(book: Int, chapter: Int): List<eng_verse> = dao.versebybook(book, chapter)
}
