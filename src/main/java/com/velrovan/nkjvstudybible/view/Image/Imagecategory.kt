/*
 * Builds a two-page quotes screen: the first page shows a grid of image-quote categories and the
 * second a grid of text-quote categories, each loaded over Retrofit. quotes sends each request
 * only while its utils flag is false, and it sets the flag before enqueueing. The callbacks store
 * the body in the file-level imageresponse or textresponse and flip a remembered state, which
 * chooses between a spinner and the grid. A row of two tabs above a HorizontalPager clears the
 * matching flag and launches a pager closure in a coroutine. Each page first checks a network
 * state captured at first composition and shows a retry panel when it is false.
 */
package com.velrovan.nkjvstudybible.view.Image

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.Entity.ApiEntity.imagecategory.ImageCategories
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.modell.Textcategor.Textcategor
import com.velrovan.nkjvstudybible.ui.theme.fer
import com.velrovan.nkjvstudybible.view.buttonWord
import com.velrovan.nkjvstudybible.view.checkForInternet
import com.velrovan.nkjvstudybible.view.loadinDialog
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.viewmodel.newviewmodel
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the last parsed image-category body at file level, so it outlives a single composition of
 * quotes. A later composition where utils.im is already true shows this value without sending a
 * new request. It is written only in the image callback and read by page 0.
 */
var imageresponse: ImageCategories? = null
/**
 * Font size in sp for both tab labels. quotes rewrites it on every composition, as 23 on a tab
 * device and 15 otherwise.
 */
var size = 0
/**
 * Holds the last text-category body at file level. It is written only by the text callback and
 * read by page 1 to decide between the grid and the error text.
 */
var textresponse: Textcategor? = null

