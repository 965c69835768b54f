/*
 * Draws one item of a lazy list as a card: the verse at the given index with the first
 * case-insensitive match of the search term highlighted, a bold book-chapter-verse reference below
 * it, and a row of three buttons. Colours, font family, view model and verse list are shared
 * through AtomicReference holders and read with get()!! during composition. Each button's click
 * handler and label come from separate closure objects, which receive the same holders plus the
 * item index.
 */
package com.velrovan.nkjvstudybible.view

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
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
 * Acts as the composable item content for a lazy list, called with the item scope and position.
 * Each AtomicReference must already hold a non-null value when it runs, or the !! reads throw.
 */
class PagerPagerDisplayClosure1x2x3x4x1x1(
    private val colosList: AtomicReference<List<Color>?>,
    private val fonterFamily: AtomicReference<MutableState<FontFamily>?>,
    private val mainActivity: MainActivity,
    private val viewModel: AtomicReference<BibleViewModel?>,
    private val allNewContentByBook: AtomicReference<List<verse>?>,
    private val word: TextFieldValue,
    private val clipboardManager: ClipboardManager,
    private val toast: MutableState<Boolean>,
    private val navController: NavHostController,
    private val context: Context
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // card colours cycle, the verse itself is taken by the real index
        val colorIndex = if (index > 5) index % 5 else index
        // One 10 dp value sets both the card's outer padding and its elevation.
        val db = 10.dp
        // Indices 0 to 5 pick their colour directly and later ones wrap with % 5, for example 7
        // gives 2 and 10 gives 0. colosList therefore needs at least six entries.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(db),
            backgroundColor = colosList.get()!![colorIndex],
            elevation = db

        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The same content is read twice: this copy is only searched, and textString below
                // is what gets displayed.
                val verseWithWord = allNewContentByBook.get()!![index].content
                val textString = allNewContentByBook.get()!![index].content
                // find words start and end in the main string
                val upperCaseVerse = verseWithWord.uppercase()
                // Both sides are uppercased so the match ignores case, while the displayed text
                // keeps its original casing.
                val upperCaseSearchTerm = word.text.uppercase()
                // indexOf gives only the first occurrence, so later repeats of the term in the
                // verse stay unstyled.
                val start =
                    upperCaseVerse.indexOf(upperCaseSearchTerm)
                // The end offset is exclusive. For "In the beginning" and the term "the", start is
                // 3 and end is 6.
                val end =
                    start + word.text.length
                // The styled text is the full verse with a red-on-yellow span laid over start
                // until end.
                val value = buildAnnotatedString {
                    append(textString)
                    addStyle(
                        style = SpanStyle(
                            color = Color.Red,
                            background = Color.Yellow
                        ),
                        start = start,
                        end = end
                    )
                }
                // Text direction comes from the isarabic string resource. It is right-to-left only
                // when that resource reads exactly "true".
                Text(
                    value,
                    Modifier.padding(20.dp),

                    color = Color.Black,
                    fontSize = utils.textcontent.sp,
                    fontFamily = fonterFamily.get()!!.value,
                    textAlign = TextAlign.Justify,
                    style = TextStyle(
                        textDirection = if (mainActivity.getString(R.string.isarabic) == "true")
                            TextDirection.Rtl else TextDirection.Ltr
                    ),
                )
                // Chapter and verse numbers are stored zero-based and shifted by one for display,
                // so chapter_num 0 and verse_num 2 show as "1:3". The inner parentheses make the
                // additions numeric before string concatenation. The book name is resolved from
                // book_num through the view model.
                Text(
                     ("- " +
                             viewModel.get()!!.getBookname(allNewContentByBook.get()!![index].book_num) + "  " +
                             (allNewContentByBook.get()!![index].chapter_num + 1) + ":" +
                             (allNewContentByBook.get()!![index].verse_num + 1)) ,
                    Modifier.padding(20.dp),

                    color = Color.Black,
                    fontSize = utils.textcontent.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonterFamily.get()!!.value,
                    textAlign = TextAlign.End,
                )
                // Each button takes weight 1f, so the three share the row width equally, less
                // their 10 dp padding.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The first button's handler receives the clipboard manager and the toast flag
                    // along with the index. Its label is drawn by a separate closure using the
                    // activity and shared font.
                    Button(
                        onClick = PagerPagerDisplayClosure1x2x3x4x1x1x1x1x1x1(
                            viewModel,
                            allNewContentByBook,
                            index,
                            clipboardManager,
                            mainActivity,
                            toast
                        ),
                        modifier = Modifier
                            .weight(1f)
                            .padding(10.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                        content = { PagerPagerDisplayClosure1x2x3x4x1x1x1x1x1x2(mainActivity, fonterFamily)(this) }
                    )
                    // The second handler gets the navigation controller, so pressing it can move
                    // to another destination for this verse.
                    Button(
                        onClick = PagerPagerDisplayClosure1x2x3x4x1x1x1x1x1x3(
                            allNewContentByBook,
                            index,
                            mainActivity,
                            navController,
                            viewModel
                        ),
                        modifier = Modifier
                            .weight(1f)
                            .padding(10.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                        content = { PagerPagerDisplayClosure1x2x3x4x1x1x1x1x1x4(mainActivity, fonterFamily)(this) }
                    )
                    // The third handler receives the Android context along with the view model,
                    // verse list and index.
                    Button(
                        onClick = PagerPagerDisplayClosure1x2x3x4x1x1x1x1x1x5(viewModel, allNewContentByBook, index, context),
                        modifier = Modifier
                            .weight(1f)
                            .padding(10.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                        content = { PagerPagerDisplayClosure1x2x3x4x1x1x1x1x1x6(mainActivity, fonterFamily)(this) }
                    )

                }
            }
        }
    }
}
