/*
 * Draws one card in a lazy list for the verse at the given index, reading the shared colours,
 * font, view model and verse list through AtomicReference holders each time it composes. The verse
 * text comes first, with the first case-insensitive match of the search word highlighted, then a
 * bold book, chapter and verse label, then a row of three buttons. Each button's click handler and
 * label are separate closure objects, built fresh on each composition and handed the index and the
 * shared references they use. Every holder must already hold a non-null value before an item
 * composes, because each is read with !!.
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

// Item content of the search result list: one card per matching verse.
internal class PagerPagerDisplayClosure1x2x2x2x1x1(
    private val colosList: AtomicReference<List<Color>?>,
    private val fonterFamily: AtomicReference<MutableState<FontFamily>?>,
    private val mainActivity: MainActivity,
    private val viewModel: AtomicReference<BibleViewModel?>,
    private val allOldBook: AtomicReference<List<verse>?>,
    private val word: TextFieldValue,
    private val clipboardManager: ClipboardManager,
    private val toast: MutableState<Boolean>,
    private val loadIssueHandler: AtomicReference<MutableState<Boolean>?>,
    private val navController: NavHostController,
    private val context: Context
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Indices 0 to 5 pick their colour directly and larger indices wrap with modulo 5, so the
        // colour list needs at least six entries; for example, index 7 picks colour 2 and index 10
        // picks colour 0.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            backgroundColor = colosList.get()!![if (index > 5) index % 5 else index],
            elevation = 10.dp,
        ) {
            ///////////////////////////////////////////////////////////////////////////////Bible Verses Display/////////////////////////////////
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The annotated string holds the plain verse content plus one styled span over the
                // search match.
                val verse = buildAnnotatedString {

                    // The same list entry supplies both the appended text and the searched text,
                    // so span offsets line up with what is shown.
                    val linkText = allOldBook.get()!![index].content
                    // highlight the searched word inside the verse, compared case-insensitively
                    val startindex =
                        allOldBook.get()!![index].content.uppercase().indexOf(
                            word.text.uppercase()
                        )
                    // The span end is the match start plus the word length; for example, "love"
                    // found at offset 12 gives the range 12 to 16.
                    val length = word.text.length + startindex
                    // The text is appended before addStyle so that the span offsets refer to
                    // characters already in the builder.
                    append(linkText)

                    // Only the first occurrence is styled, because indexOf returns a single
                    // position and there is no loop over later matches.
                    addStyle(
                        style = SpanStyle(
                            color = Color.Red,
                            background = Color.Yellow
                        ),
                        start = startindex,
                        end = length
                    )
                }
                // Text direction is right-to-left only when the isarabic string resource equals
                // "true"; any other value gives left-to-right.
                Text(
                    text = verse,
                    modifier = Modifier.padding(20.dp),
                    color = Color.Black,
                    fontSize = utils.textcontent.sp,
                    textAlign = TextAlign.Justify,
                    fontFamily = fonterFamily.get()!!.value,
                    style = TextStyle(
                        textDirection = if (mainActivity.getString(R.string.isarabic) == "true") TextDirection.Rtl else TextDirection.Ltr,
                    )
                )

                //////////////////////////////////////////////verse Details Display///////////////////////////////////////////////

                val verseAddress = "- " + viewModel.get()!!.getBookname(
                    allOldBook.get()!![index].book_num
                ) +
                        "  " + (allOldBook.get()!![index].chapter_num + 1) + ":" + (allOldBook.get()!![
                    index
                ].verse_num + 1)
                // The label is built from the book name the view model returns for book_num,
                // followed by chapter_num and verse_num each shifted up by one; for example,
                // chapter_num 2 and verse_num 15 are shown as "3:16".
                Text(
                    text = verseAddress,
                    modifier = Modifier.padding(20.dp),
                    color = Color.Black,
                    fontSize = utils.textcontent.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonterFamily.get()!!.value,
                    textAlign = TextAlign.End
                )

                /////////////////////////////////////////////////////////////////These are the three buttons under the verse//////////////////////
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // Each of the three buttons has weight 1f, so they split the row width
                    // equally; this first one's handler receives the clipboard manager and the
                    // toast flag along with the index.
                    Button(
                        onClick = PagerPagerDisplayClosure1x2x2x2x1x1x1x1x1x1(
                            viewModel,
                            allOldBook,
                            index,
                            clipboardManager,
                            mainActivity,
                            toast
                        ),
                        colors = ButtonDefaults.buttonColors(Color.White),
                        modifier = Modifier
                            .weight(1f)
                            .padding(10.dp)
                    ) {
                        // The label closure is invoked with the button's RowScope, so its content
                        // is laid out inside the button.
                        PagerPagerDisplayClosure1x2x2x2x1x1x1x1x1x2(mainActivity, fonterFamily)(this)
                    }
                    // The second handler receives the navigation controller and the load-issue
                    // flag holder, along with the verse list and index it acts on.
                    Button(
                        onClick = PagerPagerDisplayClosure1x2x2x2x1x1x1x1x1x3(
                            loadIssueHandler,
                            mainActivity,
                            allOldBook,
                            index,
                            navController,
                            viewModel
                        ),
                        colors = ButtonDefaults.buttonColors(Color.White),
                        modifier = Modifier
                            .weight(1f)
                            .padding(10.dp)
                    ) {
                        // This label takes the same activity and font holder as the other two, so
                        // all three labels can follow the current font choice.
                        PagerPagerDisplayClosure1x2x2x2x1x1x1x1x1x4(mainActivity, fonterFamily)(this)
                    }
                    // The third handler receives the Android context together with the view model,
                    // verse list and index.
                    Button(
                        onClick = PagerPagerDisplayClosure1x2x2x2x1x1x1x1x1x5(
                            viewModel,
                            allOldBook,
                            index,
                            context
                        ),
                        colors = ButtonDefaults.buttonColors(Color.White),
                        modifier = Modifier
                            .weight(1f)
                            .padding(10.dp)
                    ) {
                        // The label is passed the same RowScope as the other two labels.
                        PagerPagerDisplayClosure1x2x2x2x1x1x1x1x1x6(mainActivity, fonterFamily)(this)
                    }
                }
            }
        }
    }
}
