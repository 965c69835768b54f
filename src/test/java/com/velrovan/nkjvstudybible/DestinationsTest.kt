package com.velrovan.nkjvstudybible

import com.velrovan.nkjvstudybible.navigation.Screen
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

// Each destination that the app opens from fixed arguments, with the route built as its callers build it
// (the content screens reached from server data are opened through their flows in MediaTest).
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DestinationsTest {
    @get:Rule val run = AppRun()
    @get:Rule val compose = run.compose

    @Test
    fun everyDestinationOpens() {
        run.launch()
        assertEquals(Screen.menu.route, run.route())
        // Each pair is a route filled in as its callers fill it, then the template the navigator
        // reports for it. Null means the route takes no arguments and reports itself.
        val routes = listOf(
            Screen.home.route + "/42 /2 /John /0" to Screen.home.route + "/{counter} /{chap} /{bookname} /{versecount}",
            Screen.search.route to null, Screen.mylib.route to null, Screen.daily_verse.route to null,
            Screen.quotes.route to null, Screen.quotescategory.route to null, Screen.texteditor.route to null,
            Screen.wallpapercat.route to null, Screen.videocategory.route to null, Screen.CalendarScreen.route to null,
            Screen.subscription.route to null, Screen.AboutUs.route to null, Screen.feedback.route + "/AboutUs" to Screen.feedback.route + "/{screenName}",
            Screen.termsandCondition.route to null, Screen.privacy.route to null,
            Screen.quotesImagecategory.route + " /0 /42 /2 /John" to Screen.quotesImagecategory.route + " /{index} /{booknum} /{chapternum} /{BibleViewModels}",
            Screen.menu.route to null
        )
        for ((route, pattern) in routes) {
            run.open(route)
            // A route with arguments must come back as its declared template, not the filled-in
            // values.
            assertEquals(pattern ?: route, run.route())
        }
        // a text-quote category of the verse editor opens its quotes
        run.open(Screen.quotescategory.route)
        compose.onNodeWithText("Peace").performClick()
        run.settle()
        // A category opens the quotes with three arguments, so the template is what comes back.
        assertEquals(Screen.quotestext.route + " /{imagecategoryid} /{imagecategoryname} /{index}", run.route())
    }
}
