/*
 * Draws one row of a verse list: the verse at `index` in the shared verse list, with its
 * background, text style and extra markers chosen from shared state. Each pass of `invoke` reads
 * the `AtomicReference` holders and force-unwraps them, so the verse list, bookmark view model,
 * note view model and text colour holder must all be set before the row is composed. The bookmark
 * and note view models are asked about the verse's book, chapter and verse numbers. They decide
 * whether a red background and a clickable pin image appear. Theme 3 adds a second-language line
 * taken from the same index of a second list.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.animation.core.MutableTransitionState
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
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.nkjvstudybible.Entity.roomEntity.eng_verse
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.Bookmark_viewModel
import com.velrovan.nkjvstudybible.viewModel.Note_viewModel
import java.util.concurrent.atomic.AtomicReference

/**
 * Values kept in `MutableState` are read inside `invoke`, so changing them makes Compose recompose
 * the row; a plain `set` on an `AtomicReference` is not tracked by Compose and shows only on the
 * next recomposition.
 */
internal class HomeLazyScrollViewClosure4x2x1x3(
    private val darkmode: MutableState<Boolean>,
    private val bookmarkObj: AtomicReference<Bookmark_viewModel?>,
    private val versevalue: AtomicReference<List<verse>?>,
    private val index: Int,
    private val noter: AtomicReference<Note_viewModel?>,
    private val textBlinker: AtomicReference<MutableState<Color>?>,
    private val sliderPosition: MutableState<Float>,
    private val fonterFamily: MutableState<FontFamily>,
    private val popUpState: MutableTransitionState<Boolean>,
    private val fontSpacing: MutableState<Float>,
    private val lineheight: MutableState<Float>,
    private val mainActivity: MainActivity,
    private val versesecondvalue: AtomicReference<List<eng_verse>?>,
    private val booknum: MutableState<Int>,
    private val chapernum: MutableState<Int>,
    private val verseIndex: MutableState<Int>,
    private val makeNote: MutableState<Boolean>
) {
    /**
     * As an `operator` function, an instance can be called like a composable lambda, for example
     * `closure()`.
     */
    @Composable
    operator fun invoke() {
        // The theme background is black in dark mode and `#f6f6f6` otherwise; the same choice is
        // repeated on each layer so that only the bookmark marker differs from it.
        Column(
            modifier = Modifier.background(
                color = Color(android.graphics.Color.parseColor(if (darkmode.value) "#000000" else "#f6f6f6"))
            )
        ) {
            // Padding comes before `background` in this chain, so the colour fills only the area
            // inside the 5dp top and bottom margins. The texts below paint their own background
            // over it, so a bookmark's red shows mainly in the 7dp start strip left by the inner
            // column.
            Box(modifier = Modifier
                .wrapContentHeight()
                .padding(top = 5.dp, bottom = 5.dp)
                .fillMaxWidth()
                .background(
                    if (bookmarkObj.get()!!.BookmarkChecker(
                            versevalue.get()!![index].book_num,
                            versevalue.get()!![index].chapter_num,
                            versevalue.get()!![index].verse_num
                        )
                    )
                        Color.Red
                    else
                        Color(android.graphics.Color.parseColor(if (darkmode.value) "#000000" else "#f6f6f6"))
                )
            ) {

                // The 7dp start padding is the strip where the bookmark colour stays visible.
                Column(Modifier
                    .wrapContentHeight()
                    .padding(start = 7.dp)
                ) {

                    // The number is 1-based from the list position, so index 0 with content "In
                    // the beginning" gives "1.In the beginning" with no space. Null or empty
                    // content gives an empty string with no number.
                    val numberedVerse = if (versevalue.get()!![index].content.isNullOrEmpty()) {
                        ""
                    } else {
                        "${index + 1}." + "" + versevalue.get()!![index].content

                    }

                    // Size, letter spacing and line height truncate their floats to whole sp, so a
                    // slider at 17.8 gives 17sp. The colour comes from the shared blinker state,
                    // so changing that state recolours the verse. The text is underlined while the
                    // popup's target state is true. It is laid out right to left only when the
                    // `isarabic` string resource equals "true".
                    Text(
                        text = numberedVerse,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                Color(
                                    android.graphics.Color.parseColor(
                                        if (darkmode.value)
                                            "#000000"
                                        else
                                            "#f6f6f6"
                                    )
                                )
                            )
                            .padding(
                                6.dp,
                                10.dp,
                                10.dp,
                                10.dp

                            ),

                        color = textBlinker.get()!!.value,
                        fontSize = sliderPosition.value.toInt().sp,
                        textAlign = TextAlign.Justify,
                        fontFamily = fonterFamily.value,
                        textDecoration = if (popUpState.targetState) TextDecoration.Underline else TextDecoration.None,
                        letterSpacing = fontSpacing.value.toInt().sp,
                        lineHeight = lineheight.value.toInt().sp
                            , style = TextStyle(
                            textDirection = if (mainActivity.getString(R.string.isarabic) == "true") TextDirection.Rtl else TextDirection.Ltr
                        )
                        ,
                    )
                    // Second-language verse is shown only in theme 3
                    if (utils.APPTHEME == 3) {
                        // The second list must be non-null and non-empty, and its entry at the
                        // same `index` must have content; `index` is assumed to lie within this
                        // list as well.
                        if (!versesecondvalue.get().isNullOrEmpty() && !versesecondvalue.get()!![index].content.isNullOrEmpty() ) {
                            val secondVerseText =
                                if (!versesecondvalue.get()!![index].content.isNullOrEmpty()) "${versesecondvalue.get()!![index].content}" else ""
                            // The second-language line uses a fixed `#bab5b5` grey in both themes
                            // and sets no underline or text direction. It shares size, spacing and
                            // line height with the primary verse.
                            Text(
                                text = secondVerseText,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(
                                        Color(
                                            android.graphics.Color
                                                .parseColor(if (darkmode.value) "#000000" else "#f6f6f6")
                                        )
                                    )
                                    .padding(
                                        6.dp,
                                        10.dp,
                                        10.dp,
                                        10.dp

                                    ),

                                color = Color(
                                    android.graphics.Color.parseColor(
                                        "#bab5b5"
                                    )
                                ),
                                fontSize = sliderPosition.value.toInt().sp,
                                textAlign = TextAlign.Justify,
                                fontFamily = fonterFamily.value,
                                letterSpacing = fontSpacing.value.toInt().sp,
                                lineHeight = lineheight.value.toInt().sp,
                            )
                        }
                    }

                }

                // The verse is matched by book, chapter and verse number, and the pin appears only
                // when the note view model reports a note for that triple.
                if (noter.get()!!.NoteChecker(
                        versevalue.get()!![index].book_num,
                        versevalue.get()!![index].chapter_num,
                        versevalue.get()!![index].verse_num
                    )
                )
                    // The 15dp pin sits at the top end of the row. A new click handler is built on
                    // each composition from the verse list, the index and the book, chapter,
                    // verse-index and note-flag states. Its content description is empty.
                    Image(
                        modifier = Modifier
                            .size(15.dp)
                            .buttonWord(stringResource(R.string.note), Alignment.End)
                            .clickable(
                                onClick = HomeLazyScrollViewClosure4x2x1x3x1x1x2(
                                    booknum,
                                    versevalue,
                                    index,
                                    chapernum,
                                    verseIndex,
                                    makeNote
                                )
                            )
                            .align(Alignment.TopEnd),
                        painter = painterResource(R.drawable.pin),
                        contentDescription = ""

                    )
            }

        }
    }
}
