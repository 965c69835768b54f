/*
 * Draws one search-result card for a lazy list item, chosen by its index into the shared verse
 * list. The card colours the first case-insensitive match of the search word inside the verse,
 * adds a book, chapter and verse reference, and ends with a row of three buttons. Each button's
 * click handler and label are built by separate closure objects, which receive the same shared
 * references. The AtomicReference holders are read with get()!! during composition, so all of them
 * must be filled before the first item is composed.
 */
package com.velrovan.nkjvstudybible.view

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import java.util.concurrent.atomic.AtomicReference

/**
 * Implements the composable function type (LazyItemScope, Int) -> Unit, so one instance can be
 * passed as item content and called once per index. The search word and the navigation, clipboard
 * and context objects are fixed when the instance is built. Colours, font, view model and verse
 * list are read fresh from their references on each call.
 */
internal class PagerPagerDisplayClosure1x2x2x4x1x1(
    private val colorsList: AtomicReference<List<Color>?>,
    private val fontFamilyState: AtomicReference<MutableState<FontFamily>?>,
    private val mainActivity: MainActivity,
    private val viewModelRef: AtomicReference<BibleViewModel?>,
    private val allOldContentByBook: AtomicReference<List<verse>?>,
    private val word: TextFieldValue,
    private val clipboardManager: ClipboardManager,
    private val toast: MutableState<Boolean>,
    private val loadIssueHandler: AtomicReference<MutableState<Boolean>?>,
    private val navController: NavHostController,
    private val context: Context,
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * The index must be a valid position in allOldContentByBook, because it is used directly to
     * fetch the verse.
     */
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // Cycles through the card colours for indices above 5
        val colorIndex = if (index > 5) index % 5 else index
        // Indices 0 to 5 map to themselves, so colorsList needs at least six entries. From 6
        // upward the index wraps: index 6 uses entry 1 and index 12 uses entry 2.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            backgroundColor = colorsList.get()!![colorIndex],
            elevation = 10.dp,
            content = {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    val text = allOldContentByBook.get()!![index].content
                    // Upper-casing both the verse and the search word makes the search ignore
                    // case. Only the first occurrence is found, so later repeats of the word stay
                    // unstyled.
                    val startIndex: Int = allOldContentByBook.get()!![index].content.uppercase()
                        .indexOf(word.text.uppercase())
                    // Example: content "In the beginning" with word "the" gives startIndex 3 and
                    // endIndex 6, which covers exactly "the".
                    val endIndex = startIndex + word.text.length
                    // The full verse text is appended unchanged, and the red-on-yellow span is
                    // layered over the match range only.
                    val oldText = buildAnnotatedString {
                        append(text)
                        addStyle(
                            style = SpanStyle(color = Color.Red, background = Color.Yellow),
                            start = startIndex,
                            end = endIndex
                        )
                    }
                    // Text direction comes from the isarabic string resource, compared as the
                    // literal "true". This lets a localized build flip the verse to right-to-left
                    // without any change here.
                    Text(
                        oldText, modifier = Modifier.padding(20.dp),
                        color = Color.Black, fontSize = utils.textcontent.sp,
                        fontFamily = fontFamilyState.get()!!.value,
                        textAlign = TextAlign.Justify,
                        style =
                        TextStyle(
                            textDirection =
                            if (mainActivity.getString(R.string.isarabic) == "true")
                                TextDirection.Rtl
                            else
                                TextDirection.Ltr
                        )
                    )
                    // Chapter and verse numbers are stored zero-based and shifted by one for
                    // display. For example, chapter_num 0 and verse_num 2 show as "1:3" after the
                    // book name and two spaces.
                    Text(
                        text = "- " + viewModelRef.get()!!.getBookname(allOldContentByBook.get()!![index].book_num) + " " + " " + (allOldContentByBook.get()!![index].chapter_num + 1) + ":" + (allOldContentByBook.get()!![index].verse_num + 1),
                        modifier = Modifier.padding(20.dp), color = Color.Black,
                        fontSize = utils.textcontent.sp, fontWeight = FontWeight.Bold, fontFamily = fontFamilyState.get()!!.value, textAlign = TextAlign.End
                    )

                    // Each of the three buttons gets weight 1f, so they split the row width
                    // equally. Each label closure is called with this RowScope as its receiver.
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        // This handler is given the clipboard manager and the toast flag, along
                        // with the verse list and this index.
                        Button(
                            onClick = PagerPagerDisplayClosure1x2x2x4x1x1x1x1x1x1(
                                viewModelRef,
                                allOldContentByBook,
                                index,
                                clipboardManager,
                                mainActivity,
                                toast
                            ),
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                            modifier = Modifier
                                .weight(1f)
                                .padding(10.dp),

                            content = { PagerPagerDisplayClosure1x2x2x4x1x1x1x1x1x2(mainActivity, fontFamilyState)(this) },

                            )

                        // This handler is given the navigation controller and the loadIssueHandler
                        // reference, along with the verse list, index and view model.
                        Button(
                            onClick = PagerPagerDisplayClosure1x2x2x4x1x1x1x1x1x3(
                                loadIssueHandler,
                                mainActivity,
                                allOldContentByBook,
                                index,
                                navController,
                                viewModelRef
                            ),

                            colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                            modifier = Modifier
                                .weight(1f)
                                .padding(10.dp),

                            content = { PagerPagerDisplayClosure1x2x2x4x1x1x1x1x1x4(mainActivity, fontFamilyState)(this) },

                            )


                        // This handler is given only the view model, the verse list, the index and
                        // the Android context.
                        Button(
                            onClick = PagerPagerDisplayClosure1x2x2x4x1x1x1x1x1x5(
                                viewModelRef,
                                allOldContentByBook,
                                index,
                                context
                            ),
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                            modifier = Modifier
                                .weight(1f)
                                .padding(10.dp),
                            content = { PagerPagerDisplayClosure1x2x2x4x1x1x1x1x1x6(mainActivity, fontFamilyState)(this) },

                            )


                    }
                }
            }
        )
    }
}
