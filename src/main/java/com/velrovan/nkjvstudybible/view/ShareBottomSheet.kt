/*
 * Builds the verse-sharing bottom sheet: a horizontal pager with one page per verse of the
 * selected book and chapter, captured by a screenshot controller, and rows of buttons whose
 * actions come from ShareBottomSheet closure functions. The caller's ModalBottomSheetState drives
 * visibility, and both a back press while visible and a half-expanded state are handled by
 * launching coroutines on remembered scopes. saveMediaToStorage writes a bitmap as a JPEG into
 * shared Pictures storage and sets a toast flag once the stream opens. ShareText sends plain text
 * through the system chooser, and SimpleAlertDialog shows a fixed-size dialog while its flag is
 * true.
 */
package com.velrovan.nkjvstudybible.view

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.kpstv.compose.kapture.attachController
import com.kpstv.compose.kapture.rememberScreenshotController
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.alerttoast
import com.velrovan.nkjvstudybible.ui.theme.fer
import com.velrovan.nkjvstudybible.ui.theme.lightgreen
import com.velrovan.nkjvstudybible.ui.theme.topbar
import com.velrovan.nkjvstudybible.ui.theme.ten
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicReference

/**
 * Passed into the content closure of SimpleAlertDialog.
 */
const val REQUEST_CODE = 100

var blink: Int = 0

