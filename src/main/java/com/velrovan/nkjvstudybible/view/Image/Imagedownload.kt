/*
 * Composable screens for paging through image quotes and saved text quotes. singleimage requests
 * the image list once per process through fetchbody, keeps it in imageshown and hands its URLs to
 * imagepager. favouriteScreen feeds imagepager the stored favourite image URLs instead. imagepager
 * and favouritequotes show a favourite toggle keyed on a refresh counter that each toggle bumps,
 * so the check reruns. saveimage and shareimage download a bitmap through urlbitmap while
 * circlealert is on, then pass it on to be stored or shared.
 */
package com.velrovan.nkjvstudybible.view.image

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Wallpaper
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.ActivityCompat
import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import coil.compose.SubcomposeAsyncImage
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.nkjvstudybible.Entity.roomEntity.imagefavourite
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.alerttoast
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.view.Image.imageshown
import com.velrovan.nkjvstudybible.view.REQUEST_CODE
import com.velrovan.nkjvstudybible.view.initShareIntent
import com.velrovan.nkjvstudybible.view.onboardingLoader
import com.velrovan.nkjvstudybible.view.saveMediaToStorage
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.verseeditor.quotesLoading
import com.velrovan.nkjvstudybible.view.verseeditor.quotesTopBar
import com.velrovan.nkjvstudybible.view.wallpaper.SimpleAlertDialogimage
import com.velrovan.nkjvstudybible.viewModel.imagefavourite_viewModel
import com.velrovan.nkjvstudybible.viewmodel.newviewmodel
import com.velrovan.nkjvstudybible.viewmodel.textFavouriteviewmodel
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Process-wide flag. Once set, every later singleimage skips the request and starts with loaded
 * already true, showing whatever imageshown holds.
 */
var imdown = false

/**
 * index must parse as an Int, or toInt throws NumberFormatException.
 */
@Composable
fun singleimage(index: String, mainActivity: MainActivity, navController: NavHostController, value: String, id: String) {
    // The flag's value is copied into the state only on first composition. A second visit
    // therefore starts already loaded.
    val loaded = remember { mutableStateOf(imdown) }
    SideEffect { // fetch after the composition that made the loading state is applied, so its answer is not lost
    // The flag is set before the request goes out, so recompositions during the request cannot
    // start a second one.
    if (!imdown) {
        imdown = true
        fetchbody(
            ViewModelProvider(mainActivity).get(newviewmodel::class.java)
                .Imageshow(id, "Andorid", "com.velrovan.nkjvstudybible", "1.0.4", "hsjd", "adjhf"), loaded
        ) { imageshown = it }
    }
    }
    // Until loaded turns true, quotesLoading is passed false for the content; once it does, the
    // pager composes.
    quotesLoading(loaded.value, false, background = Color.Transparent) {
        // If the request failed or returned no list, this becomes empty and the pager has no
        // pages.
        imagepager(mainActivity, navController, value, imageshown?.data?.img_list?.map { it.image_url } ?: emptyList(), index.toInt())
    }
}

/**
 * position must parse as an Int, or toInt throws NumberFormatException.
 */
@Composable
fun favouriteScreen(navController: NavHostController, mainActivity: MainActivity, position: String) {
    val favourite = ViewModelProvider(mainActivity).get(imagefavourite_viewModel::class.java)
    // The list is read only on first composition. Unfavouriting an image here leaves its page in
    // place until the screen is composed anew.
    val urls = remember { favourite.getAllImages().map { it.image_url } }
    imagepager(mainActivity, navController, mainActivity.resources.getString(R.string.label_image_quotes), urls, position.toInt())
}

/**
 * index is the starting page and must parse as an Int.
 */
