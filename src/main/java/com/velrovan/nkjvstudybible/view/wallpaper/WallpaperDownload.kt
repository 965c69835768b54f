/*
 * Shows wallpapers full screen in a horizontal pager, with placeholder ad pages mixed in once a
 * native ad has loaded. It also offers a bottom sheet of extra actions and a row of image actions
 * for the page in view. The images come from the activity-scoped images_viewmodel, and each
 * composition rebuilds a paged list in which an entry with an empty image_url marks an ad page.
 * The current wallpaper's favourite state is read and toggled through
 * wallpaper_favourite_viewModel. Boolean MutableStates shared with imageactions open the
 * set-wallpaper dialog, the permission dialog, a loader and a toast, all composed after the sheet
 * layout.
 */
package com.velrovan.nkjvstudybible.view.wallpaper

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.nkjvstudybible.Entity.gentral_model.nativead_model
import com.velrovan.nkjvstudybible.Entity.roomEntity.wallpaper_favourite
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.Utils.rememberCustomNativeAdState
import com.velrovan.nkjvstudybible.alerttoast
import com.velrovan.nkjvstudybible.view.onboardingLoader
import com.velrovan.nkjvstudybible.view.image.imageactions
import com.velrovan.nkjvstudybible.view.image.mediabackground
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.verseeditor.quotesTopBar
import com.velrovan.nkjvstudybible.viewModel.Apiviewmodel_viewmodel.images_viewmodel
import com.velrovan.nkjvstudybible.viewModel.wallpaper_favourite_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun wallpaperdownload(index: String, mainActivity: MainActivity, navController: NavHostController, value: String) {
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()
    val images_viewmodelgetter = ViewModelProvider(mainActivity)[images_viewmodel::class.java]
    val favourite = ViewModelProvider(mainActivity)[wallpaper_favourite_viewModel::class.java]
    // The ad unit id and ad spacing are read from shared preferences; observeAsState turns the ad
    // LiveData into state, so a loaded ad recomposes the screen.
    val nativeAd = rememberCustomNativeAdState(adUnit = utils.sharedHelper.getString(mainActivity, utils.nativeadid)).nativeAd.observeAsState()
    // A missing or non-numeric spacing becomes 0, which turns ad pages off and keeps the modulo
    // and division below from using zero.
    val adrow = utils.sharedHelper.getString(mainActivity, utils.nativeadrow).toIntOrNull() ?: 0
    // Not remembered: the list is rebuilt from the view model on each recomposition.
    val urlwithad = ArrayList<nativead_model>()
    images_viewmodelgetter.images.forEachIndexed { i, img ->
        if (nativeAd.value != null && adrow > 0 && i > 0 && i % adrow == 0) urlwithad.add(nativead_model(""))
        urlwithad.add(nativead_model(img.image_url))
    }
    // index must parse as an Int, otherwise toInt throws; the pager starts on that page.
    val pagerState = rememberPagerState(index.toInt())
    // index is the wallpaper's place in the plain list; a native ad arriving adds an ad page before every adrow-th one
    LaunchedEffect(nativeAd.value != null) {
        // Turns the plain-list position into a page position. With adrow 3, wallpaper 7 has ads
        // before 3 and 6, so the pager moves to 7 + 7 / 3 = 9.
        if (nativeAd.value != null && adrow > 0) pagerState.scrollToPage(pagerState.currentPage + pagerState.currentPage / adrow)
    }
    val openDialog = remember { mutableStateOf(false) }
    val setalert = remember { mutableStateOf(false) }
    val circlealert = remember { mutableStateOf(false) }
    val toast = remember { mutableStateOf(false) }
    // Counter bumped after each favourite toggle, so the remembered favourite check below is keyed
    // anew.
    val refresh = remember { mutableStateOf(0) }

    LaunchedEffect(Unit) {
        coroutineScope.launch(block = WallpaperDownloadWallpaperdownloadClosure1x1(sheetState))
    }
    // Enabled only while the sheet shows, so at other times back reaches the normal navigation
    // handling.
    BackHandler(sheetState.isVisible) {
        coroutineScope.launch(block = WallpaperDownloadWallpaperdownloadClosure2x1(sheetState))
    }
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = { BottomSheet(mainActivity, navController, coroutineScope, sheetState) }
    ) {
        Column(modifier = Modifier.fillMaxSize().background(mediabackground(mainActivity))) {
            quotesTopBar(
                mainActivity, value,
                onMore = WallpaperDownloadWallpaperdownloadClosure3x1x1x2(coroutineScope, sheetState),
                onBack = WallpaperDownloadWallpaperdownloadClosure3x1x1x1(navController)
            )
            HorizontalPager(count = urlwithad.size, state = pagerState, modifier = Modifier.weight(1f)) { page ->
                if (urlwithad[page].image_url.isEmpty()) {
                    Card(modifier = Modifier.fillMaxSize().padding(10.dp)) {
                        Text(text = "Ad", modifier = Modifier.padding(10.dp), fontFamily = FontFamily(Font(R.font.regular)))
                    }
                } else {
                    Card(
                        modifier = Modifier.fillMaxSize().padding(10.dp),
                        content = { WallpaperDownloadWallpaperdownloadClosure3x3x1(urlwithad, page)() }
                    )
                }
            }
            // Skips the action row when the list is empty and on ad pages, which have no URL to
            // act on.
            if (urlwithad.isNotEmpty() && urlwithad[pagerState.currentPage].image_url.isNotEmpty()) {
                val url = urlwithad[pagerState.currentPage].image_url
                // Keyed on url and refresh, so the database is asked again after a page change or
                // a toggle rather than on every recomposition.
                val isfav = remember(url, refresh.value) { favourite.checkWallpaper(url) }
                imageactions(mainActivity, url, openDialog, circlealert, toast, isfav, { setalert.value = true }) {
                    if (isfav) favourite.deleteWallpaper(url) else favourite.insertWallpaper(wallpaper_favourite(0, url))
                    refresh.value++
                }
            }
        }
    }
    // Maps every entry, ad ones included with their empty URLs, so pagerState.currentPage picks
    // the same position in this list as in the pager.
    wallpapersetalert1(mainActivity, setalert, urlwithad.map { wallpaper_favourite(0, it.image_url) }, pagerState, circlealert)
    SimpleAlertDialog1(mainActivity, openDialog)
    onboardingLoader(circlealert)
    alerttoast(toast)
}

