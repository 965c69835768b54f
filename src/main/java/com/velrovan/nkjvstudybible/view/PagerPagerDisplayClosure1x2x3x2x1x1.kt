/*
 * Renders one search-result card in a lazy list. For a given item index it looks up that verse in
 * the shared verse list, shows its text with the searched word highlighted, adds a reference line,
 * and adds a row of three buttons. The constructor captures shared state in AtomicReference
 * holders (colours, font, view model, verse list, load flag), along with the search field value
 * and Android helpers. Every holder is read with get()!! during composition, so each must hold a
 * non-null value before the list is shown. Button clicks and labels are handed to separate closure
 * objects, which are built on each composition with the index and the holders they need.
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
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
 * Implements the composable function type taking a LazyItemScope and an Int, so an instance can be
 * passed where a lazy list expects per-item content. One instance serves every index.
 */
internal class PagerPagerDisplayClosure1x2x3x2x1x1 (
    private val colorsList: AtomicReference<List<Color>?>,
    private val fonterFamily: AtomicReference<MutableState<FontFamily>?>,
    private val mainActivity: MainActivity,
    private val viewModel: AtomicReference<BibleViewModel?>,
    private val newTest: AtomicReference<List<verse>?>,
    private val word: TextFieldValue,
    private val clipboardManager: ClipboardManager,
    private val toast: MutableState<Boolean>,
    private val loadIssueHandler: AtomicReference<MutableState<Boolean>?>,
    private val navController: NavHostController,
    private val context: Context
): @Composable (LazyItemScope, Int) -> Unit {
            /**
             * Called for each item the list composes. The index must be a valid position in
             * newTest. Because the index also picks the card colour, colorsList needs at least six
             * entries once newTest has six or more verses.
             */
            @Composable
            override fun invoke(
                itemScope: LazyItemScope,
                index: Int
            ) {
                    // cycle through the card colours
                    val roundNumber = if (index > 5) index % 5 else index
                    // roundNumber passes indices 0 to 5 straight through and folds larger ones
                    // with modulo 5. So index 5 picks colour 5, index 6 picks colour 1 and index
                    // 10 picks colour 0.
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(10.dp),
                        backgroundColor = colorsList.get()!![roundNumber],
                        elevation = 10.dp
                    ) {
                    // Stacks the verse text, the reference line and the button row from top to
                    // bottom, aligned to the start edge.
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The builder holds the verse content unchanged. The highlight is added
                        // afterwards as a span over character positions in that same string.
                        val builder = AnnotatedString.Builder()
                        builder.append(newTest.get()!![index].content)
                        val search = word.text
                        // Both the verse and the search text are uppercased before indexOf, so the
                        // match ignores case and finds only the first occurrence. For the content
                        // "In the beginning" and the search "begin", matchStart is 7.
                        val matchStart =
                            newTest.get()!![index].content.uppercase().indexOf(
                                search.uppercase()
                            )

                        // highlight the searched word inside the verse
                        var startIndex: Int = matchStart
                        // The end offset is exclusive. With matchStart 7 and the five-letter
                        // search "begin", endIndex is 12 and the span covers characters 7 through
                        // 11.
                        var endIndex: Int = matchStart + search.length
                        // The match is drawn as red text on a yellow background. With an empty
                        // search, indexOf returns 0 and both ends are 0, so the span has zero
                        // length.
                        builder.addStyle(
                            style = SpanStyle(color = Color.Red, background = Color.Yellow),
                            start = startIndex,
                            end = endIndex
                        )


                        // Text direction comes from the isarabic string resource: exactly "true"
                        // gives right-to-left, and any other value gives left-to-right. The size
                        // comes from utils.textcontent and the font family from the shared font
                        // state.
                        Text(
                            text = builder.toAnnotatedString(),
                            color = Color.Black,
                            fontSize = utils.textcontent.sp,
                            textAlign = TextAlign.Justify,
                            fontFamily = fonterFamily.get()!!.value,
                            style = TextStyle(
                                textDirection = if (mainActivity.getString(R.string.isarabic) == "true") TextDirection.Rtl else TextDirection.Ltr
                            ),
                            modifier = Modifier
                                .padding(20.dp)
                        )



                        // book name, chapter and verse number
                        val text =
                            "- ${viewModel.get()!!.getBookname(newTest.get()!![index].book_num)}  ${newTest.get()!![index].chapter_num.plus(1)}:${newTest.get()!![index].verse_num.plus(1)}"

                        // The reference text built just above adds one to chapter_num and
                        // verse_num, so a stored chapter 0, verse 2 displays as 1:3. The book name
                        // comes from the view model by book_num.
                        Text(
                            text = text,
                            modifier = Modifier.padding(20.dp),
                            color = Color.Black,
                            fontSize = utils.textcontent.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.End,
                            fontFamily = fonterFamily.get()!!.value
                            )
                        // All three buttons take weight 1f, so they split the row's width equally,
                        // each then padded by 10dp.
                        Row(
                            modifier = Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {

                            // Each button gets its own white colour set from ButtonDefaults, built
                            // during composition. The three sets are identical.
                            val colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color.White
                            )


                            // The click handler receives the view model, the verse list, the
                            // index, the clipboard manager, the activity and the toast flag. The
                            // label closure receives the activity and the font holder and is
                            // invoked with the button's RowScope as this.
                            Button(
                                onClick = PagerPagerDisplayClosure1x2x1x1x2x1x1x1x1x1(
                                    viewModel,
                                    newTest,
                                    index,
                                    clipboardManager,
                                    mainActivity,
                                    toast
                                ), modifier = Modifier
                                    .weight(1f)
                                    .padding(10.dp),
                                colors = colors,
                                content = { PagerPagerDisplayClosure1x2x1x1x2x1x1x1x1x2(mainActivity, fonterFamily)(this) }
                            )

                            val colors2 = ButtonDefaults.buttonColors(
                                backgroundColor = Color.White
                            )
                            // The click handler receives the load-issue flag, the navigation
                            // controller and the view model, together with the activity, the verse
                            // list and the index.
                            Button(
                                onClick = PagerPagerDisplayClosure1x2x1x1x2x1x1x1x1x3(
                                    loadIssueHandler,
                                    mainActivity,
                                    newTest,
                                    index,
                                    navController,
                                    viewModel
                                ), modifier = Modifier.weight(1f).padding(10.dp), colors = colors2,
                                content = { PagerPagerDisplayClosure1x2x1x1x2x1x1x1x1x4(mainActivity, fonterFamily)(this) }
                            )

                            val colors3 = ButtonDefaults.buttonColors(
                                backgroundColor = Color.White
                            )

                            // The click handler receives the view model, the verse list, the index
                            // and the Android context. Like the other two, it is constructed again
                            // each time this item recomposes.
                            Button(
                                onClick = PagerPagerDisplayClosure1x2x1x1x2x1x1x1x1x5(
                                    viewModel,
                                    newTest,
                                    index,
                                    context
                                ), modifier = Modifier.weight(1f).padding(10.dp), colors = colors3,
                                content = { PagerPagerDisplayClosure1x2x1x1x2x1x1x1x1x6(mainActivity, fonterFamily)(this) }
                            )


                        }
                    }
                    }
            }
        }
