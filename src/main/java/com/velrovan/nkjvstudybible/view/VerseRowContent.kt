/*
 * Draws one verse row of a Compose list. An outer column takes the theme background. Inside it, a
 * box goes red when the bookmark view model reports the verse as bookmarked. The box holds the
 * numbered verse text, an optional English parallel line, and a pin image when the verse has a
 * note. Colours, sizes and spacing are read from shared MutableState values on every composition,
 * and list and view model holders are read through Ref.ObjectRef.element. Tapping the pin passes
 * those holders and the selection states to verseClick, which wraps them and invokes the closure.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import com.velrovan.nkjvstudybible.viewModel.verseColorSaver_viewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel

import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

/**
 * The same index selects the entry in verseList and in verseSecondList, so both lists are read at
 * one position. The MutableState parameters are shared with the caller, so writes made through
 * them elsewhere are seen here and the other way round.
 */
internal class VerseRowContent(
    private val darkmode: MutableState<Boolean>,
    private val bookmarkObj: Ref.ObjectRef<Bookmark_viewModel>,
    private val verseList: Ref.ObjectRef<List<verse>>,
    private val index: Int,
    private val noter: Ref.ObjectRef<Note_viewModel>,
    private val vercolorChanger: verseColorSaver_viewModel,
    private val sliderPosition: MutableState<Float>,
    private val fonterFamily: MutableState<FontFamily>,
    private val fontSpacing: MutableState<Float>,
    private val lineheight: MutableState<Float>,
    private val mainActivity: MainActivity,
    private val verseSecondList: Ref.ObjectRef<List<eng_verse>>,
    private val bookmarkButton: Ref.ObjectRef<MutableState<Boolean>>,
    private val booknum: MutableState<Int>,
    private val chapernum: MutableState<Int>,
    private val verseIndex: MutableState<Int>,
    private val verseContent: MutableState<String>,
    private val verseViewModel: Ref.ObjectRef<verse_viewModel>,
    private val makeNote: MutableState<Boolean>
) {

    /**
     * Reading MutableState.value here makes Compose recompose this row when that value changes.
     * The .element fields of the Ref.ObjectRef holders are plain fields, so a change to them shows
     * only when some state read here causes recomposition.
     */
    @Composable
    fun invoke() {
        // The theme background is set at three levels: this column, the box fallback and each
        // Text. Dark mode uses "#000000" and light mode uses "#f6f6f6".
        Column(
            Modifier
                .background(
                    if (!darkmode.value) Color(android.graphics.Color.parseColor("#f6f6f6"))
                    else Color(android.graphics.Color.parseColor("#000000"))
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {


            // Padding comes before background, so the 5dp strips above and below take the outer
            // column colour. The bookmark lookup uses book_num, chapter_num and verse_num and runs
            // on every recomposition; when it is true, red replaces the theme colour.
            Box(modifier = Modifier
                .wrapContentHeight()
                .padding(top = 5.dp, bottom = 5.dp)
                .fillMaxWidth()
                .background(
                    if (bookmarkObj.element.BookmarkChecker(
                            verseList.element[index].book_num,
                            verseList.element[index].chapter_num,
                            verseList.element[index].verse_num
                        )
                    )
                        Color.Red
                    else
                        if (darkmode.value) {
                            Color(android.graphics.Color.parseColor("#000000"))
                        } else {
                            Color(android.graphics.Color.parseColor("#f6f6f6"))
                        }
                )) {
                // The Text below paints its own theme background. The red bookmark colour can
                // therefore only show in this 7dp start gutter and in any part of the box the
                // column does not cover. Together with the Text's own 6dp start padding, the verse
                // text sits 13dp in from the box edge.
                Column(
                    Modifier
                        .wrapContentHeight()
                        .padding(start = 7.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The number prefix comes from the list position, not from verse_num. For
                    // example, index 0 with content "In the beginning" shows "1.In the beginning".
                    var verseDisplay: String
                    // Null or empty content gives an empty string, so no number is shown either.
                    if (verseList.element[index].content.isNullOrEmpty())
                        verseDisplay = ""
                    else
                        verseDisplay = "${index + 1}.${verseList.element[index].content}"

                    // A saved colour is used only when check reports one for the verse; otherwise
                    // black or white is chosen by theme. The saved value is passed straight to
                    // parseColor, so it must be a colour string that parseColor accepts, or
                    // parseColor throws. The float settings are truncated by toInt, so a slider
                    // value of 17.8 gives 17sp. The direction is Rtl only when the isarabic string
                    // resource is exactly "true", and that resource is read on each composition.
                    Text(
                        verseDisplay,
                        Modifier
                            .fillMaxWidth()
                            .background(
                                if (!darkmode.value) Color(
                                    android.graphics.Color.parseColor(
                                        "#f6f6f6"
                                    )
                                )
                                else Color(
                                    android.graphics.Color.parseColor(
                                        "#000000"
                                    )
                                )

                            )
                            .padding(start = 6.dp, top = 10.dp, end = 10.dp, bottom = 10.dp),
                        color = Color(
                            android.graphics.Color.parseColor(
                                if (vercolorChanger.check(
                                        verseList.element[index].book_num,
                                        verseList.element[index].chapter_num,
                                        verseList.element[index].verse_num
                                    )
                                )
                                    vercolorChanger.getColor(
                                        verseList.element[index].book_num,
                                        verseList.element[index].chapter_num,
                                        verseList.element[index].verse_num
                                    )
                                else if (!darkmode.value)
                                    "#000000"
                                else "#FFFFFF"

                            )
                        ),

                        fontSize = sliderPosition.value.toInt().sp,
                        textAlign = TextAlign.Justify,
                        textDecoration = (TextDecoration.Underline),
                        fontFamily = fonterFamily.value,
                        letterSpacing = fontSpacing.value.toInt().sp,
                        lineHeight = lineheight.value.toInt().sp,
                        style = TextStyle(
                            textDirection = if (mainActivity.getString(R.string.isarabic) == "true")
                                TextDirection.Rtl
                            else TextDirection.Ltr
                        )
                    )

                    // In theme 3 the parallel English verse is shown below the main text
                    if (utils.APPTHEME == 3 && verseSecondList.element.isNullOrEmpty() == false && verseSecondList.element[index].content.isNullOrEmpty() == false) {
                        // The English text gets no number prefix. The enclosing condition already
                        // requires a non-empty list and non-empty content at index.
                        var engverseDisplay = ""
                        if (verseSecondList.element[index].content.isNullOrEmpty() == false) {
                            engverseDisplay =
                                verseSecondList.element[index].content.toString()

                        }

                        // This line uses the fixed colour "#bab5b5" in both themes. It has no
                        // underline, no saved verse colour and no textDirection style, but it
                        // shares the size, family, spacing and line-height settings with the main
                        // text.
                        Text(
                            engverseDisplay,
                            Modifier
                                .fillMaxWidth()
                                .background(
                                    if (!darkmode.value)
                                        Color(
                                            android.graphics.Color.parseColor(
                                                "#f6f6f6"
                                            )
                                        )
                                    else Color(
                                        android.graphics.Color.parseColor(
                                            "#000000"
                                        )
                                    )
                                )
                                .padding(start = 6.dp, top = 10.dp, end = 10.dp, bottom = 10.dp),
                            color = if (!darkmode.value)
                                Color(
                                    android.graphics.Color.parseColor(
                                        "#bab5b5"
                                    )
                                )
                            else Color(
                                android.graphics.Color.parseColor(
                                    "#bab5b5"
                                )
                            ),
                            fontSize = sliderPosition.value.toInt().sp,


                            textAlign = TextAlign.Justify,
                            fontFamily = fonterFamily.value,
                            letterSpacing = fontSpacing.value.toInt().sp,
                            lineHeight = lineheight.value.toInt().sp
                        )
                    }
                }

                // Pin marks a verse that has a note
                if (noter.element.NoteChecker(
                        verseList.element[index].book_num,
                        verseList.element[index].chapter_num,
                        verseList.element[index].verse_num
                    ) == true
                )
                    // The pin is 15dp, aligned to the box's top end, and drawn over the verse
                    // text. The clickable has indication set to null, so a tap shows no ripple,
                    // and it uses the shared utils.interactionSource. The lambda reads each
                    // .element when the pin is tapped, not when the row is composed. The !!
                    // operators throw a NullPointerException if the bookmark button, bookmark view
                    // model or verse view model holder is null at that moment.
                    Image(
                        painter = painterResource(id = R.drawable.pin),
                        contentDescription = "",
                        modifier = Modifier
                            .buttonWord(stringResource(R.string.note), Alignment.End)
                            .clickable(
                                indication = null,
                                interactionSource = utils.interactionSource,
                                onClick = {
                                    verseClick(
                                        bookmarkButton.element!!,
                                        bookmarkObj.element!!,
                                        verseList.element,
                                        index,
                                        booknum,
                                        chapernum,
                                        verseIndex,
                                        verseContent,
                                        verseViewModel.element!!,
                                        makeNote
                                    )
                                }
                            )
                            .size(15.dp)
                            .align(Alignment.TopEnd)
                    )
            }
        }
    }

}

// the pin hands on to the closure that matches it
private fun verseClick(
    bookmarkButton: MutableState<Boolean>, bookmarkObj: Bookmark_viewModel, list: List<verse>, index: Int,
    booknum: MutableState<Int>, chapernum: MutableState<Int>, verseIndex: MutableState<Int>,
    verseContent: MutableState<String>, verseViewModel: verse_viewModel, makeNote: MutableState<Boolean>
) = HomeLazyScrollViewClosure4x2x1x5x1x1x2(
    AtomicReference(bookmarkButton), AtomicReference(bookmarkObj), AtomicReference(list), index, booknum, chapernum,
    verseIndex, verseContent, AtomicReference(verseViewModel), makeNote
)()
