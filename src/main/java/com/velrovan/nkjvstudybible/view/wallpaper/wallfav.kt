/*
 * Holds the favourite-wallpaper viewer and the dialogs and actions for setting a wallpaper.
 * wallpaperfavourite pages through the stored favourites, shows favourite and set actions for the
 * page in view, and passes its states to a per-page content closure. wallpapersetalert1 and the
 * three dialog builders show their content only while their open flag is true. Each choice in the
 * set dialog is a small function class that calls setwallpaper with the entry at the pager's
 * current page and a WallpaperManager flag. setwallpaper closes the dialog, shows the loader,
 * loads the bitmap and applies it.
 */
package com.velrovan.nkjvstudybible.view.wallpaper

import android.app.WallpaperManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.nkjvstudybible.Entity.roomEntity.wallpaper_favourite
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.alerttoast
import com.velrovan.nkjvstudybible.view.image.urlbitmap
import com.velrovan.nkjvstudybible.view.onboardingLoader
import com.velrovan.nkjvstudybible.view.image.imageactions
import com.velrovan.nkjvstudybible.view.image.mediabackground
import com.velrovan.nkjvstudybible.view.verseeditor.quotesTopBar
import com.velrovan.nkjvstudybible.viewModel.wallpaper_favourite_viewModel
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

@Composable
fun wallpaperfavourite(navController: NavHostController, mainActivity: MainActivity, index: String) {
    val favourite = ViewModelProvider(mainActivity)[wallpaper_favourite_viewModel::class.java]
    // The list is read once per entry into composition. The AtomicReference wrappers are new on
    // every composition but always hold the remembered values, and the page closure receives the
    // wrappers themselves.
    val getalldata = AtomicReference<List<wallpaper_favourite>?>(remember { favourite.getAllWallpaper() })
    val pagerState = AtomicReference<PagerState?>(rememberPagerState(index.toInt()))
    val alertsett = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    val circlealert = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    val alert = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    val toast = remember { mutableStateOf(false) }
    val refresh = remember { mutableStateOf(0) }

    Column(modifier = Modifier.fillMaxSize().background(mediabackground(mainActivity))) {
        quotesTopBar(
            mainActivity, mainActivity.resources.getString(R.string.label_wallpapers),
            onBack = WallfavWallpaperfavouriteClosure2x1x1x1(navController)
        )
        // An empty favourites list gives a pager with no pages.
        HorizontalPager(count = getalldata.get()!!.size, state = pagerState.get()!!, modifier = Modifier.weight(1f)) { page ->
            Card(modifier = Modifier.fillMaxSize().padding(10.dp)) {
                WallfavWallpaperfavouriteClosure2x3x1(mainActivity, alertsett, getalldata, pagerState, circlealert, alert, page)()
            }
        }
        // Guards the index below, which would fail on an empty list.
        if (getalldata.get()!!.isNotEmpty()) {
            val url = getalldata.get()!![pagerState.get()!!.currentPage].favourite_imageurl
            // Toggling changes only this check; the pager list was read once, so an unfavourited
            // wallpaper stays in it until the screen is composed anew.
            val isfav = remember(url, refresh.value) { favourite.checkWallpaper(url) }
            // alert goes where WallpaperDownload passes its permission-dialog flag, and the
            // set-wallpaper callback raises alertsett.
            imageactions(mainActivity, url, alert.get()!!, circlealert.get()!!, toast, isfav, { alertsett.get()!!.value = true }) {
                if (isfav) favourite.deleteWallpaper(url) else favourite.insertWallpaper(wallpaper_favourite(0, url))
                refresh.value++
            }
        }
    }
    onboardingLoader(circlealert.get()!!)
    alerttoast(toast)
}

/**
 * getallWall must line up index for index with the pager's pages, since each choice reads
 * getallWall[pager.currentPage] when tapped.
 */