/**
 * The AtomicReference wrappers are new on every composition, but the MutableState inside each
 * comes from remember, so the state itself survives recomposition; the closures read them through
 * get()!!.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
@Composable
fun ShareBottomSheet(
  ShareBottomSheet: ModalBottomSheetState,
  value: String,
  mainActivity: MainActivity,
  booknum: MutableState<Int>,
  chapernum: MutableState<Int>,
  verseIndex: MutableState<Int>,
  darkmode: MutableState<Boolean>,
  PagerState: PagerState,
  fonterFamily: MutableState<FontFamily>
) {
    // Fades from white to transparent over 500 ms and back, repeating forever, which makes the
    // background hint text blink.
    val color by rememberInfiniteTransition().animateColor(
        initialValue = Color.White, targetValue = Color.Transparent, animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 500,
            ), repeatMode = RepeatMode.Reverse
        )
    )
    var coroutineScope = rememberCoroutineScope()
    var alert = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    var ButtonHider = AtomicReference<MutableState<Boolean>?>(remember() {
        mutableStateOf(false)
    })

    // Starts null and is handed to the save and share-menu closures along with the screenshot
    // controller.
    val bitmapDelegate = remember { mutableStateOf<Bitmap?>(null) }
    // Closures open and close the dropdown through expandedDelegate, and expanded reads the same
    // state through property delegation.
    val expandedDelegate = remember { mutableStateOf(false) }
    var expanded by expandedDelegate

    val controller = rememberScreenshotController()

    // Both providers are scoped to the activity, so they return the same view model instances for
    // as long as the activity lives.
    var bibleViewModel = AtomicReference<BibleViewModel?>(ViewModelProvider(mainActivity)[BibleViewModel::class.java])
    var verseviewmodel = AtomicReference<verse_viewModel?>(ViewModelProvider(mainActivity)[verse_viewModel::class.java])

    // Queried again on every composition for the current book and chapter; the list size sets the
    // pager page count and the last-page check for Next.
    var chapterVerses = AtomicReference<List<verse>?>(verseviewmodel.get()!!.versebybook(booknum.value, chapernum.value))

    // The extra dialog at the end appears only when this equals 1; the value starts at -1.
    val alertType = remember {
        mutableStateOf(-1)
    }
    var buttonclick = AtomicReference<MutableState<Boolean>?>(remember {
        mutableStateOf(true)
    })
    var textSharehandle = AtomicReference<MutableState<Boolean>?>(remember {
        mutableStateOf(true)
    })

    val coroutineScope1 = AtomicReference<CoroutineScope?>(rememberCoroutineScope())

    // index of the selected background image
    var index = AtomicReference<MutableState<Int>?>(remember {
        mutableStateOf(0)
    })

    val context = LocalContext.current

    val options = BitmapFactory.Options()
    options.inPreferredConfig = Bitmap.Config.ARGB_8888

    val toast = remember { mutableStateOf(false) }

    // The flag also goes to the save button's closure; saveMediaToStorage sets a flag of this kind
    // to true once a stream opens.
    alerttoast(toast)

    // Observe ModalBottomSheetState
    LaunchedEffect(key1 = ShareBottomSheet.currentValue) {
        // Reacts when the settled value changes; a target of HalfExpanded is answered by calling
        // show() from the remembered scope.
        if (ShareBottomSheet.targetValue == ModalBottomSheetValue.HalfExpanded) {
            coroutineScope1.get()!!.launch {
                ShareBottomSheet.show()
            }
        }
    }
    // Enabled only while the sheet is visible, so at other times back presses fall through to
    // other handlers.
    BackHandler(ShareBottomSheet.isVisible) {
        coroutineScope.launch(block = ShareBottomSheetShareBottomSheetClosure1x1(ShareBottomSheet))
    }


    // The sheet is composed only while the background index is below the size of
    // utils.verseBackground; at or past that size the sheet is left out entirely.
    if (index.get()!!.value < utils.verseBackground.size) {
        ModalBottomSheetLayout(sheetContent = {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(utils.heightforimage.dp)
            ) {
                // Every page is drawn by the same closure, given the page index; attachController
                // lets the screenshot controller capture the pager.
                HorizontalPager(count = chapterVerses.get()!!.size,
                    modifier = Modifier.attachController(controller),
                    state = PagerState,
                    content = { page ->
                        ShareBottomSheetShareBottomSheetClosure2x1x1(
                            darkmode, index, ButtonHider, mainActivity, chapterVerses, fonterFamily, bibleViewModel,
                            booknum, chapernum, value
                        )(this, page)
                    })

                // When ButtonHider is true, the hint and arrows are left out; the same flag is
                // given to the save and share-menu closures.
                if (!ButtonHider.get()!!.value) {
                    // hint shown until the background has been changed once
                    if (!utils.sharedHelper.getBoolean(
                            mainActivity,
                            "onetimeblink"
                        )
                    ) {
                        // The blinking hint shows until the onetimeblink preference is saved as
                        // true.
                        Column(
                            modifier = Modifier.align(Alignment.TopCenter),
                            horizontalAlignment = Alignment.CenterHorizontally

                        ) {
                            Text(
                                text = mainActivity.resources.getString(R.string.tap_here_to_change_background),
                                modifier = Modifier.padding(5.dp), color = color
                            )

                        }
                    }

                    Row(
                        modifier = Modifier
                            .padding(10.dp)
                            .align(
                                alignment = Alignment.BottomCenter
                            ),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        Box(modifier = Modifier
                            .fillMaxWidth(), contentAlignment = Alignment.TopStart) {

                            // Previous appears from page 1 onward and Next on every page but the
                            // last; with 5 verses, Next is hidden only on page 4.
                            if (PagerState.currentPage >= 1) {
                                Button(
                                    onClick = ShareBottomSheetShareBottomSheetClosure2x1x3x1x1(coroutineScope1, PagerState),
                                    modifier = Modifier
                                        .padding(10.dp)
                                        .align(alignment = Alignment.CenterStart),
                                    shape = RoundedCornerShape(30.dp),
                                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                                    content = previousButtonContent
                                )
                            }

                            // For an empty chapter, size - 1 is -1, so the Next check is true on
                            // page 0.
                            if (PagerState.currentPage != chapterVerses.get()!!.size - 1) {

                                Button(
                                    onClick = ShareBottomSheetShareBottomSheetClosure2x1x3x1x2(coroutineScope1, PagerState),
                                    modifier = Modifier
                                        .padding(10.dp)
                                        .align(alignment = Alignment.CenterEnd),
                                    shape = RoundedCornerShape(30.dp),
                                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                                    content = nextButtonContent
                                )
                            }

                        }
                    }
                }
            }


            Row(
                modifier = Modifier,
                Arrangement.Start,
                Alignment.Top
            ) {
                // Each button's label and action come from closure functions, and each closure
                // gets only the state it uses.
                Button(
                    onClick = ShareBottomSheetShareBottomSheetClosure2x2x1(coroutineScope, ShareBottomSheet),
                    modifier = Modifier
                        .weight(1f)
                        .padding(10.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = ten),
                    content = { ShareBottomSheetShareBottomSheetClosure2x2x2(mainActivity)(this) }
                )

                // The save closure receives the screenshot controller, the bitmap holder, the
                // toast flag and the alert flag.
                Button(
                    onClick = ShareBottomSheetShareBottomSheetClosure2x2x3(
                        mainActivity, alert, ButtonHider, coroutineScope, controller, toast, bitmapDelegate
                    ),
                    modifier = Modifier
                        .weight(1f)
                        .padding(10.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = fer),
                    content = { ShareBottomSheetShareBottomSheetClosure2x2x4(mainActivity)(this) }
                )


                // Opens the dropdown by writing expandedDelegate, which the menu below reads
                // through expanded.
                Button(
                    onClick = ShareBottomSheetShareBottomSheetClosure2x2x5x1(expandedDelegate),
                    modifier = Modifier
                        .weight(1f)
                        .padding(10.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = lightgreen),
                    content = { ShareBottomSheetShareBottomSheetClosure2x2x6(mainActivity)(this) }
                )


                Column(
                    modifier = Modifier,
                    horizontalAlignment = Alignment.End
                ) {

                    // Menu items get both view models, the pager state, the capture controller and
                    // the bitmap holder; dismissing runs a closure that has the same dropdown
                    // state.
                    DropdownMenu(
                        expanded = expanded,
                        onDismissRequest = ShareBottomSheetShareBottomSheetClosure2x2x7x1x1(expandedDelegate),
                        content = {
                            ShareBottomSheetShareBottomSheetClosure2x2x7x2(
                                textSharehandle, buttonclick, verseviewmodel, booknum, chapernum, PagerState,
                                bibleViewModel, mainActivity, ButtonHider, coroutineScope, controller, bitmapDelegate
                            )(this)
                        }
                    )
                }
            }
        }, sheetState = ShareBottomSheet, content = shareSheetEmptyContent)

    }


    // Composed on every pass; the dialog shows only while alert holds true.
    SimpleAlertDialog(mainActivity, alert.get()!!)

    if (alertType.value == 1) {

        // The dismiss handler is a fixed closure that captures no state.
        AlertDialog(onDismissRequest = ShareBottomSheetShareBottomSheetClosure3, buttons = {
            Card(modifier = Modifier.height(100.dp).width(100.dp)) {
                ShareBottomSheetShareBottomSheetClosure4x1(mainActivity)()
            }

        })

    }
}

/**
 * The name is the current time in milliseconds, e.g. 123456.jpg at 123456 ms, so names stay
 * distinct unless two saves land in the same millisecond.
 */