@Composable
fun favouritequotes(navController: NavHostController, mainActivity: MainActivity, index: String) {
    val textviewmodel = ViewModelProvider(mainActivity).get(textFavouriteviewmodel::class.java)
    // Remembered once, so the page count stays fixed for this visit even when quotes are
    // unfavourited.
    val quotes = remember { textviewmodel.AlltextAfterDelete() }
    val pagerState = rememberPagerState(index.toInt())
    // Bumped by the favourite toggle to force isfav to be recomputed.
    val refresh = remember { mutableStateOf(0) }
    // topbarcolor returns an ARGB Int, used below as the card colour.
    val background = topbarcolor(mainActivity)
    Column(modifier = Modifier.fillMaxSize().background(mediabackground(mainActivity))) {
        quotesTopBar(mainActivity, mainActivity.resources.getString(R.string.label_text_quotes)) { navController.popBackStack() }
        // weight(1f) gives the pager all height left by the top bar and the action row.
        HorizontalPager(count = quotes.size, state = pagerState, modifier = Modifier.weight(1f)) { page ->
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                backgroundColor = Color(background),
                shape = RoundedCornerShape(10.dp)
            ) {
                Text(
                    text = quotes[page].text,
                    modifier = Modifier.padding(20.dp),
                    color = Color.White,
                    fontSize = utils.textcontent.sp,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Center
                )
            }
        }
        // Guard needed because quotes[pagerState.currentPage] would throw on an empty list.
        if (quotes.isNotEmpty()) {
            val quote = quotes[pagerState.currentPage]
            // Keyed on the quote id and refresh. Paging to another quote or toggling reruns
            // checkfavimage; otherwise the value is kept.
            val isfav = remember(quote.text_id, refresh.value) { textviewmodel.checkfavimage(quote.text_id) }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp),
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                // Shares the quote's text only, through initShareIntent.
                Icon(Icons.Default.Share, "", Modifier
                    .size(utils.iconfortopbar.dp)
                    .clickable { initShareIntent(mainActivity, quote.text) })
                // utils.like goes through toColorInt, so it must be a string
                // android.graphics.Color.parseColor accepts.
                Icon(if (isfav) Icons.Default.Favorite else Icons.Default.FavoriteBorder, "", Modifier
                    .size(utils.iconfortopbar.dp)
                    .clickable {
                        // The choice comes from isfav as last computed, and the next line forces a
                        // fresh check. Tapping twice inserts then deletes.
                        if (isfav) textviewmodel.deleteimage(quote.text_id) else textviewmodel.insertimages(quote)
                        // Changing refresh is what updates the icon, because isfav is only
                        // recomputed when its keys change.
                        refresh.value++
                    }, tint = Color(utils.like.toColorInt()))
            }
        }
    }
}