@Composable
fun wallpapersetalert1(
    mainActivity: MainActivity,
    openDialog: MutableState<Boolean>,
    getallWall: List<wallpaper_favourite>,
    pager: PagerState,
    circlealert: MutableState<Boolean>
) {
    if (openDialog.value) {
        AlertDialog(onDismissRequest = { openDialog.value = false }, buttons = {
            Card {
                WallfavWallpapersetalert1Closure2x1(mainActivity, openDialog, getallWall, pager, circlealert)()
            }
        })
    }
}

/**
 * Permission dialog drawn by WallfavSimpleAlertDialog2Closure2x1 at a fixed 300 by 180 dp.
 */
@Composable
fun SimpleAlertDialog2(mainActivity: MainActivity, openDialog: MutableState<Boolean>) {
    if (openDialog.value) {
        AlertDialog(onDismissRequest = { openDialog.value = false }, buttons = {
            Card(modifier = Modifier.width(300.dp).height(180.dp)) {
                WallfavSimpleAlertDialog2Closure2x1(mainActivity, openDialog)()
            }
        })
    }
}

@Composable
fun SimpleAlertDialogimage(mainActivity: MainActivity, openDialog: MutableState<Boolean>) {
    if (openDialog.value) {
        AlertDialog(onDismissRequest = { openDialog.value = false }, buttons = {
            Card(modifier = Modifier.width(300.dp).height(180.dp)) {
                WallfavSimpleAlertDialogimageClosure2x1(mainActivity, openDialog)()
            }
        })
    }
}

// Sets the image at url as wallpaper on the screens given by which (WallpaperManager.FLAG_SYSTEM / FLAG_LOCK)
fun setwallpaper(mainActivity: MainActivity, url: String, which: Int, circlealert: MutableState<Boolean>, openDialog: MutableState<Boolean>) {
    // Closes the chooser first, then shows the loader that the callback hides.
    openDialog.value = false
    circlealert.value = true
    urlbitmap(url) {
        try {
            // A null bitmap leaves the wallpaper unchanged; a null crop hint uses the whole image,
            // and true allows backup.
            if (it != null) WallpaperManager.getInstance(mainActivity).setBitmap(it, null, true, which)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Runs after success, a null bitmap or an IOException, so the loader is hidden in each of
        // those cases.
        circlealert.value = false
    }
}

internal class WallfavWallpapersetalert1Closure2x1x1x1(
    private val mainActivity: MainActivity, private val getallWall: List<wallpaper_favourite>, private val pager: PagerState,
    private val circlealert: MutableState<Boolean>, private val openDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The entry is looked up at tap time, so it follows whichever page is showing then;
        // FLAG_SYSTEM targets the home screen.
        setwallpaper(mainActivity, getallWall[pager.currentPage].favourite_imageurl, WallpaperManager.FLAG_SYSTEM, circlealert, openDialog)
    }
}

internal class WallfavWallpapersetalert1Closure2x1x1x3(
    private val mainActivity: MainActivity, private val getallWall: List<wallpaper_favourite>, private val pager: PagerState,
    private val circlealert: MutableState<Boolean>, private val openDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // FLAG_LOCK sets only the lock screen.
        setwallpaper(mainActivity, getallWall[pager.currentPage].favourite_imageurl, WallpaperManager.FLAG_LOCK, circlealert, openDialog)
    }
}

/**
 * Its constructor takes circlealert before getallWall, unlike the two classes above, so arguments
 * must be passed in this order.
 */
internal class WallfavWallpapersetalert1Closure2x1x1x5(
    private val mainActivity: MainActivity, private val circlealert: MutableState<Boolean>, private val getallWall: List<wallpaper_favourite>,
    private val pager: PagerState, private val openDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Combining both flags applies the same bitmap to the home and lock screens in one call.
        setwallpaper(mainActivity, getallWall[pager.currentPage].favourite_imageurl, WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK, circlealert, openDialog)
    }
}

/**
 * Cancel choice: clears the flag so wallpapersetalert1 stops composing the dialog.
 */
internal class WallfavWallpapersetalert1Closure2x1x1x7x1(private val openDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
    }
}
