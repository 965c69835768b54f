/*
 * Builds the screen where a user picks a background image for a verse. It loads a category's
 * images through the activity-scoped images_viewmodel, shows them in a three-column grid, and also
 * lets the user pick a photo from the device. Both paths put a Bitmap in utils.imageEditerbitmap
 * and then navigate to the Imageeditor route, passing the index, verse text, book, chapter and
 * view-model string as " /"-separated segments. verseimage creates the selected-index state and
 * the bottom-sheet state, and hands both to the grid cells and to ShareBottomSheetv.
 * walldownbitmapshare1 downloads an image from a URL on a background task, clears a loading flag,
 * shows a toast on failure and navigates only on success.
 */
package com.velrovan.nkjvstudybible.view.verseeditor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION_CODES
import android.provider.MediaStore
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.ui.theme.fer
import com.velrovan.nkjvstudybible.view.checkForInternet
import com.velrovan.nkjvstudybible.view.onboardingLoader
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.viewModel.Apiviewmodel_viewmodel.images_viewmodel
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Cell height in dp, read by VerseditorVerseimageClosure3x2x1. verseimage overwrites it on every
 * composition: 250 on tablets, 150 otherwise.
 */
var selectedheight = 0
/**
 * verseimage sets this to 100 for both tablet and phone layouts.
 */
var selectedwidth = 0
var indexcurrent = 0

/**
 * Composable image-picker screen for one category. When offline it shows a retry view, while
 * loading it shows a spinner, and once loaded it shows the top bar, the grid and the share sheet.
 * Requires API 30 or higher.
 */
