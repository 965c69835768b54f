/*
 * Builds the screen that lays one verse over a background picture and lets the user restyle it,
 * then save or share it as an image. The background bitmap lives in one state, circlealert. It can
 * come from the gallery, from a downloaded list image through UrlToBitmapConvert, or from a filter
 * preview. Whenever it becomes a bitmap that is not already a preview, a new set of filter
 * previews is built for it. Sliders, alignment buttons and colour cells write separate states that
 * the preview text reads. Alertpopup receives those same states, renders the content inside a
 * screenshot controller, and captures it on Save or Share. File-level variables hold the filter
 * list, the GPUImage and the last download, so they outlive any single composition.
 */
package com.velrovan.nkjvstudybible.view.verseeditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.FormatAlignLeft
import androidx.compose.material.icons.automirrored.filled.FormatAlignRight
import androidx.compose.material.icons.filled.FormatAlignCenter
import androidx.compose.material.icons.filled.FormatLineSpacing
import androidx.compose.material.icons.filled.FormatSize
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Opacity
import androidx.compose.material.icons.filled.SpaceBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.kpstv.compose.kapture.attachController
import com.kpstv.compose.kapture.rememberScreenshotController
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.alerttoast
import com.velrovan.nkjvstudybible.view.EditImageViewModel
import com.velrovan.nkjvstudybible.view.ImageFilter
import com.velrovan.nkjvstudybible.view.buttonWord
import com.velrovan.nkjvstudybible.view.onboardingLoader
import com.velrovan.nkjvstudybible.view.saveMediaToStorage
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.viewModel.Apiviewmodel_viewmodel.images_viewmodel
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel
import java.io.IOException
import java.lang.Integer.parseInt
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.atomic.AtomicReference
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Reassigned from the view model on every composition. Filter reads it, and the filter
 * LaunchedEffect compares new bitmaps against its previews.
 */
var imagefilterlist: List<ImageFilter> = emptyList()
/**
 * Set only inside the filter LaunchedEffect. Reading it before a background has first been set
 * throws UninitializedPropertyAccessException.
 */
lateinit var gpuImage: GPUImage
var filteredBitmap: MutableState<Bitmap?> = mutableStateOf(null)

/**
 * The last URL passed to UrlToBitmapConvert. Downloads that finish for any other URL are dropped.
 */
private var convertUrl = ""
/**
 * The bitmap last delivered for convertUrl. Comparing circleAlert against it shows whether the
 * downloaded picture is still on screen.
 */
private var convertBitmap: Bitmap? = null

/**
 * Index 0 means the user's own picture and index n means images[n − 1] of the images view model.
 * booknum, chapternum, index and indextext are zero-based numbers passed as strings: null throws
 * through `!!`, and text that is not a number throws NumberFormatException.
 */