/**
 * Composes the whole screen and starts its network requests as a side effect during composition.
 * Data moves from the two enqueued Retrofit calls into the file-level responses and the remembered
 * loading states, then into the pager pages. The flag check must run after the remember calls: the
 * states take utils.im and utils.textqu as they stood before this composition flips them. The
 * activity serves as the ViewModelProvider owner, the resource source and the sharedHelper
 * context, and navController is passed to the back, library and grid closures.
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalPagerApi
@Composable
fun quotes(mainActivity: MainActivity, navController: NavHostController) {
    // The initial value is read from utils.im before the check below sets it to true. On a first
    // visit (im false), the state starts false, so the spinner shows until a callback sets it. If
    // im is already true, it starts true and page 0 renders straight from the cached
    // imageresponse. Because of remember, later changes to utils.im do not reset it.
    val islaoding = remember { mutableStateOf(utils.im) }
    // Same pattern as islaoding, for the text request. Its starting value is utils.textqu before
    // the text block flips it, and only the text callbacks set it to true.
    val isloading = remember { mutableStateOf(utils.textqu) }
    // Reassigns the file-level size on each composition. For example, a device that
    // utils.isTabDevice reports as a tablet gets 23 sp tab labels, and any other device gets 15
    // sp.
    size = if (utils.isTabDevice(mainActivity))
        23
    else
        15
    // Scope tied to this composition. The tab click handlers launch the pager closures in it,
    // because they cannot suspend from an onClick lambda.
    val coroutineScope = rememberCoroutineScope()
    val pagerState = rememberPagerState()

    // status bar / top bar color
    val background = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark))
        "#000000".toColorInt()
    else
        if (utils.sharedHelper.getString(mainActivity, utils.theme).isNullOrEmpty())
            "#3e54af".toColorInt()
        else
            utils.sharedHelper.getString(mainActivity, utils.theme).toColorInt()
    // Guards the image request so it is enqueued once per false-to-true cycle of utils.im. The
    // flag is set before enqueue, so a recomposition that happens while the call is in flight does
    // not send a duplicate.
    if (!utils.im) {
        utils.im = true

        // Gets the activity-scoped newviewmodel, so the text block below and this block share one
        // instance.
        var viewModel = ViewModelProvider(mainActivity).get(newviewmodel::class.java)
        try {
            try {
                // The four string arguments are passed as literals. enqueue runs the call
                // asynchronously and reports back through one of the two callbacks below. The
                // surrounding try blocks catch only exceptions thrown while building or enqueueing
                // the call, not errors raised later inside the network request.
                viewModel.Imagecategories("41", "Andorid", "com.velrovan.nkjvstudybible", "1.0.4")
                    .enqueue(object : Callback<ImageCategories?> {
                        override fun onResponse(
                            call: Call<ImageCategories?>,
                            response: Response<ImageCategories?>
                        ) {
                            try {
                                try {
                                    // An HTTP error code still ends loading. islaoding becomes
                                    // true while imageresponse keeps its old value, so page 0
                                    // shows either the cached grid or the "something went wrong"
                                    // text.
                                    if (!response.isSuccessful) {
                                        println("imageresponse fault")
                                        islaoding.value = true
                                        loadinDialog.value = false
                                        return
                                    }
                                    // A null body makes the !! reads below throw a
                                    // NullPointerException. The generic Exception catch only
                                    // prints it, so islaoding and loadinDialog keep their current
                                    // values.
                                    imageresponse = response.body()
                                    println("imageresponse_whatcan i do" + imageresponse!!.data)
                                    println("imageresponse_whatcan i do" + imageresponse!!.result)
                                    println("imageresponse_whatcan i do" + imageresponse!!.msg)
                                    // Only a result of "1" marks loading done here. Any other
                                    // result leaves islaoding unchanged, although the body is
                                    // already stored and the dialog is cleared below.
                                    if (imageresponse!!.result == "1") {
                                        islaoding.value = true
                                    }
                                    // Cleared on every path through a successful HTTP response,
                                    // whatever the result value is.
                                    loadinDialog.value = false
                                } catch (e: SocketTimeoutException) {
                                    e.printStackTrace()
                                }
                            } catch (e: SocketException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // Transport failures (timeouts, no connection) arrive here instead of
                        // onResponse. They also end loading, so page 0 falls through to the grid
                        // or the error-text branch, depending on whatever imageresponse already
                        // holds.
                        override fun onFailure(call: Call<ImageCategories?>, t: Throwable) {
                            try {
                                try {
                                    println("OnResponse Failure " + t.message)
                                    islaoding.value = true
                                    loadinDialog.value = false
                                } catch (e: SocketTimeoutException) {
                                    e.printStackTrace()
                                }
                            } catch (e: SocketException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
            } catch (e: SocketException) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Same once-per-flag guard as the image block, keyed on utils.textqu and feeding isloading and
    // textresponse.
    if (!utils.textqu) {
        utils.textqu = true

        // Returns the same activity-scoped instance that the image block obtained.
        var viewModel = ViewModelProvider(mainActivity).get(newviewmodel::class.java)
        try {
            try {
                // Both arguments are literal strings. The result is delivered asynchronously to
                // the callbacks below.
                viewModel.textcategory("74", "0")
                    .enqueue(object : Callback<Textcategor?> {
                        override fun onResponse(
                            call: Call<Textcategor?>,
                            response: Response<Textcategor?>
                        ) {
                            try {
                                try {
                                    // An HTTP error sets isloading to true without touching
                                    // textresponse, so page 1 then decides between grid and error
                                    // text from whatever it held before.
                                    if (!response.isSuccessful) {
                                        println("imageresponse fault")
                                        isloading.value = true
                                        loadinDialog.value = false
                                        return
                                    }
                                    // As with the image body, a null body here throws at the !!
                                    // that follows, and the outer catch only prints it.
                                    textresponse = response.body()
                                    println("imageresponse_whatcan i do" + textresponse!!.data)
                                    println("imageresponse_whatcan i do" + textresponse!!.result)

                                    // Only a result of "1" ends the text spinner on the success
                                    // path.
                                    if (textresponse!!.result == "1") {
                                        isloading.value = true
                                    }
                                    loadinDialog.value = false
                                } catch (e: SocketTimeoutException) {
                                    e.printStackTrace()
                                }
                            } catch (e: SocketException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                        // Network-level failure of the text call. It ends the spinner and clears
                        // the dialog, so page 1 shows the error text unless an earlier
                        // textresponse with data remains.
                        override fun onFailure(call: Call<Textcategor?>, t: Throwable) {
                            try {
                                try {
                                    println("OnResponse Failure " + t.message)
                                    isloading.value = true
                                    loadinDialog.value = false
                                } catch (e: SocketTimeoutException) {
                                    e.printStackTrace()
                                }
                            } catch (e: SocketException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
            } catch (e: SocketException) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    // The MutableState is remembered, so checkForInternet runs only on first composition. A new
    // AtomicReference wraps that same state on each composition, and the retry closures receive
    // the wrapper so they can read and update the shared value.
    val networkStatus = AtomicReference(remember { mutableStateOf(checkForInternet(mainActivity)) })
    // The list holds two entries, so the pager below has exactly pages 0 and 1, matching the two
    // when branches. Only its size is used in this function.
    val tabTitles = remember {
        mutableListOf<String>(
            mainActivity.resources.getString(R.string.label_Quotes), mainActivity.resources.getString(
                R.string.label_textQuotes
            )
        )
    }
    // Screen background follows the dark flag from sharedHelper and is re-read on every
    // composition.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Color(
                    if (utils.sharedHelper.getBoolean(mainActivity, utils.dark))
                        "#454545".toColorInt()
                    else
                        "#f6f6f6".toColorInt()
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Uses the background computed above: the dark flag wins, otherwise the stored theme
        // string is used, and the built-in default applies when that string is null or empty.
        TopAppBar(
            modifier = Modifier.height(70.dp),
            backgroundColor = Color(background)
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(background))
            ) {
                // Back arrow at the left edge. indication = null with the shared
                // utils.interactionSource means no ripple. The click handler is built from
                // navController by ImagecategoryQuotesClosure3x1x1x1.
                Icon(
                    imageVector = Icons.Default.KeyboardArrowLeft,
                    contentDescription = "",
                    modifier = Modifier
                        .size(utils.iconfortopbar.dp)
                        .align(Alignment.CenterStart)
                        .clickable(
                            interactionSource = utils.interactionSource,
                            indication = null,
                            onClick = ImagecategoryQuotesClosure3x1x1x1(navController)
                        ),
                    tint = Color.White
                )
                Text(
                    text = stringResource(id = R.string.label_Quotes),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = utils.fontsizefortoppar.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(
                        Font(
                            R.font.regular
                        )
                    )
                )


                // Library icon at the right edge, with its click handler built from pagerState and
                // navController. buttonWord is applied before padding and align, so it receives
                // the unpadded size.
                Icon(
                    painter = painterResource(id = R.drawable.faved),
                    contentDescription = "",
                    modifier = Modifier
                        .size(utils.iconfortopbar.dp)
                        .buttonWord(stringResource(R.string.mylibrary), Alignment.End)
                        .padding(end = 5.dp)
                        .align(Alignment.CenterEnd)
                        .clickable(
                            interactionSource = utils.interactionSource,
                            indication = null,
                            onClick = ImagecategoryQuotesClosure3x1x1x2(pagerState, navController)
                        ),
                    tint = Color(utils.like.toColorInt())
                )


            }


        }
        // Content area under the top bar: the tab row followed by the pager.
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Two equal-weight tabs share the full width of a 60 dp row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .background(Color.White),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // Image tab. Its height shrinks to 55 dp while the pager is on page 0, so with
                // currentPage 0 this tab is 55 dp and the text tab is 60 dp. The white row shows
                // in the 5 dp gap.
                Column(
                    modifier = Modifier
                        .clickable {
                            // Clearing the flag lets the guard at the top of quotes enqueue the
                            // image request again on the next recomposition. The remembered
                            // islaoding is not reset, so no spinner is shown for that reload.
                            utils.im = false
                            coroutineScope.launch(block = ImagecategoryQuotesClosure3x2x1x1x1(pagerState))
                        }
                        .weight(1f)
                        .height(if (pagerState.currentPage == 0) 55.dp else 60.dp)
                        .background(
                            Color(
                                if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) "#b3b1b1".toColorInt() else
                                    background
                            )
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = stringResource(id = R.string.label_image_quotes),
                        color = Color.White,
                        fontSize = size.sp,
                        fontFamily = FontFamily(
                            Font(
                                R.font.regular
                            )
                        )
                    )
                }
                // Text tab. It mirrors the image tab, so it is 55 dp tall while currentPage is 1.
                Column(
                    modifier = Modifier
                        .clickable {
                            // Re-arms the text request for the next recomposition in the same way
                            // as the image tab. isloading keeps its current value.
                            utils.textqu = false
                            coroutineScope.launch(block = ImagecategoryQuotesClosure3x2x1x3x1(pagerState))
                        }
                        .weight(1f)
                        .height(if (pagerState.currentPage == 1) 55.dp else 60.dp)
                        .background(
                            Color(
                                if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) "#b3b1b1".toColorInt() else background
                            )
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = stringResource(id = R.string.label_text_quotes),
                        color = Color.White,
                        fontSize = size.sp,
                        fontFamily = FontFamily(
                            Font(
                                R.font.regular
                            )
                        )
                    )
                }

            }
            // Page count comes from tabTitles, which is 2. The lambda receives each page index and
            // branches on it.
            HorizontalPager(
                count = tabTitles.size,
                state = pagerState
            ) { page ->

                when (page) {
                    0 -> {
                        // The network state is checked before loading state, so offline always
                        // shows the retry panel, even when cached data exists.
                        if (!networkStatus.get()!!.value) {
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(150.dp)
                                ) {
                                    Image(
                                        painter = painterResource(id = R.drawable.nowifi),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(40.dp)
                                            .align(Alignment.TopCenter)
                                    )
                                    Spacer(modifier = Modifier.padding(10.dp))
                                    Text(
                                        text = stringResource(id = R.string.no_internet_desc),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .align(Alignment.Center),
                                        fontFamily = FontFamily(
                                            Font(
                                                R.font.regular
                                            )
                                        ),
                                        textAlign = TextAlign.Center
                                    )
                                    // The retry handler receives networkStatus and the activity,
                                    // and the button content is drawn by a closure that receives
                                    // the activity.
                                    OutlinedButton(
                                        onClick = ImagecategoryQuotesClosure3x2x2x1x1x1(networkStatus, mainActivity),
                                        modifier = (Modifier.align(Alignment.BottomCenter)),
                                        shape = RoundedCornerShape(20.dp),
                                        border = BorderStroke(2.dp, fer),
                                        content = { ImagecategoryQuotesClosure3x2x2x1x1x2(mainActivity)(this) }
                                    )
                                }
                            }
                        }
                        else {
                            // False until an image callback sets it, or from the start when
                            // utils.im was already true at first composition.
                            if (!islaoding.value) {
                                Column(
                                    modifier = Modifier.fillMaxSize(),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    CircularProgressIndicator()

                                }
                            }
                            else {
                                // A grid is shown only when a body exists and its category_list is
                                // non-empty. A null body or an empty or null list both show the
                                // error text.
                                if (imageresponse != null && !imageresponse!!.data.category_list.isNullOrEmpty()) {
                                    LazyVerticalGrid(
                                        columns = GridCells.Fixed(2),
                                        modifier = Modifier.fillMaxSize(),
                                        content = ImagecategoryQuotesClosure3x2x2x4(navController, mainActivity)
                                    )
                                } else {
                                    Column(
                                        modifier = Modifier.fillMaxSize(),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        Text(text = stringResource(id = R.string.label_something_went_wrong),
                                            fontFamily = FontFamily(Font(R.font.regular)))
                                    }
                                }
                            }
                        }
                    }
                    1 -> {
                        // Same offline check as page 0, reading the same shared network state.
                        if (!networkStatus.get()!!.value) {
                            Column(
                                modifier = Modifier.fillMaxSize(),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(150.dp)
                                ) {
                                    Image(
                                        painter = painterResource(id = R.drawable.nowifi),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .size(40.dp)
                                            .align(Alignment.TopCenter)
                                    )
                                    Spacer(modifier = Modifier.padding(10.dp))
                                    Text(
                                        text = stringResource(id = R.string.no_internet_desc),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .align(Alignment.Center),
                                        fontFamily = FontFamily(
                                            Font(
                                                R.font.regular
                                            )
                                        ),
                                        textAlign = TextAlign.Center
                                    )
                                    // Retry button for page 1, wired to its own pair of closures
                                    // but with the same inputs as page 0.
                                    OutlinedButton(
                                        onClick = ImagecategoryQuotesClosure3x2x2x5x1x1(networkStatus, mainActivity),
                                        modifier = (Modifier.align(Alignment.BottomCenter)),
                                        shape = RoundedCornerShape(20.dp),
                                        border = BorderStroke(2.dp, fer),
                                        content = { ImagecategoryQuotesClosure3x2x2x5x1x2(mainActivity)(this) }
                                    )
                                }
                            }
                        }
                        else {
                            // Spinner while the text request has not yet set isloading.
                            if (!isloading.value) {
                                Column(
                                    modifier = Modifier.fillMaxSize(),
                                    verticalArrangement = Arrangement.Center,
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    CircularProgressIndicator()

                                }
                            }
                            else{
                                // Requires a stored body whose data is non-empty. The grid closure
                                // receives only navController and does not receive the activity.
                                if (textresponse != null && !textresponse!!.data.isNullOrEmpty()) {
                                    LazyVerticalGrid(
                                        columns = GridCells.Fixed(2),
                                        modifier = Modifier.fillMaxSize(),
                                        content = ImagecategoryQuotesClosure3x2x2x8(navController)
                                    )
                                } else {
                                    Column(
                                        modifier = Modifier.fillMaxSize(),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        Text(text = stringResource(id = R.string.label_something_went_wrong),
                                            fontFamily = FontFamily(Font(R.font.regular)))
                                    }
                                }
                            }

                        }
                    }
                }
                // Registered inside the pager content, so each composed page adds its own back
                // handler built from navController.
                BackHandler(onBack = ImagecategoryQuotesClosure3x2x2x9(navController))

            }
        }
    }
}