@RequiresApi(VERSION_CODES.R)
@ExperimentalMaterialApi
@ExperimentalFoundationApi
@Composable
fun verseimage(
    mainActivity: MainActivity,
    navController: NavHostController,
    index: String?,
    indextext: String?,
    imagecategoryid: String,
    imagecategoryname: String,
    booknum: String?,
    chapternum: String?,
    bibleviewmodels: String?
) {
    // ViewModelProvider uses the activity as owner, so every composition gets the same
    // images_viewmodel instance. A new AtomicReference holder is created on each pass, but it
    // always wraps that same instance.
    val imageview = AtomicReference<images_viewmodel?>(ViewModelProvider(mainActivity)[images_viewmodel::class.java])
    // The bar and button colour is black in dark mode, a fixed default when no theme colour is
    // stored, and otherwise the stored theme string. Color.parseColor throws
    // IllegalArgumentException on a string it can't parse.
    var statuebarColor = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
        Color.parseColor("#000000")
    } else if (utils.sharedHelper.getString(mainActivity, utils.theme).isNullOrEmpty()) {
        Color.parseColor("#3e54af")
    } else {
        Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme))
    }
    // Connectivity is checked only on first composition. Only the Retry button updates it
    // afterwards, so a later loss of connection doesn't switch to the offline view by itself.
    var networkStatus by remember {
        mutableStateOf(value = checkForInternet(mainActivity))
    }
    // Re-runs whenever the category id or networkStatus changes. For example, Retry flipping
    // networkStatus from false to true starts a fresh load. vars is cleared first, so the spinner
    // branch is taken until vars becomes true again.
    LaunchedEffect(imagecategoryid, networkStatus) {
    imageview.get()!!.vars = false
    imageview.get()!!.images(imagecategoryid,"Andorid","com.velrovan.nkjvstudybible","1.0.4","hsjd","adjhf")
    }

    // The sheet starts hidden and skips the half-expanded stop. The same state object goes to the
    // grid cells and to ShareBottomSheetv.
    val ShareBottomSheet =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // Holds the URI returned by the picker, which is null when the user cancels.
    var getimgaeUri = remember {
        mutableStateOf<Uri?>(null)
    }
    // Index of the chosen item, remembered across recompositions. It is shared by the grid closure
    // and the sheet, and becomes the first route segment after the screen name.
    val indexxx = AtomicReference<MutableState<Int>?>(remember {
        mutableStateOf(0)
    })

    // Only the cell height differs between device classes.
    if (utils.TabDevice(mainActivity)) {
        selectedwidth = 100
        selectedheight = 250
    } else {
        selectedwidth = 100
        selectedheight = 150
    }

    if (networkStatus){

    // vars is reset to false at the start of every load, so a centred spinner shows until the view
    // model reports the images are ready.
    if (!imageview.get()!!.vars)
    {
        Column(modifier = Modifier
            .fillMaxSize(),horizontalAlignment = Alignment.CenterHorizontally,verticalArrangement = Arrangement.Center){
            CircularProgressIndicator(
            )
        }

    }
    else{
        // GetContent launcher, handed to the grid cell builder. It takes a MIME-type string and
        // returns a content URI or null.
        val launcher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.GetContent()
        ) {
            // The URI is stored before the null check, so a cancelled pick leaves the state null
            // and the let block skips both decoding and navigation.
            getimgaeUri.value = it

            getimgaeUri.value?.let {
                // API 30 and 31 (below S_V2) decode with MediaStore.Images.Media.getBitmap; API 32
                // and up decode through ImageDecoder from a content-resolver source.
                val bitmap =
                    when (Build.VERSION.SDK_INT < VERSION_CODES.S_V2) {
                        true -> MediaStore.Images.Media.getBitmap(
                            mainActivity.contentResolver,
                            it
                        )
                        false -> {
                            val source = ImageDecoder.createSource(
                                mainActivity.contentResolver,
                                it
                            )
                            ImageDecoder.decodeBitmap(source)
                        }
                    }
                // The bitmap travels through the shared utils field because the route carries only
                // text.
                utils.imageEditerbitmap=bitmap
                // Route segments are joined by " /" (a space, then a slash). For example, index 4,
                // indextext "John 3:16", booknum "43", chapternum "3" and bibleviewmodels "v1"
                // give route + " /4 /John 3:16 /43 /3 /v1". Null arguments appear as the text
                // "null", and a slash inside indextext adds an extra segment.
                navController.navigate(
                    Screen.Imageeditor.route + " /" + indexxx.get()!!.value + " /"+indextext+" /" + booknum + " /" + chapternum + " /" +bibleviewmodels
                )

            }

        }

        // hide and openDialog are owned here and passed to the sheet, which resets both to false
        // when it heads to HalfExpanded, and to its Continue handler.
        val hide =
            remember {
                mutableStateOf(false)
            }
        val openDialog = remember { mutableStateOf(false) }
        // Scope tied to this composition. It is passed to the grid cells together with the sheet
        // state, so they can run suspend calls on the sheet.
        val coroutineScope = rememberCoroutineScope()
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {


            TopAppBar(
                title = {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // Back arrow. Its click handler comes from
                        // VerseditorVerseimageClosure3x1x1x1, built with navController.
                        Icon(
                            imageVector = Icons.Default.KeyboardArrowLeft,
                            contentDescription = "",
                            modifier = Modifier
                                .size(utils.iconfortopbar.dp)
                                .align(Alignment.CenterStart)
                                .clickable(onClick = VerseditorVerseimageClosure3x1x1x1(navController)),
                            tint = androidx.compose.ui.graphics.Color.White
                        )
                        Text(
                            text = imagecategoryname,
                            modifier = Modifier
                                .align(Alignment.Center),
                            color = androidx.compose.ui.graphics.Color.White,
                            fontSize = utils.fontsizefortoppar.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.regular))
                        )
                    }
                },
                modifier = Modifier.height(70.dp),
                backgroundColor = androidx.compose.ui.graphics.Color(statuebarColor)
            )


            // Three fixed columns; each cell's height comes from selectedheight.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.padding(5.dp)
            ) {
                // Creates one more cell than there are loaded images. For example, 9 images give
                // indices 0 to 9, so the item builder must handle index == images.size, which has
                // no image entry.
                items(
                    imageview.get()!!.images.size + 1,
                    itemContent = VerseditorVerseimageClosure3x2x1(imageview, launcher, indexxx, coroutineScope, ShareBottomSheet)
                )
            }
        }
        // Gets the same index state and sheet state as the grid cells, plus the unwrapped view
        // model and the bar colour for its button.
        ShareBottomSheetv(
            ShareBottomSheet,
            mainActivity,
            hide,
            openDialog,
            indexxx.get()!!,
            navController,
            indextext,
            imageview.get()!!,
            booknum,
            chapternum,
            statuebarColor,
            bibleviewmodels
        )

    }

}
    else{
        // Offline view: a 150dp box with the no-wifi icon at the top, the message in the centre
        // and Retry at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center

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
                        .align(alignment = Alignment.TopCenter)
                )
                Spacer(modifier = Modifier.padding(10.dp))
                Text(
                    text = stringResource(R.string.no_internet_desc),
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(alignment = Alignment.Center),textAlign = TextAlign.Center,fontFamily = FontFamily(Font(R.font.regular))
                )
                // Re-checks connectivity. If the result is now true, the screen recomposes into
                // the online branch, and the LaunchedEffect keyed on networkStatus starts a load.
                OutlinedButton(
                    onClick = { networkStatus=checkForInternet(mainActivity) },
                    modifier = Modifier.align(alignment = Alignment.BottomCenter),
                    shape = RoundedCornerShape(20.dp),
                    border = BorderStroke(2.dp, fer)
                ) {
                    Row(verticalAlignment = Alignment.Top) {

                        Icon(painter = painterResource(id = R.drawable.refresh), contentDescription = "", modifier = Modifier.padding(end = 4.dp), tint = fer)


                        Text(text = mainActivity.resources.getString(R.string.feedbace_Retry), color = fer, fontFamily = FontFamily(Font(R.font.regular)))
                    }
                }
            }
        }

    }
}

