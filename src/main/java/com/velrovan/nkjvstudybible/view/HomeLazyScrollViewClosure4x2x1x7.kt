/*
 * Builds one verse row of a verse list as a callable object whose invoke() is the composable body,
 * reading the verse at index from the shared versevalue list. The row's background, text colour
 * and pin each come from queries to the bookmark, colour-saver and note view models, keyed by the
 * verse's book, chapter and verse numbers. The AtomicReference holders are dereferenced with !!,
 * so BookmarkObj, versevalue and Noter must be filled before the row is composed. Only the
 * MutableState values are Compose snapshot state, so a change held only in an AtomicReference does
 * not by itself redraw the row.
 */
package com.velrovan.nkjvstudybible.view

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velrovan.nkjvstudybible.Entity.roomEntity.eng_verse
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.Bookmark_viewModel
import com.velrovan.nkjvstudybible.viewModel.Note_viewModel
import com.velrovan.nkjvstudybible.viewModel.verseColorSaver_viewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel

import java.util.concurrent.atomic.AtomicReference

// Renders one verse row: the verse text, an optional second-language line and a note pin.
internal class HomeLazyScrollViewClosure4x2x1x7(
    private val darkmode: MutableState<Boolean>,
    private val BookmarkObj: AtomicReference<Bookmark_viewModel?>,
    private val versevalue: AtomicReference<List<verse>?>,
    private val index: Int,
    private val Noter: AtomicReference<Note_viewModel?>,
    private val sliderPosition: MutableState<Float>,
    private val vercolorChanger: verseColorSaver_viewModel,
    private val fonterFamily: MutableState<FontFamily>,
    private val fontSpacing: MutableState<Float>,
    private val lineheight: MutableState<Float>,
    private val mainActivity: MainActivity,
    private val versesecondvalue: AtomicReference<List<eng_verse>?>,
    private val booknum: MutableState<Int>,
    private val chapernum: MutableState<Int>,
    private val verseIndex: MutableState<Int>,
    private val verseContent: MutableState<String>,
    private val verse: AtomicReference<verse_viewModel?>,
    private val makeNote: MutableState<Boolean>,
) {

    /**
     * Called as a composable, so every recomposition re-runs the bookmark, colour and note lookups
     * below.
     */
    @Composable
    operator fun invoke() {
        // The page colour (black in dark mode, #f6f6f6 otherwise) shows in the 5dp top and bottom
        // gaps of the Box, because that padding is applied before the Box's own background.
        Column(modifier = Modifier
            .background(
                Color(AndroidColor.parseColor(
                    if (darkmode.value) "#000000" else "#f6f6f6"))
            )) {
            // A bookmarked verse turns this background red, but the verse Text paints the page
            // colour over its own area. So the red shows mainly as the 7dp start strip left by the
            // inner Column's padding.
            Box(modifier = Modifier
                .wrapContentHeight()
                .padding(top = 5.dp, bottom = 5.dp)
                .fillMaxWidth()
                .background(
                    if (BookmarkObj.get()!!.BookmarkChecker(
                            versevalue.get()!![index].book_num,
                            versevalue.get()!![index].chapter_num,
                            versevalue.get()!![index].verse_num
                        )
                    ) Color.Red else Color(AndroidColor.parseColor(
                        if (darkmode.value) "#000000" else "#f6f6f6"))
                )) {

                // The 7dp start padding is the strip where the Box's bookmark colour stays
                // visible.
                Column(modifier = Modifier
                    .wrapContentHeight()
                    .padding(start = 7.dp)) {
                    // Prefixes the 1-based position, so index 0 with content "In the beginning"
                    // gives "1.In the beginning". Null or empty content gives an empty string with
                    // no number.
                    val mainverse = if (versevalue.get()!![index].content.isNullOrEmpty()) "" else (index + 1).toString() + "." + versevalue.get()!![index].content
                    // The size, spacing and line-height sliders are truncated by toInt(), so 18.7
                    // becomes 18.sp. A saved verse colour wins over the default black or white
                    // text, and it must be a string that AndroidColor.parseColor accepts, such as
                    // "#RRGGBB". Otherwise parseColor throws.
                    Text(
                        text = mainverse,
                        textAlign = TextAlign.Justify,
                        fontSize = sliderPosition.value.toInt().sp,
                        letterSpacing = fontSpacing.value.toInt().sp,
                        lineHeight = lineheight.value.toInt().sp,
                        color = Color(AndroidColor.parseColor(if (vercolorChanger.check(
                                versevalue.get()!![index].book_num,
                                versevalue.get()!![index].chapter_num,
                                versevalue.get()!![index].verse_num
                            )
                        ) vercolorChanger.getColor(
                            versevalue.get()!![index].book_num,
                            versevalue.get()!![index].chapter_num,
                            versevalue.get()!![index].verse_num
                        ) else if (darkmode.value == false) "#000000" else "#FFFFFF")),
                        fontFamily = fonterFamily.value,
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .background(
                                Color(
                                    AndroidColor.parseColor(
                                        if (darkmode.value) "#000000" else "#f6f6f6"
                                    )
                                )
                            )
                            .padding(
                                start = 6.dp,
                                top = 10.dp,
                                end = 10.dp,
                                bottom = 10.dp
                            ),
                        style = TextStyle(
                            textDirection = if (mainActivity.getString(R.string.isarabic) == "true") {
                                // Right-to-left is chosen only when the isarabic string resource
                                // is exactly "true".
                                TextDirection.Rtl
                            } else {
                                // Any other value of the resource, including "True", falls through
                                // to left-to-right.
                                TextDirection.Ltr
                            }
                        ),
                    )
                    // The second-language line is drawn only when utils.APPTHEME equals 3.
                    if (utils.APPTHEME == 3) {
                        // Skips the line when the second list is null or empty, before it is
                        // indexed with the same index as the main list.
                        if (!versesecondvalue.get().isNullOrEmpty()) {
                            // Skips the line when this verse has no second-language content, so no
                            // empty padded block is left under the main text.
                            if (!versesecondvalue.get()!![index].content.isNullOrEmpty()) {
                                // The grey #bab5b5 is used in both modes, while the background
                                // still follows dark mode. Size, spacing, line height and font
                                // match the main verse.
                                Text(
                                    text = versesecondvalue.get()!![index].content.let { if (it.isNullOrEmpty()) "" else it },
                                    textAlign = TextAlign.Justify,
                                    fontSize = sliderPosition.value.toInt().sp,
                                    letterSpacing = fontSpacing.value.toInt().sp,
                                    lineHeight = lineheight.value.toInt().sp,
                                    color = Color(
                                        AndroidColor.parseColor(
                                            if (darkmode.value) "#bab5b5" else "#bab5b5"
                                        )
                                    ),
                                    fontFamily = fonterFamily.value,
                                    modifier = Modifier
                                        .fillMaxWidth(1f)
                                        .background(
                                            Color(
                                                AndroidColor.parseColor(
                                                    if (darkmode.value) "#000000" else "#f6f6f6"
                                                )
                                            )
                                        )
                                        .padding(
                                            start = 6.dp,
                                            top = 10.dp,
                                            end = 10.dp,
                                            bottom = 10.dp
                                        )
                                )
                            }
                        }
                    }
                }
                // The pin appears only when the note view model reports a note for this book,
                // chapter and verse.
                if (Noter.get()!!.NoteChecker(
                        versevalue.get()!![index].book_num, versevalue.get()!![index].chapter_num, versevalue.get()!![index].verse_num
                    )
                ) {
                    // The click uses indication = null, so no ripple is drawn. onClick is a new
                    // HomeLazyScrollViewClosure4x2x1x7x1x1x2 built on each composition from the
                    // position and state holders it needs. align(TopEnd) places the 15dp pin in
                    // the Box's top end corner, over the verse text.
                    Image(
                        painterResource(id = R.drawable.pin),
                        contentDescription = "",
                        modifier = Modifier
                            .size(15.dp)
                            .buttonWord(stringResource(R.string.note), Alignment.End)
                            .clickable(
                                //without ripple effect
                                interactionSource = utils.interactionSource,
                                indication = null,
                                onClick = HomeLazyScrollViewClosure4x2x1x7x1x1x2(
                                    booknum,
                                    versevalue,
                                    index,
                                    chapernum,
                                    verseIndex,
                                    verseContent,
                                    verse,
                                    makeNote
                                )
                            )
                            .align(Alignment.TopEnd)
                    )
                }
            }
        }
    }
}
