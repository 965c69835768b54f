package com.velrovan.nkjvstudybible.view.wallpaper

import android.app.WallpaperManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Wallpaper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.nkjvstudybible.Entity.roomEntity.wallpaper_favourite
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.alerttoast
import com.velrovan.nkjvstudybible.view.image.saveimage
import com.velrovan.nkjvstudybible.view.image.shareimage
import com.velrovan.nkjvstudybible.view.image.topbarcolor
import com.velrovan.nkjvstudybible.view.image.urlbitmap
import com.velrovan.nkjvstudybible.view.onboardingLoader
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.viewModel.wallpaper_favourite_viewModel
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

@Composable
fun wallpaperfavourite(navController: NavHostController, mainActivity: MainActivity, index: String) {
    val favourite = ViewModelProvider(mainActivity)[wallpaper_favourite_viewModel::class.java]
    val getalldata = AtomicReference<List<wallpaper_favourite>?>(remember { favourite.getAllWallpaper() })
    val pagerState = AtomicReference<PagerState?>(rememberPagerState(index.toInt()))
    val alertsett = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    val circlealert = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    val alert = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    val toast = remember { mutableStateOf(false) }
    val refresh = remember { mutableStateOf(0) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color((if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) "#454545" else "#f6f6f6").toColorInt()))
    ) {
        TopAppBar(backgroundColor = Color(topbarcolor(mainActivity))) {
            Box(modifier = Modifier.fillMaxSize()) {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowLeft,
                    contentDescription = "",
                    modifier = Modifier
                        .size(utils.iconfortopbar.dp)
                        .align(Alignment.CenterStart)
                        .clickable(
                            interactionSource = utils.interactionSource,
                            indication = null,
                            onClick = WallfavWallpaperfavouriteClosure2x1x1x1(navController)
                        ),
                    tint = Color.White
                )
                Text(
                    text = mainActivity.resources.getString(R.string.label_wallpapers),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = utils.fontsizefortoppar.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            }
        }
        HorizontalPager(count = getalldata.get()!!.size, state = pagerState.get()!!, modifier = Modifier.weight(1f)) { page ->
            Card(modifier = Modifier.fillMaxSize().padding(10.dp)) {
                WallfavWallpaperfavouriteClosure2x3x1(mainActivity, alertsett, getalldata, pagerState, circlealert, alert, page)()
            }
        }
        if (getalldata.get()!!.isNotEmpty()) {
            val url = getalldata.get()!![pagerState.get()!!.currentPage].favourite_imageurl
            val isfav = remember(url, refresh.value) { favourite.checkWallpaper(url) }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = utils.toppaddingforiconsindownloadpage.dp, bottom = utils.bottompaddingforiconsindownloadpage.dp + 5.dp),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                Icon(Icons.Default.Download, "", Modifier
                    .size(utils.iconfortopbar.dp)
                    .clickable { saveimage(mainActivity, url, alert.get()!!, circlealert.get()!!, toast) })
                Icon(Icons.Default.Wallpaper, "", Modifier
                    .size(utils.iconfortopbar.dp)
                    .clickable { alertsett.get()!!.value = true })
                Icon(Icons.Default.Share, "", Modifier
                    .size(utils.iconfortopbar.dp)
                    .clickable { shareimage(mainActivity, url, circlealert.get()!!) })
                Icon(if (isfav) Icons.Default.Favorite else Icons.Default.FavoriteBorder, "", Modifier
                    .size(utils.iconfortopbar.dp)
                    .clickable {
                        if (isfav) favourite.deleteWallpaper(url) else favourite.insertWallpaper(wallpaper_favourite(0, url))
                        refresh.value++
                    }, tint = Color(utils.like.toColorInt()))
            }
        }
    }
    onboardingLoader(circlealert.get()!!)
    alerttoast(toast)
}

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
    openDialog.value = false
    circlealert.value = true
    urlbitmap(url) {
        try {
            if (it != null) WallpaperManager.getInstance(mainActivity).setBitmap(it, null, true, which)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        circlealert.value = false
    }
}

internal class WallfavWallpapersetalert1Closure2x1x1x1(
    private val mainActivity: MainActivity, private val getallWall: List<wallpaper_favourite>, private val pager: PagerState,
    private val circlealert: MutableState<Boolean>, private val openDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setwallpaper(mainActivity, getallWall[pager.currentPage].favourite_imageurl, WallpaperManager.FLAG_SYSTEM, circlealert, openDialog)
    }
}

internal class WallfavWallpapersetalert1Closure2x1x1x3(
    private val mainActivity: MainActivity, private val getallWall: List<wallpaper_favourite>, private val pager: PagerState,
    private val circlealert: MutableState<Boolean>, private val openDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setwallpaper(mainActivity, getallWall[pager.currentPage].favourite_imageurl, WallpaperManager.FLAG_LOCK, circlealert, openDialog)
    }
}

internal class WallfavWallpapersetalert1Closure2x1x1x5(
    private val mainActivity: MainActivity, private val circlealert: MutableState<Boolean>, private val getallWall: List<wallpaper_favourite>,
    private val pager: PagerState, private val openDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setwallpaper(mainActivity, getallWall[pager.currentPage].favourite_imageurl, WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK, circlealert, openDialog)
    }
}

internal class WallfavWallpapersetalert1Closure2x1x1x7x1(private val openDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
    }
}
