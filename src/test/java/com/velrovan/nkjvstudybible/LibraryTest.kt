/*
 * Runs the launched app through AppRun and drives its Compose screens as a user would: from the
 * menu into Search, the Daily Verse list, the verse-of-the-day dialog, My Library and the Festival
 * Calendar. Helpers scroll the menu to a tile, type and submit a search, tap by text, and let
 * looper and compose time pass with run.settle. Results are read back from shared preferences, the
 * clipboard, started intents and view models taken from the running activity, as well as from
 * on-screen text.
 */
package com.velrovan.nkjvstudybible

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrovan.nkjvstudybible.Entity.roomEntity.Bookmarks
import com.velrovan.nkjvstudybible.Entity.roomEntity.NoteEntity
import com.velrovan.nkjvstudybible.Entity.roomEntity.VerseDisplay
import com.velrovan.nkjvstudybible.databases.bibleDatabase
import androidx.test.core.app.ApplicationProvider
import org.json.JSONArray
import java.io.File
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.viewModel.Bookmark_viewModel
import com.velrovan.nkjvstudybible.viewModel.Note_viewModel
import com.velrovan.nkjvstudybible.viewModel.calendar_note_viewModel
import com.velrovan.nkjvstudybible.viewModel.local_festival_srotage_viewmodel
import com.velrovan.nkjvstudybible.viewModel.verse_of_the_day_viewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// Search, the verse of the day, My Library and the festival calendar, reached from the menu as a user does.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryTest {
    @get:Rule val run = AppRun()
    @get:Rule val compose = run.compose

    /**
     * The search button is the clickable node with the Button role that has the text field as a
     * sibling.
     */
    private val searchButton = hasClickAction() and hasAnySibling(hasSetTextAction()) and
        SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)

    // the database outlives a test: a verse-of-the-day test starts from none stored
    private fun votdDao() = bibleDatabase.getInstance(ApplicationProvider.getApplicationContext()).verseOfTheDayDao()

    /**
     * Gets the view model instance scoped to the running activity, so test inserts and checks go
     * to that instance.
     */
    private fun <T : ViewModel> vm(c: Class<T>) = ViewModelProvider(run.activity)[c]

    /**
     * Taps the first node with that text, then lets ms of time pass so the next screen or answer
     * can appear.
     */
    private fun tap(text: String, ms: Long = 1000) {
        compose.onAllNodesWithText(text).onFirst().performClick()
        run.settle(ms)
    }

    /**
     * Scrolls the first scrollable node until the tile is composed and in view, because the tile
     * may be off screen, then waits 2 s after the tap.
     */
    private fun menu(tile: String) {
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText(tile))
        tap(tile, 2000)
    }

    /**
     * Types into the single text field and presses the search button, then allows 3 s for the
     * results.
     */
    private fun find(word: String) {
        compose.onNode(hasSetTextAction()).performTextInput(word)
        compose.onNode(searchButton).performClick()
        run.settle(3000)
    }

    /**
     * Checks the reading screen in three ways: by route prefix, by the book and chapter saved in
     * shared preferences, and by the verse text appearing anywhere on screen as a substring.
     */
    private fun assertHomeAt(book: Int, chapter: Int, text: String) {
        assertTrue(run.route(), run.route()!!.startsWith("home"))
        assertEquals(book, utils.sharedHelper.getInt(run.app, utils.booknum_key))
        assertEquals(chapter, utils.sharedHelper.getInt(run.app, utils.chapternum))
        assertTrue(compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun searchFindsAWordInTheOldTestamentAndReadsIt() {
        run.launch()
        menu("Search")
        find("shepherd")
        tap("New Testament")
        // The word occurs only in the Old Testament, so the New Testament tab shows the empty
        // message.
        compose.onNodeWithText("No data found").assertIsDisplayed()
        tap("Old Testament")
        compose.onNodeWithText("- Psalms  23:1").assertIsDisplayed()
        // Psalms 23:1 opens as book 18, chapter 22 in the zero-based numbers that are saved.
        tap("Read", 2000)
        assertHomeAt(18, 22, "my shepherd")
    }

    @Test
    fun searchNeedsAWordAndNarrowsToOneBook() {
        run.launch()
        menu("Search")
        // Submitting with an empty field lists nothing: neither a Read button nor the empty
        // message appears.
        compose.onNode(searchButton).performClick()
        run.settle(3000)
        compose.onAllNodesWithText("Read").assertCountEquals(0)
        compose.onAllNodesWithText("No data found").assertCountEquals(0)
        find("light")
        compose.onNodeWithText("- Genesis  1:3").assertIsDisplayed()
        // Choosing John narrows the results to that book, so no Genesis line remains.
        tap("Change Book")
        compose.onNodeWithText("John").performScrollTo().performClick()
        run.settle()
        compose.onNodeWithText("- John  3:19").assertIsDisplayed()
        compose.onAllNodesWithText("- Genesis", substring = true).assertCountEquals(0)
    }

    @Test
    fun dailyVersesListsNineDatedCardsToCopyShareAndRead() {
        // Starting from an empty table, the screen creates today's entry before listing.
        votdDao().DeleteAlldata()
        run.launch()
        menu("Daily Verse")
        val verses = vm(verse_of_the_day_viewModel::class.java).getdata()
        val day = SimpleDateFormat("EEEE", Locale.ENGLISH)
        // Only the weekday name is compared, so the check holds whatever time of day the entry was
        // stored.
        assertEquals(day.format(System.currentTimeMillis()), day.format(verses[0].timestamp))
        compose.onAllNodesWithText(day.format(System.currentTimeMillis())).onFirst().assertIsDisplayed()
        compose.onNodeWithText("John 3 : 16").assertIsDisplayed()
        tap("Copy")
        val clip = run.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(clip.primaryClip!!.getItemAt(0).text.contains("For God so loved the world"))
        compose.onNodeWithText("Copied successfully").assertIsDisplayed()
        tap("Dismiss")
        tap("Share")
        // Share starts a chooser; the shared text sits in the intent carried as the chooser's
        // EXTRA_INTENT.
        val shared = shadowOf(run.activity).nextStartedActivity
        assertTrue(shared.toString(), shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            .getStringExtra(Intent.EXTRA_TEXT)!!.contains("For God so loved"))
        // Index 8 is the ninth card, the last of the nine listed.
        compose.onAllNodes(hasScrollAction()).onLast().performScrollToIndex(8)
        run.settle()
        val last = verses[8]
        compose.onAllNodesWithText("Read").onLast().assertIsDisplayed()
        assertTrue(compose.onAllNodesWithText(day.format(last.timestamp)).fetchSemanticsNodes().isNotEmpty())
        compose.onAllNodes(hasScrollAction()).onLast().performScrollToIndex(0)
        // The top card's Read opens John 3, stored as book 42, chapter 2.
        tap("Read", 2000)
        assertHomeAt(42, 2, "For God so loved")
    }

    @Test
    fun dailyVersesMoveOnADayWithANewVerseOnTop() {
        val dao = votdDao()
        dao.DeleteAlldata()
        val json = JSONArray(File("src/main/assets/JSON/dailyVerse.json").readText())
        // Stores eleven older entries, one per day going back from yesterday: entry i is i + 1
        // days of 86 400 000 ms old. None of them is from today.
        for (i in 0..10) json.getJSONObject(i).let {
            dao.insertdata(VerseDisplay(0, it.getString("Category_Name"), it.getInt("Category_Id"), it.getString("Book"),
                it.getInt("Book_Id"), it.getInt("Chapter"), it.getString("Verse"), System.currentTimeMillis() - (i + 1) * 86400000L))
        }
        run.launch()
        menu("Daily Verse")
        val day = SimpleDateFormat("EEEE", Locale.ENGLISH).format(System.currentTimeMillis())
        // After the screen opens, the newest stored entry is dated today, on top of the eleven
        // older ones.
        assertEquals(day, SimpleDateFormat("EEEE", Locale.ENGLISH).format(dao.getdata()[0].timestamp))
        compose.onAllNodesWithText(day).onFirst().assertIsDisplayed()
        compose.onNodeWithText("Psalms 23 : 6").assertIsDisplayed()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun verseOfTheDayPopupOpensTheVerseOncePerDay() {
        votdDao().DeleteAlldata()
        run.launch()
        menu("Start Reading")
        // Waits 10 s so the dialog has time to appear over the reading screen.
        run.settle(10000)
        compose.onNodeWithText("Verse of the Day").assertIsDisplayed()
        // Only the Read button inside the dialog is tapped, not a Read elsewhere on the page.
        compose.onNode(hasText("Read") and hasAnyAncestor(isDialog())).performClick()
        run.settle()
        compose.onAllNodesWithText("Verse of the Day").assertCountEquals(0)
        // Today's date is saved under DAILYVERSE_KEY, and after another 10 s the dialog has not
        // come back.
        assertEquals(utils.CurrentDate(), utils.sharedHelper.getString(run.app, utils.DAILYVERSE_KEY))
        assertHomeAt(42, 2, "For God so loved")
        run.settle(10000)
        compose.onAllNodesWithText("Verse of the Day").assertCountEquals(0)
    }

    @Test
    fun libraryShowsOpensAndDeletesABookmarkAndANote() {
        run.launch()
        val bookmarks = vm(Bookmark_viewModel::class.java)
        // Psalms 23:1 as zero-based book, chapter and verse; the library shows its verse text.
        bookmarks.insertBookmark(Bookmarks(0, 18, 22, 0))
        vm(Note_viewModel::class.java).InsertNote(NoteEntity(0, 42, 2, 15, "God gave his Son", 0L))
        menu("My Library")
        compose.onNodeWithText("The LORD is my shepherd; I shall not want.").assertIsDisplayed()
        // The first clickable node with an empty content description inside the list is taken as
        // the bookmark's menu button, which then offers Delete.
        compose.onAllNodes(hasClickAction() and hasContentDescription("") and hasAnyAncestor(hasScrollAction())).onFirst().performClick()
        run.settle()
        compose.onNode(hasText("Delete") and hasClickAction()).performClick()
        run.settle()
        assertFalse(bookmarks.BookmarkChecker(18, 22, 0))
        // With its only bookmark gone, the list shows the empty message.
        compose.onNodeWithText("No data found").assertIsDisplayed()
        tap("Note")
        compose.onNodeWithText("God gave his Son").assertIsDisplayed()
        tap("Read", 2000)
        assertHomeAt(42, 2, "For God so loved")
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun calendarShowsTheMonthsFestivalsAndKeepsADayNote() {
        run.launch()
        menu("Festival Calendar")
        run.settle(3000)
        // Targets December of next year, so the calendar must page forward. Each pass clicks the
        // second clickable sibling of the heading containing " 20" until that heading reads
        // December of next year.
        val year = Calendar.getInstance()[Calendar.YEAR] + 1
        while (compose.onAllNodesWithText("December $year").fetchSemanticsNodes().isEmpty()) {
            compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(" 20", substring = true)))[1].performClick()
            run.settle()
        }
        run.settle(3000)
        // Paging into the month stored its festivals on the device, so Christmas is found by the
        // day, month and year strings.
        assertTrue(vm(local_festival_srotage_viewmodel::class.java).checkisthere("25", "12", "$year"))
        // A clickable "25" day cell; the grid is scrolled until it is in view.
        val christmas = hasText("25") and hasClickAction()
        compose.onAllNodes(hasScrollAction()).onLast().performScrollToNode(christmas)
        compose.onNode(christmas).performClick()
        run.settle()
        compose.onNodeWithText("25 December $year").assertIsDisplayed()
        compose.onNodeWithText("Christmas Day").assertIsDisplayed()
        // The first text field takes the title and the second the note; getCalendarNote reads back
        // the note text.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Carols")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("Sing at church")
        tap("Save Changes")
        val notes = vm(calendar_note_viewModel::class.java)
        assertEquals("Sing at church", notes.getCalendarNote("25", "12", "$year")!!.note)
        compose.onNode(christmas).performClick()
        run.settle()
        compose.onNodeWithText("Carols").assertIsDisplayed()
        tap("Delete")
        // The second Delete confirms the first; the last node with that text is the confirming
        // button.
        compose.onAllNodesWithText("Delete").onLast().performClick()
        run.settle()
        assertNull(notes.getCalendarNote("25", "12", "$year"))
    }
}
