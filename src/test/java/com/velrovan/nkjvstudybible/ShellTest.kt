package com.velrovan.nkjvstudybible

import android.Manifest
import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.activity.ComponentDialog
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.view.loadUrl
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.viewModel.mark_viewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

// The app shell through MainActivity: start, onboarding, menu, book picker, reading, settings, reminder, push popup, info pages
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShellTest {
    @get:Rule val run = AppRun()
    @get:Rule val compose = run.compose

    /**
     * Matches the whole text and takes the first node; where a label shows twice, as Rate Us does,
     * index the later one.
     */
    private fun tap(text: String, settle: Long = 1000) {
        compose.onAllNodesWithText(text)[0].performClick()
        run.settle(settle)
    }

    private fun back() {
        // Goes through the activity's back dispatcher, so back handlers such as the menu's exit
        // question run as they would for a system back.
        compose.runOnUiThread { run.activity.onBackPressedDispatcher.onBackPressed() }
        run.settle()
    }

    /**
     * Substring match, so a fragment of a verse is enough.
     */
    private fun seen(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * Uses the first index-scrollable node in the semantics tree.
     */
    private fun scrollTo(text: String) = compose.onAllNodes(hasScrollToIndexAction())[0].performScrollToNode(hasText(text))

    // clickable icons without labels, in a row near the top of the screen, counted from the right
    private fun topIcon(fromRight: Int) = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        .filter { it.boundsInRoot.top < 80 * run.app.resources.displayMetrics.density }
        .sortedByDescending { it.boundsInRoot.left }[fromRight]
        .let { node -> compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().indexOfFirst { it.id == node.id } }
        .let { compose.onAllNodes(hasClickAction())[it] }

    // the settings icon of the home top bar and the sheet's items, by their click actions: with taps, the font sheet stays
    // open after a font is picked and its scrim takes the next tap on the icon
    private fun openSettings() {
        topIcon(0).performSemanticsAction(SemanticsActions.OnClick)
        run.settle()
    }

    private fun press(text: String) {
        // Runs the click action without a touch, so a scrim over the node cannot take it.
        compose.onAllNodesWithText(text)[0].performSemanticsAction(SemanticsActions.OnClick)
        run.settle()
    }

    /**
     * Keyed to the activity, so it returns the instance already stored for run.activity.
     */
    private fun mark(): mark_viewModel = ViewModelProvider(run.activity)[mark_viewModel::class.java]

    // job 1: later runs land on the menu and the config fetched at start is kept
    @Test
    fun startLandsOnMenuAndKeepsTheConfig() {
        loadUrl = false
        run.launch()
        run.settle(2000)
        assertEquals(Screen.menu.route, run.route())
        val prefs = { key: String -> utils.sharedHelper.getString(run.app, key) }
        assertEquals("1", prefs(utils.PUSH_APP_ID))
        // Only the suffix is checked: the server prefixes audio_basepath with its own host and
        // port, which change between runs.
        assertTrue(prefs(utils.audio_bible_baseurl).endsWith("/static/audio/"))
        assertEquals(".wav", prefs(utils.audio_bible_basepath_type))
        assertEquals("en-US", prefs(utils.texttospeechlanguagecode))
        assertEquals("ca-app-pub-3940256099942544/6300978111", prefs(utils.bannerAdid))
        assertEquals("6", prefs(utils.nativeadrow))
    }

    // job 1: a launch with a verse opens home at that verse
    @Test
    fun launchWithVerseExtrasOpensHomeThere() {
        // Zero-based: 42, 2, 15 is John 3:16, whose text is checked next.
        run.launch(extras = mapOf("booknum" to "42", "chapternum" to "2", "versenum" to "15"))
        assertTrue(run.route()!!.startsWith(Screen.home.route))
        assertTrue(seen("For God so loved the world"))
        assertEquals(42, utils.sharedHelper.getInt(run.app, utils.booknum_key))
        assertEquals(2, utils.sharedHelper.getInt(run.app, utils.chapternum))
        // a chapter that is empty or not a number opens the book's first chapter
        run.scenario.close()
        // Book 0 is Genesis; the empty chapter falls back to 0.
        run.launch(extras = mapOf("booknum" to "0", "chapternum" to "", "versenum" to "0"))
        assertTrue(seen("In the beginning"))
        assertEquals(0, utils.sharedHelper.getInt(run.app, utils.chapternum))
    }

    // job 2: Next through the four pages, then Start
    @Test
    fun onboardingNextThenStart() {
        run.launch(onboarded = false)
        assertTrue(seen("Read the Bible"))
        // Three Nexts reach the fourth page, where Start replaces Next.
        repeat(3) { tap("Next") }
        assertTrue(seen("Share the Word"))
        assertFalse(seen("Next"))
        tap("Start", 1500)
        assertEquals(Screen.menu.route, run.route())
        assertTrue(utils.sharedHelper.getBoolean(run.app, utils.onboard))
    }

    // job 1: first run goes to onboarding; job 2: Skip leaves at once and is remembered
    @Test
    fun firstRunOnboardingSkipIsRemembered() {
        run.launch(onboarded = false)
        assertEquals(Screen.onboard.route, run.route())
        tap("Skip", 1500)
        assertEquals(Screen.menu.route, run.route())
        assertTrue(utils.sharedHelper.getBoolean(run.app, utils.onboard))
    }

    // job 3: every tile opens its screen
    @Test
    fun menuTilesOpenTheirScreens() {
        run.launch()
        val tiles = listOf(
            "Quotes" to Screen.quotes.route, "Videos" to Screen.videocategory.route,
            "Wallpapers" to Screen.wallpapercat.route, "Search" to Screen.search.route,
            "Daily Verse" to Screen.daily_verse.route, "My Library" to Screen.mylib.route,
            "Festival Calendar" to Screen.CalendarScreen.route, "About Us" to Screen.AboutUs.route,
            "Feedback" to Screen.feedback.route + "/{screenName}", "Subscription" to Screen.subscription.route
        )
        for ((label, route) in tiles) {
            // Scrolled to each time, as the tile may be off screen on return.
            scrollTo(label)
            tap(label)
            // The label is the message, so a failure names the tile; Feedback's route keeps its
            // placeholder.
            assertEquals(label, route, run.route())
            back()
            assertEquals(label, Screen.menu.route, run.route())
        }
    }

    // job 3: night mode flips the dark preference; back asks before leaving
    @Test
    fun menuNightModeAndExitDialog() {
        run.launch()
        // The rightmost top icon of the menu is night mode; the check assumes the app starts
        // light.
        topIcon(0).performClick()
        run.settle()
        assertTrue(utils.sharedHelper.getBoolean(run.app, utils.dark))
        back()
        assertTrue(seen("Do you want to exit the app?"))
        tap("No")
        assertFalse(seen("Do you want to exit the app?"))
        back()
        tap("Yes")
        assertTrue(run.activity.isFinishing)
    }

    // job 4: New Testament tile, John, chapter 3, then home reads John 3
    @Test
    fun pickBookAndChapterFromMenu() {
        run.launch()
        tap("New Testament", 2000)
        tap("John")
        // Chapters are labelled from 1, so 3 is stored as 2.
        tap("3", 2000)
        assertEquals(Screen.home.route + "/{counter} /{chap} /{bookname} /{versecount}", run.route())
        assertTrue(seen("named Nicodemus"))
        assertEquals(42, utils.sharedHelper.getInt(run.app, utils.booknum_key))
        assertEquals(2, utils.sharedHelper.getInt(run.app, utils.chapternum))
    }

    // job 5: mark the chapter read and unread, then turn to the next chapter
    @Test
    fun readMarkAndNextChapter() {
        // 18, 22 is Psalms 23, as the dialog text shows.
        run.launch(extras = mapOf("booknum" to "18", "chapternum" to "22", "versenum" to "0"))
        scrollTo("Mark as Read")
        tap("Mark as Read")
        assertTrue(seen("Psalms 23 : Mark as Read"))
        // Marking waits for this; unmarking below applies at once.
        tap("Update")
        assertTrue(mark().finder(18, 22))
        tap("Mark as Unread")
        assertFalse(mark().finder(18, 22))
        // Arrow 0 goes back and arrow 1 forward: 22 becomes 23, which is Psalms 24.
        compose.onAllNodesWithContentDescription("arrow")[1].performClick()
        run.settle()
        assertEquals(23, utils.sharedHelper.getInt(run.app, utils.chapternum))
        assertFalse(seen("The LORD is my shepherd"))
    }

    // job 5: the previous chapter
    @Test
    fun readPreviousChapter() {
        run.launch(extras = mapOf("booknum" to "42", "chapternum" to "2", "versenum" to "0"))
        scrollTo("Mark as Read")
        compose.onAllNodesWithContentDescription("arrow")[0].performClick()
        run.settle()
        // John 3 is stored as 2, so one step back stores 1, which is John 2.
        assertEquals(1, utils.sharedHelper.getInt(run.app, utils.chapternum))
        assertFalse(seen("Nicodemus"))
    }

    // job 9: settings sheet from home: theme colour, font and size, dark mode, then reset
    @Test
    fun settingsSheetThemeFontDarkAndReset() {
        run.launch(extras = mapOf("booknum" to "18", "chapternum" to "22", "versenum" to "0"))
        val prefs = { key: String -> utils.sharedHelper.getString(run.app, key) }
        openSettings()
        press("Themes")
        // The second clickable in the theme dialog; the colour asserted next belongs to that
        // position.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()))[1].performSemanticsAction(SemanticsActions.OnClick)
        run.settle()
        assertEquals("#00944d", prefs(utils.theme))
        press("Close")
        press("Font Settings")
        press("Athelas")
        // One step up from the default 20 gives 21.
        press("+")
        assertEquals("Athelas", prefs(utils.fontis))
        assertEquals("21", prefs("textsize"))
        openSettings()
        press("Dark Mode")
        assertTrue(utils.sharedHelper.getBoolean(run.app, utils.dark))
        // The defaults come back: light, #2b47ac, Euphemia, 20.
        press("Reset")
        assertFalse(utils.sharedHelper.getBoolean(run.app, utils.dark))
        assertEquals("#2b47ac", prefs(utils.theme))
        assertEquals("Euphemia", prefs(utils.fontis))
        assertEquals("20", prefs("textsize"))
    }

    // job 10: the reminder time picked in settings sets the daily alarm, whose receiver posts the notification
    @Test
    fun dailyReminderAlarmPostsNotification() {
        run.launch(extras = mapOf("booknum" to "18", "chapternum" to "22", "versenum" to "0"))
        // Granted first, since posting needs it on Android 13 and later.
        shadowOf(run.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        topIcon(0).performClick()
        run.settle()
        tap("Notification")
        // A platform dialog, not a composable, so it is reached through Robolectric's dialog
        // shadow.
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        compose.runOnUiThread {
            // The time reaches the app only when the positive button is clicked.
            picker.updateTime(7, 30)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        run.settle()
        assertEquals(7, utils.sharedHelper.getInt(run.app, utils.hour))
        val alarm = shadowOf(run.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm()!!
        // Read in the default time zone; the day is not checked, as it may be today or tomorrow.
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY))
        assertEquals(30, at.get(Calendar.MINUTE))
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        // Robolectric fires no alarm by itself, so the alarm's saved intent is broadcast by hand.
        val intent: Intent = shadowOf(alarm.operation).savedIntent
        run.app.sendBroadcast(intent)
        run.settle()
        val nm = run.app.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        assertEquals(1, shadowOf(nm).allNotifications.size)
    }

    // job 12: a push opened with a chapter shows the popup; Read Chapter opens it
    @Test
    fun pushPopupReadsTheChapter() {
        run.launch(extras = mapOf("type" to "2", "title" to "Sunday verse", "desc" to "", "image" to "",
            "booknum" to "18", "chapternum" to "22", "versenum" to "0"))
        run.settle(7000)
        assertTrue(seen("Sunday verse"))
        tap("Read Chapter")
        assertFalse(seen("Sunday verse"))
        assertFalse(utils.sharedHelper.getBoolean(run.app, "onetime"))
        assertEquals(18, utils.sharedHelper.getInt(run.app, utils.booknum_key))
    }

    // job 12: a popup dismissed by a tap outside or Back stays closed
    @Test
    fun pushPopupDismissedStaysClosed() {
        run.launch(extras = mapOf("type" to "4", "title" to "New wallpapers", "desc" to "Fresh this week", "image" to ""))
        run.settle(7000)
        // The popup is a ComponentDialog, so back goes to its own dispatcher, not the activity's.
        compose.runOnUiThread { (ShadowDialog.getLatestDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed() }
        // Settled as long again, so a popup that returns on a timer would be caught.
        run.settle(7000)
        assertFalse(seen("Fresh this week"))
    }

    // job 12: a push with a link shows View, which opens the link
    @Test
    fun pushPopupOpensTheLink() {
        run.launch(extras = mapOf("type" to "4", "title" to "New wallpapers", "desc" to "Fresh this week", "image" to "",
            "deeplink" to "https://example.org/new"))
        run.settle(7000)
        assertTrue(seen("Fresh this week"))
        tap("View")
        assertEquals("https://example.org/new", shadowOf(run.activity).nextStartedActivity.dataString)
    }

    // job 21: About from the menu, its Rate button opens the store page
    @Test
    fun aboutAndRateUs() {
        run.launch()
        scrollTo("About Us")
        tap("About Us")
        assertEquals(Screen.AboutUs.route, run.route())
        back()
        scrollTo("Rate Us")
        tap("Rate Us")
        assertTrue(seen("Rate the App"))
        // Index 1 is the rating dialog's button; index 0 is the menu tile beneath it.
        compose.onAllNodesWithText("Rate Us")[1].performClick()
        run.settle()
        assertEquals("market://details?id=" + run.app.packageName, shadowOf(run.activity).nextStartedActivity.dataString)
    }

    // job 21: feedback reaches the server; an empty message is refused
    @Test
    fun feedbackIsSentAndEmptyRefused() {
        run.launch()
        scrollTo("Feedback")
        tap("Feedback")
        // The server's record also refuses a blank message, so zero holds whichever side refused
        // it.
        tap("Send")
        assertEquals(0, run.server.feedback.size)
        compose.onNodeWithText("Message").performTextInput("Thanks for the app")
        tap("Send", 2000)
        assertEquals("Thanks for the app", run.server.feedback.single()["message"])
        assertEquals(Screen.menu.route, run.route())
    }

    // job 21: terms and privacy pages open
    @Test
    fun termsAndPrivacyOpen() {
        run.launch()
        run.open(Screen.termsandCondition.route)
        assertTrue(seen("you agree to these terms"))
        back()
        run.open(Screen.privacy.route)
        assertTrue(seen("We do not sell personal information"))
    }
}
