/*
 * Exercises the actions on a verse of John 3 in the home reading screen: bookmark, copy, colour,
 * notes, sharing as text or image, text to speech and the audio Bible. Each test opens the chapter
 * through a home route whose book, chapter and verse are zero-based indexes, then taps verses and
 * icons and lets `run.settle` advance the app. Results are read back from the activity's
 * ViewModels, the clipboard, the shadowed activity starts, the MediaStore gallery, the shadowed
 * speech engine and the player's current media item. Unlabelled icons are reached by position
 * among matching semantics nodes, so these tests depend on the screen's node order.
 */
package com.velrovan.nkjvstudybible

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.view.texttospeechs
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.viewModel.Bookmark_viewModel
import com.velrovan.nkjvstudybible.viewModel.Note_viewModel
import com.velrovan.nkjvstudybible.viewModel.verseColorSaver_viewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

// Reading John 3 on home: verse actions, sharing, listening
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class ReadingTest {
    @get:Rule val run = AppRun()
    @get:Rule val compose = run.compose

    private val verse3 = "Jesus answered and said unto him, Verily, verily"
    private val verse36 = "He that believeth on the Son hath everlasting life"

    /**
     * Route "/42 /2 /John /0" is book index 42 and chapter index 2, which is John 3, scrolled to
     * verse index 0.
     */
    private fun openJohn3() {
        // The shared speech engine is cleared before launch, so the engine that `listen` shadows
        // is the one the app holds during this test.
        texttospeechs = null
        run.launch()
        run.open(Screen.home.route + "/42 /2 /John /0")
    }

    private fun tap(text: String) {
        // Only the two verse openings match as substrings, because the node holds the whole verse;
        // every other label must match exactly.
        compose.onNodeWithText(text, substring = text == verse3 || text == verse36).performClick()
        run.settle()
    }

    private fun act(name: String) {
        compose.onNodeWithContentDescription(name).performClick()
        run.settle()
    }

    private inline fun <reified T : androidx.lifecycle.ViewModel> vm() = ViewModelProvider(run.activity)[T::class.java]

    @Test
    fun verseActions() {
        openJohn3()
        tap(verse3)
        act("Bookmark")
        // Verse 3 is stored as index 2, with the same zero-based book and chapter indexes as the
        // route.
        assertTrue(vm<Bookmark_viewModel>().BookmarkChecker(42, 2, 2))

        act("Copy")
        val clip = (run.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertTrue(clip.getItemAt(0).text.toString().startsWith(verse3))

        tap(verse3)
        // Picks clickable nodes with neither text nor a description whose parent supports
        // scroll-to-index; index 1 is expected to set `utils.color_popup[1]`.
        val bare = SemanticsMatcher("no text") { !it.config.contains(SemanticsProperties.Text) && !it.config.contains(SemanticsProperties.ContentDescription) }
        compose.onAllNodes(hasClickAction() and bare and hasParent(hasScrollToIndexAction()))[1].performClick()
        run.settle()
        assertEquals(utils.color_popup[1], vm<verseColorSaver_viewModel>().getColor(42, 2, 2))

        // From here the Compose clock moves only when the test advances it, not on its own between
        // actions.
        compose.mainClock.autoAdvance = false
        act("Note")
        compose.onNode(hasSetTextAction()).performTextInput("Born of the Spirit")
        // The match is limited to nodes inside a dialog, so a "Save" elsewhere on screen is not
        // the one clicked.
        compose.onNode(hasText("Save") and hasAnyAncestor(isDialog())).performClick()
        run.settle()
        assertEquals("Born of the Spirit", vm<Note_viewModel>().getNote(42, 2, 2))
        assertEquals("Note saved", ShadowToast.getTextOfLatestToast())

        tap(verse3); act("Note")
        compose.onNode(hasSetTextAction()).performTextReplacement("Born again")
        tap("Update")
        assertEquals("Born again", vm<Note_viewModel>().getNote(42, 2, 2))

        tap(verse3); act("Note"); tap("Delete Note")
        assertFalse(vm<Note_viewModel>().NoteChecker(42, 2, 2))
    }

    @Test
    fun shareVerse() {
        openJohn3()
        tap(verse3); act("Share")
        tap("Share")
        tap("Share as Text")
        // Share as Text starts a chooser, and the real send intent is carried in its
        // `EXTRA_INTENT`.
        val chooser = shadowOf(run.activity).nextStartedActivity
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(verse3, sent.getStringExtra(Intent.EXTRA_TEXT)!!.take(verse3.length))
        // The shared text starts with the verse and ends with its reference, "John 3 : 3".
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("John 3 : 3"))

        tap("Share as Image"); run.settle(3000)
        val image = shadowOf(run.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*", image.type)

        tap("Save"); run.settle(3000)
        // The newest gallery entry is checked as a .jpg written by Save.
        run.activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertTrue(it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)).endsWith(".jpg"))
        }
        assertEquals("Saved in Gallery", utils.ALERTCONTENT)
    }

    @Test
    fun listen() {
        openJohn3()
        tap(verse3); act("Listen")
        val icons = compose.onAllNodes(hasClickAction() and hasContentDescription(""))
        // Among the unlabelled clickable icons, the second from the end is play, as in
        // `speech(1)`.
        icons[icons.fetchSemanticsNodes().size - 2].performSemanticsAction(SemanticsActions.OnClick)
        run.settle()
        val spoken = shadowOf(texttospeechs).spokenTextList
        assertTrue(spoken[0].startsWith(verse3))
        assertTrue(spoken[1].startsWith("Nicodemus saith unto him"))
        // Playing from verse 3 of the 36 in John 3 speaks verses 3 to 36, which is 34 entries.
        assertEquals(34, spoken.size)

        // The audio base URL and file type must be in the preferences before "Audio Bible" is
        // picked, since the player URL is built from them.
        utils.sharedHelper.putString(run.activity, utils.audio_bible_baseurl, "${BuildConfig.BASE_URL}audio/")
        utils.sharedHelper.putString(run.activity, utils.audio_bible_basepath_type, ".mp3")
        val fabs = compose.onAllNodes(hasContentDescription("") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
        // The third unlabelled button opens the sheet that offers "Audio Bible".
        fabs[2].performSemanticsAction(SemanticsActions.OnClick); run.settle()
        tap("Audio Bible")
        // Indexes 42 and 2 become "43/3", with the ".mp3" type from the preferences appended.
        assertEquals("${BuildConfig.BASE_URL}audio/43/3.mp3", utils.exoPlayer!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    // the speech sheet's icons from the end: 0 next, 1 play, 2 previous
    private fun speech(fromEnd: Int) {
        val icons = compose.onAllNodes(hasClickAction() and hasContentDescription(""))
        // Counted from the last matching node: size 10 and fromEnd 1 selects index 8.
        icons[icons.fetchSemanticsNodes().size - 1 - fromEnd].performSemanticsAction(SemanticsActions.OnClick)
        run.settle()
    }

    @Test
    fun listenAgain() {
        openJohn3()
        run.open(Screen.home.route + "/42 /2 /John /0") // the reading screen entered once more
        tap(verse3); act("Listen"); speech(1)
        // The counter shows the current verse over the chapter's verse count, so "36/ 36" means
        // playback from verse 3 reached the last verse.
        compose.onNodeWithText("36/ 36").assertExists()

        // Psalm 23 (6 verses) opened after listening from John 3:36: previous, next and play stay in it
        for (step in listOf(2, 0, 1)) {
            // Verse index 35 is verse 36, the last verse of John 3.
            run.open(Screen.home.route + "/42 /2 /John /35")
            tap(verse36); act("Listen")
            // Book index 18 and chapter index 22 open Psalm 23.
            run.open(Screen.home.route + "/18 /22 /Psalms /0")
            compose.onAllNodes(hasContentDescription("") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[2]
                .performSemanticsAction(SemanticsActions.OnClick)
            run.settle()
            tap("Text to Speech"); speech(step)
            compose.onNodeWithText("6/ 6").assertExists()
        }
    }
}