// Pager over image urls: save to the gallery, share, favourite, and a report sheet
@Composable
fun imagepager(mainActivity: MainActivity, navController: NavHostController, title: String, urls: List<String>, index: Int) {
    // The sheet starts hidden. It opens only from the top bar's onMore and closes from its last
    // button or from back.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val scope = rememberCoroutineScope()
    // index is the starting page. The URLs come from the caller and are not remembered here.
    val pagerState = rememberPagerState(index)
    val favourite = ViewModelProvider(mainActivity).get(imagefavourite_viewModel::class.java)
    val refresh = remember { mutableStateOf(0) }
    // The three flags drive the dialogs composed after the layout: alert for the permission
    // explanation, circlealert for the loader during downloads, and toast for alerttoast.
    val alert = remember { mutableStateOf(false) }
    val circlealert = remember { mutableStateOf(false) }
    val toast = remember { mutableStateOf(false) }

    // Enabled only while the sheet is visible, so back hides the sheet first. Once it is hidden,
    // back falls through to normal handling.
    BackHandler(sheetState.isVisible) { scope.launch { sheetState.hide() } }
    // Sheet actions in order: terms, privacy, a share intent carrying "Report", and hiding the
    // sheet.
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            TextButton(onClick = { navController.navigate(Screen.termsandCondition.route) }, content = ComposableSingletonsImagedownloadKtClosure10)
            TextButton(onClick = { navController.navigate(Screen.privacy.route) }, content = ComposableSingletonsImagedownloadKtClosure11)
            TextButton(onClick = { initShareIntent(mainActivity, "Report") }, content = ComposableSingletonsImagedownloadKtClosure2)
            TextButton(onClick = { scope.launch { sheetState.hide() } }, content = ComposableSingletonsImagedownloadKtClosure3)
        }
    ) {
        Column(modifier = Modifier.fillMaxSize().background(mediabackground(mainActivity))) {
            // Back pops the navigation stack, and onMore opens the sheet.
            quotesTopBar(mainActivity, title, onMore = { scope.launch { sheetState.show() } }) { navController.popBackStack() }
            // One page per URL. With an empty list the pager has no pages and the guard below
            // skips the action row.
            HorizontalPager(count = urls.size, state = pagerState, modifier = Modifier.weight(1f)) { page ->
                Card(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(10.dp)
                ) {
                    // ContentScale.Fit keeps the whole image visible inside the padded card.
                    SubcomposeAsyncImage(
                        model = urls[page],
                        contentDescription = "",
                        contentScale = ContentScale.Fit,
                        content = ComposableSingletonsImagedownloadKtClosure
                    )
                }
            }
            // Guard needed because urls[pagerState.currentPage] would throw on an empty list.
            if (urls.isNotEmpty()) {
                val url = urls[pagerState.currentPage]
                // Keyed on url and refresh, so checkImage runs again after a page change or a
                // toggle.
                val isfav = remember(url, refresh.value) { favourite.checkImage(url) }
                // onWallpaper is null here, so imageactions shows no wallpaper icon in this pager.
                imageactions(mainActivity, url, alert, circlealert, toast, isfav, null) {
                    // imagefavourite is built with 0 and the url. Unfavouriting deletes by url.
                    if (isfav) favourite.deleteImage(url) else favourite.insertImage(imagefavourite(0, url))
                    refresh.value++
                }
            }
        }
    }
    // Placed after the sheet layout so these overlays compose above it, each shown only while its
    // flag is true.
    SimpleAlertDialogimage(mainActivity, alert)
    onboardingLoader(circlealert)
    alerttoast(toast)
}

// The row under an image pager: save to the gallery, set as wallpaper (where onWallpaper is given), share and favourite
@Composable
fun imageactions(
    mainActivity: MainActivity,
    url: String,
    alert: MutableState<Boolean>,
    circlealert: MutableState<Boolean>,
    toast: MutableState<Boolean>,
    isfav: Boolean,
    onWallpaper: (() -> Unit)?,
    onFavourite: () -> Unit
) {
    // Extra 5.dp on the bottom padding on top of utils.bottompaddingforiconsindownloadpage.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = utils.toppaddingforiconsindownloadpage.dp, bottom = utils.bottompaddingforiconsindownloadpage.dp + 5.dp),
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // saveimage may only ask for permission and return, so a first tap can end with no
        // download.
        Icon(Icons.Default.Download, "", Modifier
            .size(utils.iconfortopbar.dp)
            .clickable { saveimage(mainActivity, url, alert, circlealert, toast) })
        // The wallpaper icon exists only when a handler is given, so the row has three or four
        // icons.
        if (onWallpaper != null) {
            Icon(Icons.Default.Wallpaper, "", Modifier
                .size(utils.iconfortopbar.dp)
                .clickable(onClick = onWallpaper))
        }
        // shareimage downloads the bitmap first, with the loader shown.
        Icon(Icons.Default.Share, "", Modifier
            .size(utils.iconfortopbar.dp)
            .clickable { shareimage(mainActivity, url, circlealert) })
        // The icon reflects isfav as passed in. onFavourite must change whatever the caller
        // recomputes isfav from, or the icon will not update.
        Icon(if (isfav) Icons.Default.Favorite else Icons.Default.FavoriteBorder, "", Modifier
            .size(utils.iconfortopbar.dp)
            .clickable(onClick = onFavourite), tint = Color(utils.like.toColorInt()))
    }
}