@Composable
fun Imageedit(
    navController1: NavHostController,
    mainActivity: MainActivity,
    index: String?,
    indextext: String?,
    viewModel: EditImageViewModel,
    booknum: String?,
    chapternum: String?,
    bibleviewmodels: String?
) {
    // Each wrapper is rebuilt on every composition but wraps a remembered state, so the state is
    // what persists. The wrapper always holds a non-null value, which is why the code reads it
    // with get()!!.
    val alertpopup = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    val alertback = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    val refresh = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    // For example, an index of "3" selects images[2].
    val imageindex = AtomicReference<MutableState<Int>?>(remember { mutableStateOf(parseInt(index!!)) })
    // Scoped to the activity, so this screen shares the list of images with other screens of
    // MainActivity.
    val imageview = AtomicReference<images_viewmodel?>(ViewModelProvider(mainActivity)[images_viewmodel::class.java])
    // Hex colour of the verse text. It starts as white and is parsed again with parseColor
    // wherever the text is drawn.
    val themee = AtomicReference<MutableState<String>?>(remember { mutableStateOf("#FFFFFF") })
    val imageUri = remember { mutableStateOf<Uri?>(null) }
    // Current background bitmap, seeded from utils.imageEditerbitmap. While it is null and no
    // gallery Uri is set, the preview shows only the dark overlay and the text.
    val circlealert = remember { mutableStateOf(utils.imageEditerbitmap) }
    // The result is null when the user backs out of the picker, and then nothing changes.
    // Otherwise the Uri is kept for the preview, and circlealert goes to prepareImagePreview
    // together with it.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) {
        if (it != null) {
            imageUri.value = it
            viewModel.prepareImagePreview(it, circlealert)
        }
    }
    // Passed to Filter and reset to 0 whenever the selected background changes.
    val fill = remember { mutableStateOf(0) }
    // Drives the loader at the bottom of the screen; UrlToBitmapConvert raises it and clears it.
    val loadingDialog = remember { mutableStateOf(false) }
    // all three hold the chosen alignment: -1 centre, 0 left, 1 right
    val fontAlignCenter = remember { mutableStateOf(-1) }
    val fontAlignLeft = remember { mutableStateOf(-1) }
    val fontAlignRight = remember { mutableStateOf(-1) }
    // Read by the popup content; capture in Alertpopup flips both around a screenshot.
    val hide = remember { mutableStateOf(true) }
    val hider = remember { mutableStateOf(false) }
    // Text alpha, 0.1 to 1 through its slider, starting fully opaque.
    val slider = remember { mutableStateOf(1f) }
    // Font size in sp, 10 to 40 through its slider.
    val sliderPosition = remember { mutableStateOf(20f) }
    // Letter spacing in sp, 0 to 10. The float from the slider is truncated, so 4.7 gives 4.
    val letterSpace = remember { mutableStateOf(0) }
    // Line height in sp, 10 to 60, truncated the same way.
    val lineHeight = remember { mutableStateOf(30) }
    // Chosen once from the saved font name. Any name not listed, including an empty one, falls to
    // the last font.
    val sharePrefValue = remember {
        mutableStateOf(
            when (utils.sharedHelper.getString(mainActivity, utils.fontis)) {
                "Euphemia" -> FontFamily(Font(R.font.regular))
                "Athelas" -> FontFamily(Font(R.font.athelasregular))
                "PlayfairDisplay" -> FontFamily(Font(R.font.playfairdisplayregular))
                "OpenSans" -> FontFamily(Font(R.font.opensans))
                "AmericanTypewriter" -> FontFamily(Font(R.font.americantypewriterregular))
                "FlamaSemicondensed" -> FontFamily(Font(R.font.flamasemicondensed))
                else -> FontFamily(Font(R.font.gillsansmedium))
            }
        )
    }
    val bibleViewModel = ViewModelProvider(mainActivity)[BibleViewModel::class.java]
    // Keyed on book and chapter, so the verse list is queried again only when either changes. The
    // query runs synchronously on the composition thread.
    val verseValue: List<verse> = remember(booknum, chapternum) {
        ViewModelProvider(mainActivity)[verse_viewModel::class.java].versebybook(parseInt(booknum!!), parseInt(chapternum!!))
    }
    val context = AtomicReference<Context?>(LocalContext.current)
    // Dark mode gives black. Otherwise the saved theme colour is used, and the "#3e54af" branch
    // applies only when an empty string was stored. A malformed saved colour makes parseColor
    // throw.
    val statuebarColor = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
        android.graphics.Color.parseColor("#000000")
    } else if (utils.sharedHelper.getString(mainActivity, utils.theme).isNullOrEmpty()) {
        android.graphics.Color.parseColor("#3e54af")
    } else {
        android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme))
    }

    // Each new background choice clears refresh and the selected filter cell.
    LaunchedEffect(imageindex.get()!!.value) {
        refresh.get()!!.value = false
        fill.value = 0
    }
    // a new background (not one of the filter results) gets its own filter previews
    LaunchedEffect(circlealert.value) {
        circlealert.value?.let { base ->
            if (imagefilterlist.none { it.filterPreview === base }) {
                // Rebuilding GPUImage on the new base comes before asking for filters. On any
                // exception the trace is printed and the old filter list stays.
                try {
                    gpuImage = GPUImage(mainActivity)
                    gpuImage.setImage(base)
                    viewModel.getImagesFilters(base)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    imagefilterlist = viewModel.imageFilters

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color.Black else Color.White)
    ) {
        // Book, chapter and verse are stored from zero, so one is added for display: chapternum
        // "2" and indextext "4" show as "… 3 : 5".
        TopAppBar(
            actions = {
                Icon(
                    painter = painterResource(id = R.drawable.check),
                    contentDescription = "",
                    modifier = Modifier
                        .size(utils.iconfortopbar.dp)
                        .buttonWord(stringResource(R.string.save), Alignment.End)
                        .padding(end = 5.dp)
                        .clickable(onClick = ImageeditingpageImageeditClosure1x1x1(alertpopup)),
                    tint = Color.White
                )
            },
            navigationIcon = {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowLeft,
                    contentDescription = "",
                    modifier = Modifier
                        .size(utils.iconfortopbar.dp)
                        .clickable(onClick = ImageeditingpageImageeditClosure1x2x1(alertback)),
                    tint = Color.White
                )
            },
            title = {
                Text(
                    text = bibleViewModel.getBookname(parseInt(booknum!!)) + " " + (parseInt(chapternum!!) + 1) + " : " + (parseInt(indextext!!) + 1),
                    color = Color.White,
                    fontSize = utils.fontsizefortoppar.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            },
            modifier = Modifier.height(70.dp),
            backgroundColor = Color(statuebarColor)
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Layers from bottom to top: the background picture, a black card at 60% alpha that
            // darkens it, then the centred verse and reference.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(utils.heightfortextquotes.dp)
                    .padding(5.dp)
            ) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                    // At index 0 a decoded bitmap is shown in preference to the gallery Uri, which
                    // is painted asynchronously until a bitmap exists. The refresh flag only
                    // changes which click handler the preview gets.
                    if (imageindex.get()!!.value == 0) {
                        if (!refresh.get()!!.value) {
                            circlealert.value?.let { EditPreviewImage(BitmapPainter(it.asImageBitmap()), ImageeditingpageImageeditClosure1x6x1x1x1x1) }
                                ?: imageUri.value?.let { EditPreviewImage(rememberAsyncImagePainter(it), ImageeditingpageImageeditClosure1x6x1x1x2x1x1(refresh)) }
                        } else {
                            circlealert.value?.let { EditPreviewImage(BitmapPainter(it.asImageBitmap()), ImageeditingpageImageeditClosure1x6x1x1x3x1) }
                                ?: imageUri.value?.let { EditPreviewImage(rememberAsyncImagePainter(it), ImageeditingpageImageeditClosure1x6x1x1x4x1x1(refresh)) }
                        }
                    } else if (utils.position == 0) {
                        if (!refresh.get()!!.value) {
                            // Called on every recomposition; the guard inside UrlToBitmapConvert
                            // stops a repeated download of the same URL.
                            UrlToBitmapConvert(mainActivity, imageview.get()!!.images[imageindex.get()!!.value - 1].image_url, circlealert, loadingDialog)
                            circlealert.value?.let { EditPreviewImage(BitmapPainter(it.asImageBitmap()), ImageeditingpageImageeditClosure1x6x1x1x5x1(refresh)) }
                        } else {
                            circlealert.value?.let { EditPreviewImage(BitmapPainter(it.asImageBitmap()), ImageeditingpageImageeditClosure1x6x1x1x6x1(refresh)) }
                        }
                    } else {
                        if (!refresh.get()!!.value) {
                            circlealert.value?.let { EditPreviewImage(BitmapPainter(it.asImageBitmap()), ImageeditingpageImageeditClosure1x6x1x1x7x1(refresh)) }
                        } else {
                            circlealert.value?.let { EditPreviewImage(BitmapPainter(it.asImageBitmap()), ImageeditingpageImageeditClosure1x6x1x1x8x1(refresh)) }
                        }
                    }
                    Card(
                        modifier = Modifier
                            .fillMaxSize()
                            .alpha(0.6f),
                        backgroundColor = Color.Black
                    ) {
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Only fontAlignCenter decides the alignment: 0 gives left, 1 gives right,
                        // and any other value gives centre.
                        val textAlign = when (fontAlignCenter.value) {
                            0 -> TextAlign.Left
                            1 -> TextAlign.Right
                            else -> TextAlign.Center
                        }
                        // indextext indexes the verse list directly; a value past the end throws
                        // IndexOutOfBoundsException.
                        Text(
                            text = verseValue[parseInt(indextext!!)].content,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(20.dp, 0.dp, 20.dp, 0.dp)
                                .alpha(slider.value),
                            color = Color(android.graphics.Color.parseColor(themee.get()!!.value)),
                            fontSize = sliderPosition.value.toInt().sp,
                            fontFamily = sharePrefValue.value,
                            letterSpacing = letterSpace.value.sp,
                            textAlign = textAlign,
                            lineHeight = lineHeight.value.sp
                        )
                        Text(
                            text = "- " + bibleViewModel.getBookname(parseInt(booknum!!)) + " " + (parseInt(chapternum!!) + 1) + " : " + (parseInt(indextext) + 1),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(20.dp, 0.dp, 7.dp, 0.dp)
                                .alpha(slider.value),
                            color = Color(android.graphics.Color.parseColor(themee.get()!!.value)),
                            fontSize = sliderPosition.value.toInt().sp,
                            fontFamily = sharePrefValue.value,
                            letterSpacing = letterSpace.value.sp,
                            textAlign = textAlign,
                            lineHeight = lineHeight.value.sp
                        )
                    }
                }
            }
            // Three columns, with one more cell than there are images, matching imageindex where 0
            // is the gallery choice and n is images[n − 1].
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .height((selectedheight * 2).dp)
                    .padding(5.dp)
            ) {
                items(
                    imageview.get()!!.images.size + 1,
                    itemContent = ImageeditingpageImageeditClosure1x6x2x1(imageindex, imageview, launcher)
                )
            }
            Column(modifier = Modifier.padding(5.dp)) {
                Text(
                    text = stringResource(R.string.theme_color),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )
                // Preset black and white text colours. The selected mark needs an exact string
                // match, so "#ffffff" would not mark the white card.
                Row {
                    Card(
                        shape = RoundedCornerShape(8.dp),
                        backgroundColor = Color.Black,
                        modifier = Modifier
                            .size(60.dp)
                            .padding(5.dp)
                            .clickable(onClick = ImageeditingpageImageeditClosure1x6x3x2x1x1x1(themee))
                    ) {
                        Image(painter = painterResource(if (themee.get()!!.value == "#000000") R.drawable.theme_selected else R.drawable.theme_selected_gray), contentDescription = null)
                    }
                    Card(
                        shape = RoundedCornerShape(8.dp),
                        backgroundColor = Color.White,
                        modifier = Modifier
                            .size(60.dp)
                            .padding(5.dp)
                            .clickable(onClick = ImageeditingpageImageeditClosure1x6x3x2x2x1(themee))
                    ) {
                        Image(painter = painterResource(if (themee.get()!!.value == "#FFFFFF") R.drawable.theme_selected else R.drawable.theme_selected_gray), contentDescription = null)
                    }
                }
                // One cell per entry of utils.color_popup, each given themee to write the chosen
                // colour into.
                LazyRow {
                    items(utils.color_popup.size, itemContent = ImageeditingpageImageeditClosure1x6x3x3x1(themee))
                }
            }
            // Each slider only reports changes; the lambda writes them back into this screen's
            // state.
            EditSlider(Icons.Default.FormatSize, sliderPosition.value, 10f..40f) { sliderPosition.value = it }
            EditSlider(Icons.Default.Opacity, slider.value, 0.1f..1f) { slider.value = it }
            EditSlider(Icons.Default.SpaceBar, letterSpace.value.toFloat(), 0f..10f) { letterSpace.value = it.toInt() }
            EditSlider(Icons.Default.FormatLineSpacing, lineHeight.value.toFloat(), 10f..60f) { lineHeight.value = it.toInt() }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                // Every button writes the same value into all three alignment states. The tint
                // highlights the button whose value equals fontAlignCenter.
                listOf(Icons.AutoMirrored.Filled.FormatAlignLeft to 0, Icons.Default.FormatAlignCenter to -1, Icons.AutoMirrored.Filled.FormatAlignRight to 1).forEach { (icon, align) ->
                    Icon(
                        imageVector = icon,
                        contentDescription = "",
                        modifier = Modifier
                            .size(utils.iconfortopbar.dp)
                            .clickable {
                                fontAlignCenter.value = align
                                fontAlignLeft.value = align
                                fontAlignRight.value = align
                            },
                        tint = if (fontAlignCenter.value == align) Color(statuebarColor) else Color.Gray
                    )
                }
            }
            // Hidden until the view model has produced at least one filter preview.
            if (imagefilterlist.isNotEmpty()) {
                Filter(fill, refresh.get()!!, circlealert)
            }
        }
    }

    // Always composed, but it draws only while alertpopup is true. It gets the same state objects,
    // so the popup shows the current styling.
    Alertpopup(
        alertpopup.get()!!, imageindex.get()!!, refresh.get()!!, circlealert, imageUri.value, mainActivity,
        imageview.get()!!, loadingDialog, fontAlignCenter, fontAlignLeft, fontAlignRight, hide, hider, context,
        verseValue, indextext, themee.get()!!, slider, sharePrefValue, sliderPosition, letterSpace, lineHeight,
        bibleViewModel, booknum!!, chapternum!!
    )
    // Save closes this dialog and opens the save popup. Dismiss leaves the screen and keeps
    // nothing.
    if (alertback.get()!!.value) {
        AlertDialog(
            onDismissRequest = { alertback.get()!!.value = false },
            title = { Text(text = stringResource(R.string.label_save_changes), fontFamily = FontFamily(Font(R.font.regular))) },
            confirmButton = {
                TextButton(onClick = {
                    alertback.get()!!.value = false
                    alertpopup.get()!!.value = true
                }) { Text(text = stringResource(R.string.save)) }
            },
            dismissButton = {
                TextButton(onClick = {
                    alertback.get()!!.value = false
                    navController1.popBackStack()
                }) { Text(text = stringResource(R.string.dismiss)) }
            }
        )
    }
    // Reads loadingDialog, so a download in progress covers the screen.
    onboardingLoader(loadingDialog)
    // System back goes through the same handler as the top bar's back arrow, so both raise the
    // same prompt.
    BackHandler(onBack = ImageeditingpageImageeditClosure1x2x1(alertback))
}

