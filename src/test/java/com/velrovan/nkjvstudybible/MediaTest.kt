package com.velrovan.nkjvstudybible

import android.content.Context
import android.net.ConnectivityManager
import android.provider.MediaStore
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import com.velrovan.nkjvstudybible.Entity.ApiEntity.imagesEntity.Img
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.viewModel.Apiviewmodel_viewmodel.images_viewmodel
import com.velrovan.nkjvstudybible.viewModel.imagefavourite_viewModel
import com.velrovan.nkjvstudybible.viewModel.wallpaper_favourite_viewModel
import com.velrovan.nkjvstudybible.viewmodel.Videoviewable
import com.velrovan.nkjvstudybible.viewmodel.textFavouriteviewmodel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// Quotes, wallpapers, videos and the verse picture, reached from the menu or a verse, with content from the stand-in server.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaTest {
    @get:Rule val run = AppRun()
    @get:Rule val compose = run.compose

    private fun tap(text: String) {
        // Tries to scroll first. performScrollTo throws AssertionError when the node has no
        // scrollable parent, and the click still follows.
        compose.onAllNodesWithText(text).onFirst().apply { try { performScrollTo() } catch (e: AssertionError) {} }.performClick()
        run.settle(3000)
    }

    // the n-th clickable on the screen (icons without a label: back, more, then the actions in order)
    private fun click(n: Int) { compose.onAllNodes(hasClickAction())[n].performClick(); run.settle(3000) }

    // a picture was written to the gallery
    private fun saved() {
        // Only checks that the gallery holds some image, not which one.
        run.activity.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { assertTrue(it.moveToFirst()) }
        assertEquals("Saved in Gallery", utils.ALERTCONTENT)
    }

    private inline fun <reified T : androidx.lifecycle.ViewModel> vm() = ViewModelProvider(run.activity)[T::class.java]

    // no network, and every request of the app answered 404 (a path the stand-in server doesn't serve); false undoes it
    private fun offline(on: Boolean) {
        shadowOf(run.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setDefaultNetworkActive(!on)
        // Appends or strips one suffix, so calls must pair true with false. Two true calls stack
        // two suffixes, and one false removes only one.
        BuildConfig.BASE_URL = if (on) BuildConfig.BASE_URL + "missing/" else BuildConfig.BASE_URL.removeSuffix("missing/")
    }

    /**
     * Indeterminate indicators are the loading spinners. None left means loading ended, even on an
     * error.
     */
    private fun spinners() = compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate))

    @Test fun imageQuoteFavourite() {
        run.launch(); tap("Quotes"); tap("Faith")
        click(3) // the second image of the category
        assertTrue(run.route()!!.startsWith(Screen.singleimage.route))
        click(4) // favourite
        // Favourites are stored by URL, so the file name identifies the image.
        assertEquals(listOf("11_2.png"), vm<imagefavourite_viewModel>().getAllImages().map { it.image_url.substringAfterLast('/') })
        click(2); saved() // download
        click(0); click(1) // back to the category, its My Library icon
        assertEquals(Screen.mylib.route, run.route())
        click(8) // the favourite in the Image Quotes tab
        assertEquals(Screen.favouriter.route + " /{position}", run.route())
        compose.onNodeWithText("Image Quotes").assertIsDisplayed()
    }

    @Test fun textQuoteFavouriteAndEditor() {
        run.launch(); tap("Quotes"); tap("Text Quotes"); tap("Peace")
        compose.onNodeWithText("Peace I leave with you, My peace I give to you.").assertIsDisplayed()
        click(4) // favourite
        assertEquals("Peace I leave with you, My peace I give to you.", vm<textFavouriteviewmodel>().AlltextAfterDelete().single().text)
        click(5) // edit
        assertEquals(Screen.texteditor.route, run.route())
        compose.onNodeWithText("Peace I leave with you, My peace I give to you.").assertIsDisplayed()
        click(0); click(0); click(1) // back to the quotes, its My Library icon
        tap("Peace I leave with you, My peace I give to you.")
        assertEquals(Screen.fav.route + " /{index}", run.route())
        compose.onNodeWithText("Peace I leave with you, My peace I give to you.").assertIsDisplayed()
    }

    @Test fun quotesServerError() {
        utils.textqu = false // a fresh start: no text categories fetched yet
        // Changed after launch, so only the requests made from here on get the 404.
        run.launch(); BuildConfig.BASE_URL += "missing/" // the categories requests answer 404
        // A failed request must end the loading state, not leave a spinner.
        tap("Quotes"); spinners().assertCountEquals(0)
        tap("Text Quotes"); spinners().assertCountEquals(0)
    }

    @Test fun wallpaperFavourite() {
        run.launch(); tap("Wallpapers"); tap("Cross")
        click(2)
        assertTrue(run.route()!!.startsWith(Screen.wallpapersdownload.route))
        click(5) // favourite
        assertEquals(listOf("22_1.png"), vm<wallpaper_favourite_viewModel>().getAllWallpaper().map { it.favourite_imageurl.substringAfterLast('/') })
        click(0); click(1) // back to the wallpapers, their My Library icon
        click(8)
        assertEquals(Screen.wallapaperfav.route + " /{index}", run.route())
        compose.onNodeWithText("Wallpapers").assertIsDisplayed()
    }

    @Test fun wallpapersRetryOnline() {
        run.launch(); tap("Wallpapers")
        // Offline while the category opens, so its load fails and Retry appears. Back online
        // before Retry, so the reload succeeds.
        offline(true); tap("Cross")
        offline(false); tap("Retry")
        click(2)
        assertTrue(run.route()!!.startsWith(Screen.wallpapersdownload.route))
    }

    @Test fun videoFavourite() {
        run.launch(); tap("Videos"); tap("Worship"); tap("How Great Thou Art")
        assertTrue(run.route()!!.startsWith(Screen.videoplay.route))
        click(2) // favourite
        assertEquals(listOf("worship2.wav"), vm<Videoviewable>().AllvideoAfterDelete().map { it.videoid.substringAfterLast('/') })
        click(0); click(0); click(1) // back to the categories, their My Library icon
        tap("How Great Thou Art")
        assertEquals(Screen.videofav.route + " /{videoimage} /{id}", run.route())
        compose.onAllNodesWithText("How Great Thou Art").onFirst().assertIsDisplayed() // the player's title
    }

    @Test fun verseImage() {
        // John 3 is book 42, chapter 2, verse index 0 in zero-based numbers.
        run.launch(); run.open(Screen.home.route + "/42 /2 /John /0")
        compose.onNodeWithText("Jesus answered and said unto him, Verily, verily", substring = true).performClick(); run.settle()
        compose.onNodeWithContentDescription("Image Quotes").performClick(); run.settle(3000)
        tap("Light"); click(3) // an image of the category
        tap("Continue")
        assertTrue(run.route()!!.startsWith(Screen.Imageeditor.route))
        compose.onNodeWithText("- John 3 : 3").assertIsDisplayed() // the verse drawn on the chosen picture
        click(6) // another background from the grid
        // Control 11 may lie off-screen, so it is scrolled to first, which click() does not do.
        compose.onAllNodes(hasClickAction())[11].performScrollTo().performClick() // black text
        click(1); tap("Save"); saved() // the check opens the preview, Save writes it
    }

    @Test fun verseImageDownloadFails() {
        run.launch(); run.open(Screen.home.route + "/42 /2 /John /0")
        compose.onNodeWithText("Jesus answered and said unto him, Verily, verily", substring = true).performClick(); run.settle()
        compose.onNodeWithContentDescription("Image Quotes").performClick(); run.settle(3000)
        offline(true); tap("Light")
        offline(false); tap("Retry")
        // Replaced after the Retry load, so that load cannot overwrite these entries.
        vm<images_viewmodel>().images = List(3) { Img(BuildConfig.BASE_URL + "static/video/light.wav") } // answers that are no image
        click(3); tap("Continue")
        assertFalse(run.route()!!.startsWith(Screen.Imageeditor.route))
        // With the server stopped, Continue cannot fetch at all and still must not open the
        // editor.
        run.server.stop(); tap("Continue") // the server out of reach
        assertFalse(run.route()!!.startsWith(Screen.Imageeditor.route))
    }
}