/**
 * Draws the modal sheet: a card built by VerseditorShareBottomSheetvClosure2x1 for the selected
 * index, a loader overlay, and a Continue button whose handler comes from
 * VerseditorShareBottomSheetvClosure2x2. The handler receives the loading flag, the dialog flags,
 * the navigation arguments and the sheet state.
 */
@RequiresApi(VERSION_CODES.R)
@ExperimentalMaterialApi
@ExperimentalFoundationApi
@Composable
fun ShareBottomSheetv(

    ShareBottomSheet: ModalBottomSheetState,
    mainActivity: MainActivity,
    hide: MutableState<Boolean>,
    openDialog: MutableState<Boolean>,
    index: MutableState<Int>,
    navController: NavHostController,
    indextext: String?,
    imageview: images_viewmodel,
    booknum: String?,
    chapternum: String?,
    statuebarColor: Int,
    BibleViewModels: String?
) {
    // Context holder passed to the card content closure.
    val activecontext = AtomicReference<Context?>(LocalContext.current)
    // This URI state is separate from the one in verseimage and is passed only to the card
    // content.
    val getimgaeUri = remember {
        mutableStateOf<Uri?>(null)
    }
    var bitmap = remember { mutableStateOf<Bitmap?>(null) }
    val coroutineScope = rememberCoroutineScope()


    // Re-runs each time the sheet settles on a new value. Only when the target is HalfExpanded are
    // both flags cleared and the sheet closure launched with the sheet state.
    LaunchedEffect(ShareBottomSheet.currentValue) {
        if (ShareBottomSheet.targetValue == ModalBottomSheetValue.HalfExpanded) {
            hide.value = false
            openDialog.value = false
            coroutineScope.launch(block = VerseditorShareBottomSheetvClosure1x1(ShareBottomSheet))

        }
    }

    // Checks only the upper bound: with 9 images, indices 0 to 9 compose the sheet and 10 does
    // not. The extra last index matches the extra grid cell.
    if (index.value < imageview.images.size + 1) {

        // The main content block is empty; the layout is used only for its sheet.
        ModalBottomSheetLayout(
            sheetContent = {
                Card(
                    modifier = Modifier
                        .padding(5.dp)
                        .fillMaxWidth()
                        .height(utils.heightforimage.dp),
                    content = { VerseditorShareBottomSheetvClosure2x1(index, imageview, getimgaeUri, bitmap, activecontext, navController, indextext, booknum, chapternum, BibleViewModels)() }
                )

                val showLoading = AtomicReference<MutableState<Boolean>?>(remember {
                    // The loader flag starts false and is remembered across sheet recompositions.
                    // onboardingLoader reads it and the Continue handler receives it.
                    mutableStateOf(false)
                })
                onboardingLoader(showLoading.get()!!)

                Button(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 10.dp),
                    onClick = VerseditorShareBottomSheetvClosure2x2(
                        mainActivity,
                        imageview,
                        hide,
                        openDialog,
                        showLoading,
                        index,
                        navController,
                        indextext,
                        booknum,
                        chapternum,
                        BibleViewModels,
                        coroutineScope,
                        ShareBottomSheet
                    ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = androidx.compose.ui.graphics.Color(
                            statuebarColor
                        )
                    )
                )
                {
                    Text(
                        text = stringResource(R.string.Continue),
                        fontWeight = FontWeight.Bold,
                        color = androidx.compose.ui.graphics.Color.White,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        fontSize = 14.sp
                    )
                }

            }
            , sheetState = ShareBottomSheet) {

        }

    }
}

