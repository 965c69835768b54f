/*
 * Lets the user style one quote, the text held in utils.imageText, on a picture background that
 * changes with each tap. The user picks a text colour from a row of swatches and a size with a
 * slider, then can copy, save or share the result. quoteBackground draws the card and is also used
 * by textquoteseditor. Saving and sharing both take a screenshot of the card through a controller
 * attached to it. A hider flag shows a small store icon on the card only while the capture runs.
 */
package com.velrovan.nkjvstudybible.view.TextQuotes

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.FormatSize
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.kpstv.compose.kapture.attachController
import com.kpstv.compose.kapture.rememberScreenshotController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.alerttoast
import com.velrovan.nkjvstudybible.view.saveMediaToStorage
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.verseeditor.ImageeditingpageImageeditClosure1x6x3x3x1
import com.velrovan.nkjvstudybible.view.verseeditor.quotesTopBar
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun texteditor(mainActivity: MainActivity, navController: NavHostController) {
    // This is the index into utils.verseBackground, which advances each time the picture is
    // tapped.
    val background = remember { mutableStateOf(0) }
    // The remembered colour state is wrapped so it can be handed to the swatch row's item closure.
    // The card reads its text colour from it, starting with white.
    val themee = AtomicReference<MutableState<String>?>(remember { mutableStateOf("#FFFFFF") })
    // The size starts from utils.textcontent, and the slider below moves it within 10 to 40.
    val sliderPosition = remember { mutableStateOf(utils.textcontent.toFloat()) }
    // This is true only while a capture runs, so the store icon appears in the saved or shared
    // image.
    val hider = remember { mutableStateOf(false) }
    // This state is shared with alerttoast and passed to saveMediaToStorage.
    val toast = remember { mutableStateOf(false) }
    val controller = rememberScreenshotController()
    val coroutineScope = rememberCoroutineScope()
    val clipboardManager = LocalClipboardManager.current
    alerttoast(toast)

    Column(modifier = Modifier.fillMaxSize()) {
        quotesTopBar(mainActivity, stringResource(R.string.label_text_quotes), Modifier.height(70.dp)) { navController.popBackStack() }
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // The controller is attached to the card's modifier, so a capture contains only the
            // card and not the bars or controls.
            quoteBackground(
                utils.imageText, background, themee.get()!!.value, sliderPosition.value, hider.value,
                Modifier
                    .padding(5.dp)
                    .attachController(controller)
            )
            LazyRow(modifier = Modifier.padding(5.dp)) {
                // The row shows one swatch per entry in utils.color_popup.
                items(utils.color_popup.size, itemContent = ImageeditingpageImageeditClosure1x6x3x3x1(themee))
            }
            Row(modifier = Modifier.padding(start = 10.dp, end = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(imageVector = Icons.Default.FormatSize, contentDescription = "", tint = Color.Gray)
                Slider(value = sliderPosition.value, onValueChange = { sliderPosition.value = it }, valueRange = 10f..40f)
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                // This copies the raw quote text, not the image.
                IconButton(onClick = {
                    clipboardManager.setText(AnnotatedString(utils.imageText))
                    utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.label_copied_successfully))
                }) { Icon(imageVector = Icons.Default.ContentCopy, contentDescription = "") }
                // hider is set before the coroutine starts, so the icon is part of the next frame,
                // and the 500 ms wait lets that frame draw before the capture.
                IconButton(onClick = {
                    hider.value = true
                    coroutineScope.launch {
                        delay(500)
                        // If the capture fails, nothing is saved, and hider is cleared in either
                        // case.
                        controller.captureToBitmap().onSuccess { saveMediaToStorage(it, mainActivity, toast) }
                        hider.value = false
                    }
                }) { Icon(imageVector = Icons.Default.Download, contentDescription = "") }
                IconButton(onClick = {
                    hider.value = true
                    coroutineScope.launch {
                        delay(500)
                        // This is the same capture as saving; the bitmap goes to
                        // utils.shareImageBitmap with an empty string as its second argument.
                        controller.captureToBitmap().onSuccess { utils.shareImageBitmap(it, "", mainActivity) }
                        hider.value = false
                    }
                }) { Icon(imageVector = Icons.Default.Share, contentDescription = "") }
            }
        }
    }
}

// A quote on one of the verse backgrounds; a tap on the picture moves to the next background.
@Composable
internal fun quoteBackground(text: String, background: MutableState<Int>, color: String, size: Float, hider: Boolean, modifier: Modifier) {
    // The card's height is fixed by utils.heightfortextquotes, and its width fills the parent.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(utils.heightfortextquotes.dp)
    ) {
        // A tap wraps the index with modulo: with 5 backgrounds, index 4 goes back to 0.
        // background.value must stay within the list, or the resource lookup throws.
        Image(
            painter = painterResource(id = utils.verseBackground[background.value]),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .clickable { background.value = (background.value + 1) % utils.verseBackground.size },
            contentScale = ContentScale.FillBounds
        )
        // color must be a hex string that Color.parseColor accepts, such as "#FFFFFF"; any other
        // form throws.
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(20.dp),
            color = Color(android.graphics.Color.parseColor(color)),
            fontSize = size.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.regular)),
            textAlign = TextAlign.Center
        )
        // The icon sits in the bottom-end corner at 70% opacity and is drawn only while hider is
        // true.
        if (hider) {
            Image(
                painter = painterResource(id = R.drawable.playstoreicon),
                contentDescription = "",
                modifier = Modifier
                    .size(60.dp)
                    .align(Alignment.BottomEnd)
                    .padding(0.dp, 0.dp, 6.dp, 6.dp),
                alpha = 0.7f
            )
        }
    }
}