// Enqueues call: store gets the body of a successful answer; loaded turns true once it is answered or has failed
fun <T> fetchbody(call: Call<T>, loaded: MutableState<Boolean>, store: (T?) -> Unit) {
    // enqueue runs the call asynchronously and reports through exactly one of the two callbacks.
    call.enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            // isSuccessful covers HTTP 200..299 only. A 404 skips store, so the previous stored
            // value stays, yet loaded still turns true below.
            if (response.isSuccessful) {
                store(response.body())
            }
            // Set on every response, successful or not, so the loading view never waits forever on
            // an answered call.
            loaded.value = true
        }

        // Network errors and failures to convert the body land here. They are printed and treated
        // as finished.
        override fun onFailure(call: Call<T>, t: Throwable) {
            println("OnResponse Failure " + t.message)
            loaded.value = true
        }
    })
}

// The background of the media screens: light grey, dark grey in dark mode
fun mediabackground(mainActivity: MainActivity): Color =
    Color((if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) "#454545" else "#f6f6f6").toColorInt())

/**
 * Dark mode gives black. Otherwise the saved theme string is used, with a fixed colour when it is
 * empty. The string must be parseable by toColorInt, or it throws IllegalArgumentException.
 */
fun topbarcolor(mainActivity: MainActivity): Int =
    if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) "#000000".toColorInt()
    else utils.sharedHelper.getString(mainActivity, utils.theme).ifEmpty { "#3e54af" }.toColorInt()

// Downloads an image off the main thread; done gets the bitmap (null on failure) on the main thread
fun urlbitmap(url: String, done: (Bitmap?) -> Unit) {
    object : utils.Companion.AsyncTaskCoroutine<Int?, Bitmap?>() {
        override fun doInBackground(vararg params: Int?): Bitmap? {
            return try {
                // The cast assumes an http or https URL. A bad URL raises MalformedURLException,
                // which is an IOException and ends as null below.
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                // decodeStream returns null when the data is not a decodable image, so done also
                // gets null in that case.
                BitmapFactory.decodeStream(connection.inputStream)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Passes the result unchanged, so callers must handle null.
         */
        override fun onPostExecute(result: Bitmap?) {
            done(result)
        }
    }.execute()
}

fun saveimage(mainActivity: MainActivity, url: String, alert: MutableState<Boolean>, circlealert: MutableState<Boolean>, toast: MutableState<Boolean>) {
    // Only devices below Android 10 (API 29) are checked for WRITE_EXTERNAL_STORAGE. From Q on,
    // the save goes ahead with no permission step.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
        ActivityCompat.checkSelfPermission(mainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
    ) {
        // When Android says an explanation should be shown, the alert dialog opens instead of the
        // system prompt.
        if (ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            alert.value = true
        } else {
            ActivityCompat.requestPermissions(mainActivity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE)
        }
        // Returns without downloading in both cases. The user has to tap save again once
        // permission is granted.
        return
    }
    // The loader shows for the whole download and is cleared in the callback whether or not a
    // bitmap arrived.
    circlealert.value = true
    urlbitmap(url) {
        circlealert.value = false
        // A null bitmap ends silently. Only a decoded bitmap reaches saveMediaToStorage, which
        // also receives toast.
        if (it != null) saveMediaToStorage(it, mainActivity, toast)
    }
}

fun shareimage(mainActivity: MainActivity, url: String, circlealert: MutableState<Boolean>) {
    // Same pattern as saveimage. The loader stays on until the download finishes, and the bitmap
    // is shared only when one arrived.
    circlealert.value = true
    urlbitmap(url) {
        circlealert.value = false
        if (it != null) utils.shareImageBitmap(it, "", mainActivity)
    }
}
