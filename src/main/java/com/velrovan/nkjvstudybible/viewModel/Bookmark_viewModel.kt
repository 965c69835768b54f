/*
 * Reads and writes verse bookmarks through the bibleDatabase bookmark DAO, addressing each
 * bookmark by its book, chapter and verse numbers.
 */
package com.velrovan.nkjvstudybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nkjvstudybible.Entity.roomEntity.Bookmarks
import com.velrovan.nkjvstudybible.dao.bookmark_dao
import com.velrovan.nkjvstudybible.databases.bibleDatabase

class Bookmark_viewModel(application: Application) : AndroidViewModel(application) {
    var dao: bookmark_dao

    init {
        dao = bibleDatabase.getInstance(application).bookmarkDao()
    }

    fun BookmarkChecker(book: Int, chapter: Int, verse: Int): Boolean = dao.BookmarkChecker(book, chapter, verse)

    fun insertBookmark(bookmark: Bookmarks) {
        dao.insertBookmark(bookmark)
    }

    /**
     * Deletion goes by the same triple, not by a Bookmarks object.
     */
    fun deleteBookmark(book: Int, chapter: Int, verse: Int) {
        dao.deleteBookmark(book, chapter, verse)
    }

    fun getAllBookmarks(): List<Bookmarks> = dao.getAllBookmarks()
}