@Composable
private fun EditPreviewImage(painter: Painter, onClick: () -> Unit) {
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .clickable(onClick = onClick)
            .fillMaxSize(),
        contentScale = ContentScale.FillBounds
    )
}

@Composable
private fun EditSlider(icon: ImageVector, value: Float, range: ClosedFloatingPointRange<Float>, onChange: (Float) -> Unit) {
    Row(modifier = Modifier.padding(start = 10.dp, end = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(imageVector = icon, contentDescription = "", tint = Color.Gray)
        Slider(value = value, onValueChange = onChange, valueRange = range)
    }
}

@Composable
fun Alertpopup(
    alertPopup: MutableState<Boolean>,
    imageIndex: MutableState<Int>,
    refresh: MutableState<Boolean>,
    circleAlert: MutableState<Bitmap?>,
    imageUri: Uri?,
    mainActivity: MainActivity,
    imageView: images_viewmodel,
    loadingDialog: MutableState<Boolean>,
    fontAlignCenter: MutableState<Int>,
    fontAlignLeft: MutableState<Int>,
    fontAlignRight: MutableState<Int>,
    hide: MutableState<Boolean>,
    hider: MutableState<Boolean>,
    context: AtomicReference<Context?>,
    verseValue: List<verse>,
    indexText: String?,
    theme: MutableState<String>,
    slider: MutableState<Float>,
    sharePrefValue: MutableState<FontFamily>,
    sliderPosition: MutableState<Float>,
    letterSpace: MutableState<Int>,
    lineHeight: MutableState<Int>,
    bibleViewModel: BibleViewModel,
    bookNum: String,
    chapterNum: String
) {
    val controller = rememberScreenshotController()
    val coroutineScope = rememberCoroutineScope()
    val toast = remember { mutableStateOf(false) }
    // Shown when toast becomes true; saveMediaToStorage receives the same state.
    alerttoast(toast)

    // the close icon hides and the watermark shows while the picture is captured
    fun capture(done: (Bitmap) -> Unit) {
        // The 500 ms delay gives Compose time to redraw with the new flags before the capture.
        // done runs only when the capture succeeds. If the popup leaves composition during the
        // delay, the scope is cancelled and the flags are not restored.
        hide.value = false
        hider.value = true
        coroutineScope.launch {
            delay(500)
            controller.captureToBitmap().onSuccess(done)
            hide.value = true
            hider.value = false
        }
    }

    if (alertPopup.value) {
        Dialog(onDismissRequest = { alertPopup.value = false }) {
            Card(shape = RoundedCornerShape(10.dp)) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(modifier = Modifier.attachController(controller)) {
                        ImageeditingpageAlertpopupClosure2x1x1x1(
                            imageIndex, refresh, circleAlert, imageUri, mainActivity, imageView, loadingDialog,
                            fontAlignCenter, fontAlignLeft, fontAlignRight, hide, alertPopup, hider, context,
                            verseValue, indexText, theme, slider, sharePrefValue, sliderPosition, letterSpace,
                            lineHeight, bibleViewModel, bookNum, chapterNum
                        )()
                    }
                    Row(horizontalArrangement = Arrangement.SpaceEvenly, modifier = Modifier.fillMaxWidth().padding(10.dp)) {
                        Button(
                            onClick = { capture { saveMediaToStorage(it, mainActivity, toast) } },
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color(android.graphics.Color.parseColor("#3e54af")))
                        ) {
                            Text(text = stringResource(R.string.save), color = Color.White, fontFamily = FontFamily(Font(R.font.regular)))
                        }
                        Button(
                            onClick = { capture { utils.shareImageBitmap(it, "", mainActivity) } },
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color(android.graphics.Color.parseColor("#3e54af")))
                        ) {
                            Text(text = stringResource(R.string.share_as_image), color = Color.White, fontFamily = FontFamily(Font(R.font.regular)))
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun Filter(fill: MutableState<Int>, refresh: MutableState<Boolean>, circlealert: MutableState<Bitmap?>) {
    Column(modifier = Modifier.padding(5.dp)) {
        LazyRow {
            items(imagefilterlist.size, itemContent = { ImageeditingpageFilterClosure1x1x1x1(fill, refresh, circlealert)(this, it) })
        }
    }
}

// Downloads the picture at url into circleAlert off the main thread; called from composition, so a url that is
// loading or already shown is not fetched again.
fun UrlToBitmapConvert(
    mainActivity: MainActivity,
    url: String,
    circleAlert: MutableState<Bitmap?>,
    loadingDialog: MutableState<Boolean>
) {
    // Skips the download when the URL is unchanged and it is still loading, or when circleAlert
    // still holds the bitmap last delivered for it. If circleAlert was replaced, for example by a
    // filter, the same URL is fetched again.
    if (url == convertUrl && (loadingDialog.value || circleAlert.value === convertBitmap)) return
    convertUrl = url
    loadingDialog.value = true
    object : utils.Companion.AsyncTaskCoroutine<Int?, Bitmap?>() {
        override fun doInBackground(vararg params: Int?): Bitmap? {
            return try {
                // decodeStream gives null for data it cannot decode, and an IOException also gives
                // null. Other exceptions are not caught here. disconnect runs only after a
                // successful read.
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                connection.inputStream.use { BitmapFactory.decodeStream(it) }.also { connection.disconnect() }
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
        }

        override fun onPostExecute(result: Bitmap?) {
            super.onPostExecute(result)
            // A result for a URL that has since been replaced is dropped, and the newer request
            // clears the loader. A null result still clears the background and hides the loader.
            if (url == convertUrl) {
                convertBitmap = result
                circleAlert.value = result
                loadingDialog.value = false
            }
        }
    }.execute()
}

/**
 * A click handler that does nothing.
 */
internal object ImageeditingpageAlertpopupClosure2x1x1x1x1x1x1 : Function0<Unit> {
    override fun invoke() {
    }
}

internal object ImageeditingpageAlertpopupClosure2x1x1x1x1x3x1 : Function0<Unit> {
    override fun invoke() {
    }
}

/**
 * Sets refresh to true. It is open so the subclasses below reuse the same behaviour.
 */
internal open class ImageeditingpageAlertpopupClosure2x1x1x1x1x2x1x1x1(private val refresh: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        refresh.value = true
    }
}

/**
 * These subclasses differ only in name and all set refresh to true.
 */
internal class ImageeditingpageAlertpopupClosure2x1x1x1x1x4x1x1x1(refresh: MutableState<Boolean>) : ImageeditingpageAlertpopupClosure2x1x1x1x1x2x1x1x1(refresh)
internal class ImageeditingpageAlertpopupClosure2x1x1x1x1x5x1x1(refresh: MutableState<Boolean>) : ImageeditingpageAlertpopupClosure2x1x1x1x1x2x1x1x1(refresh)
internal class ImageeditingpageAlertpopupClosure2x1x1x1x1x6x1x1(refresh: MutableState<Boolean>) : ImageeditingpageAlertpopupClosure2x1x1x1x1x2x1x1x1(refresh)
internal class ImageeditingpageAlertpopupClosure2x1x1x1x1x7x1x1(refresh: MutableState<Boolean>) : ImageeditingpageAlertpopupClosure2x1x1x1x1x2x1x1x1(refresh)
internal class ImageeditingpageAlertpopupClosure2x1x1x1x1x8x1x1(refresh: MutableState<Boolean>) : ImageeditingpageAlertpopupClosure2x1x1x1x1x2x1x1x1(refresh)

/**
 * Closes the save popup.
 */
internal class ImageeditingpageAlertpopupClosure2x1x1x1x1x12x1(private val alertPopup: MutableState<Boolean>) :
    Function0<Unit> {
    override fun invoke() {
        alertPopup.value = false
    }
}

/**
 * A click handler that does nothing.
 */
internal object ImageeditingpageFilterClosure1x1x1x1x1x1 : Function0<Unit> {
    override fun invoke() {
    }
}