fun saveMediaToStorage(bitmap: Bitmap, mainActivity: Context, toast: MutableState<Boolean>) {
    //Generating a file name
    val filename = "${System.currentTimeMillis()}.jpg"

    //Output stream
    var fos: OutputStream? = null
    // imageFile stays null on Q and later, so the media-scan broadcast below runs only for files
    // written directly on older versions.
    var imageFile: File? = null

    //For devices running android >= Q
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        //getting the contentResolver
        mainActivity.contentResolver?.also { resolver ->

            //Content resolver will process the contentvalues
            val contentValues = ContentValues().apply {

                //putting file information in content values
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                // On Q and later, the entry is placed under Pictures in shared storage through
                // MediaStore, not through a file path.
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }

            //Inserting the contentValues to contentResolver and getting the Uri
            val imageUri: Uri? =
                resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            //Opening an outputstream with the Uri that we got
            fos = imageUri?.let {
                // If insert returns null, fos stays null, and nothing is written or announced.
                resolver.openOutputStream(it)
            }
        }
    } else {
        //These for devices running on android < Q
        val imagesDir =
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )
        imageFile = File(imagesDir, filename)
        // Opening the stream throws if the Pictures directory is missing or not writable, and that
        // exception is not caught here.
        fos = FileOutputStream(imageFile)
    }



    // use closes the stream even if compress throws; the success message is set only inside this
    // block, so it is skipped when no stream was opened.
    fos?.use {
        //Finally writing the bitmap to the output stream that we opened
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)

        if (imageFile != null) {
            // Both branches send the same scan broadcast for the file: URI; from API 19 onward the
            // intent is built in two steps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = Uri.parse("file://$imageFile")
                mainActivity.sendBroadcast(intent)
            } else {
                mainActivity.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://$imageFile")
                    )
                )
            }
        }
        // The text is stored in utils.ALERTCONTENT before the flag flips, so a toast composable
        // driven by this flag reads the new message.
        utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_saved_in_Gallery)
        toast.value = true
    }
}

/**
 * Wraps an ACTION_SEND text intent in a chooser titled ShareWith; the subject is a fixed literal,
 * and value becomes the body.
 */
fun ShareText(context: Context, value: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_SUBJECT, "Your subject")
    intent.putExtra(Intent.EXTRA_TEXT, value)
    ContextCompat.startActivity(context, Intent.createChooser(intent, "ShareWith"), null)
}

/**
 * Composes nothing unless openDialog is true; a tap outside sets it to false.
 */
@Composable
fun SimpleAlertDialog(mainActivity: MainActivity, openDialog: MutableState<Boolean>) {

    // Created anew on each composition rather than remembered, then handed to the content closure.
    val interactionSource = MutableInteractionSource()

    if (openDialog.value) {

        AlertDialog(onDismissRequest = { openDialog.value = false }, buttons = {
            Card(modifier = Modifier.width(300.dp).height(250.dp)) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(10.dp),
                    verticalArrangement = Arrangement.SpaceBetween
                ) {
                    // The content comes from a closure that gets the dialog flag and REQUEST_CODE.
                    ShareBottomSheetSimpleAlertDialogClosure2x1(mainActivity, interactionSource, openDialog, REQUEST_CODE)()
                }
            }

        })


    }
}

// Content of the "previous" button
val previousButtonContent: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = "", tint = topbar)
}

// Content of the "next" button
internal val nextButtonContent: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = "", tint = topbar)
}

/**
 * Passed as the main content of the share sheet, so only the sheet itself draws.
 */
internal val shareSheetEmptyContent: @Composable () -> Unit = {
}

/**
 * Plain setter that writes the given value into the dropdown state.
 */
fun setExpanded(expandedState: MutableState<Boolean>, expanded: Boolean) {
    expandedState.value = expanded
}
