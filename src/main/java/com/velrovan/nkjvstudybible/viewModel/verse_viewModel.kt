/*
 * Serves Bible verse text from the database: a single verse, a chapter's verses, an existence
 * check, and word searches over all books, one testament or one book. Only getreadAllverser writes
 * Compose state, so a screen reading readAllverser is recomposed when the chapter list is
 * replaced.
 */
package com.velrovan.nkjvstudybible.viewModel

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.dao.verse_dao
import com.velrovan.nkjvstudybible.databases.bibleDatabase

class verse_viewModel(application: Application) : AndroidViewModel(application) {
    var dao: verse_dao
    val readAllverser: MutableState<List<verse>> = mutableStateOf(emptyList())

    init {
        dao = bibleDatabase.getInstance(application).verseDao()
    }

    /**
     * Gives an empty string, not null, for a verse that is not stored; DataTest's getverse(1, 0,
     * 0) returns "".
     */
    fun getverse(book: Int, chapter: Int, verse: Int): String = dao.getverse(book, chapter, verse) ?: ""

    fun versebybook(book: Int, chapter: Int): List<verse> = dao.versebybook(book, chapter)

    fun checkverse(book: Int, chapter: Int, verse: Int): Boolean = dao.checkverse(book, chapter, verse)

    /**
     * Sets the list first and only then clears the caller's progress flag, so a loading indicator
     * hides once the verses are in place; in DataTest, (44, 7) yields 39 verses.
     */
    fun getreadAllverser(book_number: Int, chapter_number: Int, progress: MutableState<Boolean>) {
        readAllverser.value = dao.versebybook(book_number, chapter_number)
        progress.value = false
    }

    fun searchAll(word: String): List<verse> = dao.searchAll(word)

    fun searchOld(word: String): List<verse> = dao.searchOld(word)

    fun searchNew(word: String): List<verse> = dao.searchNew(word)

    fun searchBook(word: String, book: Int): List<verse> = dao.searchBook(word, book)
}