/**
 * Sheet content: one rounded card holds three actions, the first two built with the nav controller
 * and the third with the activity. A separate card holds a single button that gets the coroutine
 * scope and sheet state.
 */
@Composable
fun BottomSheet(mainActivity: MainActivity, navController: NavHostController, coroutineScope: CoroutineScope, sheetState: ModalBottomSheetState) {
    Column(modifier = Modifier.fillMaxWidth().padding(10.dp)) {
        Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(10.dp)) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                TextButton(onClick = WallpaperDownloadBottomSheetClosure1x1x1x1(navController), content = { WallpaperDownloadBottomSheetClosure1x1x1x2(mainActivity)(this) })
                TextButton(onClick = WallpaperDownloadBottomSheetClosure1x1x1x3(navController), content = { WallpaperDownloadBottomSheetClosure1x1x1x4(mainActivity)(this) })
                TextButton(onClick = WallpaperDownloadBottomSheetClosure1x1x1x5x1(mainActivity), content = { WallpaperDownloadBottomSheetClosure1x1x1x6(mainActivity)(this) })
            }
        }
        Card(modifier = Modifier.fillMaxWidth().padding(top = 10.dp), shape = RoundedCornerShape(10.dp)) {
            TextButton(onClick = WallpaperDownloadBottomSheetClosure1x2x1(coroutineScope, sheetState), content = { WallpaperDownloadBottomSheetClosure1x2x2(mainActivity)(this) })
        }
    }
}

/**
 * Composed only while openDialog is true; a tap outside or back clears it, and the body is a fixed
 * 300 by 180 dp card.
 */
@Composable
fun SimpleAlertDialog1(mainActivity: MainActivity, openDialog: MutableState<Boolean>) {
    if (openDialog.value) {
        AlertDialog(onDismissRequest = { openDialog.value = false }, buttons = {
            Card(modifier = Modifier.width(300.dp).height(180.dp)) {
                WallpaperDownloadSimpleAlertDialog1Closure2x1(mainActivity, openDialog)()
            }
        })
    }
}