/**
 * Not composable, so it can be called from a click handler. It downloads urls off the main thread,
 * then on completion clears circlealert, shows a toast on failure, or launches the sheet closure
 * and navigates to the editor with the same route format as verseimage.
 */
@RequiresApi(VERSION_CODES.R)
@ExperimentalMaterialApi
@SuppressLint("StaticFieldLeak")
fun walldownbitmapshare1(

    mainActivity: MainActivity,
    urls: String,
    navController: NavHostController,
    index: MutableState<Int>,
    indextext: String?,
    booknum: String?,
    chapternum: String?,
    BibleViewModels: String?,
    coroutineScope: CoroutineScope,
    ShareBottomSheet: ModalBottomSheetState,
    circlealert: MutableState<Boolean>
) {


    // Assigned only in the background step, right before it is read.
    lateinit var bitmap1: Bitmap
    object : utils.Companion.AsyncTaskCoroutine<Int?, Boolean?>() {
        override fun onPreExecute() {
            super.onPreExecute()
        }

        /**
         * Returns false on an IOException or when decodeStream returns null, for example when the
         * data isn't an image. Returns true only after the bitmap is stored.
         */
        override fun doInBackground(vararg params: Int?): Boolean {
            try {
                val url = URL(urls)
                // Initialize a new http url connection
                val connection: HttpURLConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                connection.doInput = true
                // Opens the connection; network errors surface here or on inputStream as
                // IOException.
                connection.connect()
                val input: InputStream = connection.inputStream
                // use closes the stream, then also disconnects whether or not decoding succeeded;
                // only after that does the elvis return false on a null bitmap.
                bitmap1 = input.use { BitmapFactory.decodeStream(it) }.also { connection.disconnect() } ?: return false
                // Stored before returning true, so the bitmap is in place by the time
                // onPostExecute navigates.
                utils.imageEditerbitmap = bitmap1


            } catch (e: IOException) {
                // MalformedURLException from URL() is an IOException too, so a bad address also
                // ends as false.
                e.printStackTrace()
                return false
            }
            return true
        }

        /**
         * A null or false result both count as failure.
         */
        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)

            // The loading flag is cleared before branching, so the loader is dismissed on both
            // success and failure.
            circlealert.value = false
            if (result != true) {
                utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.label_something_went_wrong))
                return
            }
            // The sheet closure is launched before navigating away.
            coroutineScope.launch(block = VerseditorShareBottomSheetvClosure1x1(ShareBottomSheet))

            // Uses the same " /" route format as verseimage, taking the index from the shared
            // state.
            navController.navigate(
                Screen.Imageeditor.route + " /" + index.value + " /"+indextext+" /" + booknum + " /" + chapternum + " /" +BibleViewModels
            )
        }
    }.execute()
}

/**
 * Builds the grid's item lambda. Each cell is a Card selectedheight dp tall with 5dp padding, and
 * its content comes from VerseditorVerseimageClosure3x2x1x1, called with the cell index and the
 * shared view model, launcher, index state, scope and sheet state. selectedheight is read when
 * each cell is composed, so it uses the value verseimage set on that pass.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun VerseditorVerseimageClosure3x2x1(
    imageview: AtomicReference<images_viewmodel?>,
    launcher: ManagedActivityResultLauncher<String, Uri?>,
    indexxx: AtomicReference<MutableState<Int>?>,
    coroutineScope: CoroutineScope,
    ShareBottomSheet: ModalBottomSheetState
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    Card(
        modifier = Modifier
            .height(selectedheight.dp)
            .padding(5.dp),
        content = { VerseditorVerseimageClosure3x2x1x1(index, imageview, launcher, indexxx, coroutineScope, ShareBottomSheet)() }
    )
}
