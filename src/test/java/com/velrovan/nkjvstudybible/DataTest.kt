/*
 * Checks the Room-backed view models against the database the app creates, using Robolectric's
 * application context. Book, chapter and verse numbers are zero-based: book 42 is John, book 18 is
 * Psalms, and verse (0, 0, 0) is Genesis 1:1. Each test drives one view model through writes,
 * reads and deletes, and checks the stored state after each step. The first test also checks that
 * every entry of the bundled daily-verse asset points at a verse that exists.
 */
package com.velrovan.nkjvstudybible

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.velrovan.nkjvstudybible.Entity.roomEntity.Bookmarks
import com.velrovan.nkjvstudybible.Entity.roomEntity.NoteEntity
import com.velrovan.nkjvstudybible.Entity.roomEntity.VerseDisplay
import com.velrovan.nkjvstudybible.Entity.roomEntity.versecolorSaver
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.Bookmark_viewModel
import com.velrovan.nkjvstudybible.viewModel.Note_viewModel
import com.velrovan.nkjvstudybible.viewModel.mark_viewModel
import com.velrovan.nkjvstudybible.viewModel.verseColorSaver_viewModel
import com.velrovan.nkjvstudybible.viewModel.verse_of_the_day_viewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun bibleSampleIsLoadedWhenTheDatabaseIsCreated() {
        val bible = BibleViewModel(app)
        val verses = verse_viewModel(app)
        assertEquals(66, bible.getAllBooks().size)
        assertEquals("John", bible.getBookname(42))
        // Book 18, Psalms, has 150 chapters.
        assertEquals(150, bible.getChapterCount(18))
        assertEquals("In the beginning God created the heaven and the earth.", verses.getverse(0, 0, 0))
        assertEquals(36, verses.versebybook(42, 2).size)
        // Book 1, chapter 0, verse 0 is not in the sample data, and getverse turns the missing row
        // into "".
        assertEquals("", verses.getverse(1, 0, 0))
        // The flag starts true and must be false once getreadAllverser has set the chapter list.
        val progress = mutableStateOf(true)
        verses.getreadAllverser(44, 7, progress)
        assertEquals(39, verses.readAllverser.value.size)
        assertFalse(progress.value)
        // Each entry of the daily-verse asset must name a verse present in the database.
        val daily = JSONArray(app.assets.open("JSON/dailyVerse.json").bufferedReader().readText())
        assertTrue(daily.length() >= 12)
        for (i in 0 until daily.length()) {
            val o = daily.getJSONObject(i)
            assertTrue(verses.checkverse(o.getInt("Book_Id"), o.getInt("Chapter"), o.getInt("Verse")))
        }
    }

    @Test
    fun searchFindsWordsByTestamentAndBook() {
        val verses = verse_viewModel(app)
        // In this data only Psalms (book 18) contains "shepherd", and the New Testament has no
        // match.
        assertEquals(listOf(18), verses.searchOld("shepherd").map { it.book_num })
        assertTrue(verses.searchNew("shepherd").isEmpty())
        assertTrue(verses.searchNew("believeth").isNotEmpty())
        assertTrue(verses.searchOld("believeth").isEmpty())
        val romans = verses.searchBook("spirit", 44)
        assertTrue(romans.isNotEmpty() && romans.all { it.book_num == 44 })
        // searchAll covers both testaments and reaches Genesis, book 0.
        assertTrue(verses.searchAll("spirit").any { it.book_num == 0 })
    }

    @Test
    fun bookmarkAddCheckDelete() {
        val bookmarks = Bookmark_viewModel(app)
        assertFalse(bookmarks.BookmarkChecker(42, 2, 15))
        // The id is left to the entity's default; only book, chapter and verse are given.
        bookmarks.insertBookmark(Bookmarks(booknum = 42, chapternum = 2, versenum = 15))
        assertTrue(bookmarks.BookmarkChecker(42, 2, 15))
        assertEquals(15, bookmarks.getAllBookmarks().single().versenum)
        bookmarks.deleteBookmark(42, 2, 15)
        assertFalse(bookmarks.BookmarkChecker(42, 2, 15))
    }

    @Test
    fun noteInsertUpdateReadDelete() {
        val notes = Note_viewModel(app)
        notes.InsertNote(NoteEntity(0, 18, 22, 0, "comfort", 1L))
        assertTrue(notes.NoteChecker(18, 22, 0))
        // updateNote replaces both the text and the time; both are read back below, the time
        // through the single stored row.
        notes.updateNote(18, 22, 0, "my shepherd", 2L)
        assertEquals("my shepherd", notes.getNote(18, 22, 0))
        assertEquals(2L, notes.getAllNotes().single().time)
        notes.deleteNote(18, 22, 0)
        assertFalse(notes.NoteChecker(18, 22, 0))
        // Once the note is deleted, getNote gives null, not an empty string.
        assertEquals(null, notes.getNote(18, 22, 0))
    }

    @Test
    fun tappingAHighlightColourInsertsChangesAndRemovesIt() {
        val colours = verseColorSaver_viewModel(app)
        // the calls of HomeHomeClosure2x1x2x3x1x1x1x1 for verse (0, 0, 2)
        fun tap(colour: String): String {
            // Three outcomes: an uncoloured verse gets a new row, tapping its current colour
            // removes it, and any other colour replaces it in place. So yellow, then green, leaves
            // one green row, and green again empties the table.
            if (colours.check(0, 0, 2)) {
                if (colours.getColor(0, 0, 2) == colour) colours.deleteColor(0, 0, 2)
                else colours.updateColor(0, 0, 2, colour, 2L)
            } else {
                // The leading 0 is the row id; book 0, chapter 0 and verse 2 follow, then the
                // colour and the time.
                colours.insertAllColor(versecolorSaver(0, 0, 0, 2, colour, 1L))
            }
            return colours.getColor(0, 0, 2)
        }
        assertEquals("", colours.getColor(0, 0, 2))
        assertEquals("#FFEB3B", tap("#FFEB3B"))
        assertEquals("#8BC34A", tap("#8BC34A"))
        assertEquals(1, colours.getAllColors().size)
        assertEquals("", tap("#8BC34A"))
        assertFalse(colours.check(0, 0, 2))
    }

    @Test
    fun markAsReadToggles() {
        val mark = mark_viewModel(app)
        // Named arguments are used because dataentry takes the chapter before the book.
        mark.dataentry(chapter_number = 3, book_number = 40)
        assertTrue(mark.finder(40, 3))
        assertEquals(1, mark.counterfinder())
        assertEquals(1, mark.readCount(40))
        // A second call for the same chapter deletes the mark, so readCount drops back to 0.
        mark.dataentry(3, 40)
        assertFalse(mark.finder(40, 3))
        assertEquals(0, mark.readCount(40))
    }

    @Test
    fun verseOfTheDayKeepsNewestFirstAndDropsTheOldest() {
        val daily = verse_of_the_day_viewModel(app)
        // An empty history reports 0, the fallback in displayMaxTImeStam.
        assertEquals(0L, daily.displayMaxTImeStam())
        fun add(book: Int, chapter: Int, verse: String, time: Long) = daily.insertdata(
            verse = VerseDisplay(0, Category = "Hope", Category_Id = 3, Book = "", book_Id = book,
                chapter = chapter, verse = verse, timestamp = time)
        )
        // The rows are inserted out of time order, so the next assertion shows that getdata sorts
        // by timestamp, newest first.
        add(0, 0, "0", 100L)
        add(42, 2, "15", 300L)
        add(18, 22, "3", 200L)
        assertEquals(listOf(300L, 200L, 100L), daily.getdata().map { it.timestamp })
        assertEquals(300L, daily.displayMaxTImeStam())
        // The lookups by timestamp 300 return the John 3:16 row inserted second.
        assertEquals(42, daily.booknum(300L))
        assertEquals(2, daily.chapternum(300L))
        assertEquals("15", daily.versenum(300L))
        assertTrue(daily.checker(18, 22, "3"))
        // deleteLast removes the row with the smallest timestamp, 100, which was the Genesis
        // entry; checker no longer finds it.
        daily.deleteLast()
        assertEquals(listOf(300L, 200L), daily.getdata().map { it.timestamp })
        assertFalse(daily.checker(0, 0, "0"))
        daily.DeleteAlldata()
        assertTrue(daily.getdata().isEmpty())
    }
}
