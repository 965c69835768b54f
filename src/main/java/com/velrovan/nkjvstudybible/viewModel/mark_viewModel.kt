/*
 * Tracks which chapters are marked as read, stored by book and chapter numbers. finder,
 * insertnewmark and deleter forward to the DAO. dataentry combines finder with one of the other
 * two to flip a chapter's state. counterfinder and readCount return counts, overall and for one
 * book.
 */
package com.velrovan.nkjvstudybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nkjvstudybible.Entity.roomEntity.MarkAsReadEntity
import com.velrovan.nkjvstudybible.dao.mark_dao
import com.velrovan.nkjvstudybible.databases.bibleDatabase

class mark_viewModel(application: Application) : AndroidViewModel(application) {
    var dao: mark_dao

    init {
        dao = bibleDatabase.getInstance(application).markDao()
    }

    fun finder(book: Int, chapter: Int): Boolean = dao.finder(book, chapter)

    fun insertnewmark(mark: MarkAsReadEntity) {
        dao.insertnewmark(mark)
    }

    fun deleter(book: Int, chapter: Int) {
        dao.deleter(book, chapter)
    }

    fun counterfinder(): Int = dao.counterfinder()

    // "Mark as Read" and "Done" both call this: a read chapter becomes unread, an unread one read
    fun dataentry(chapter_number: Int, book_number: Int) {
        if (dao.finder(book_number, chapter_number)) {
            dao.deleter(book_number, chapter_number)
        } else {
            // Argument order differs here: dataentry takes chapter first, but the DAO and the
            // entity take book and then chapter, so dataentry(3, 40) stores book 40, chapter 3.
            dao.insertnewmark(MarkAsReadEntity(0, book_number, chapter_number))
        }
    }

    fun readCount(book: Int): Int = dao.readCount(book)
}
