/*
 * Renders one entry of a lazy list as a coloured card that shows a verse with a search word
 * highlighted, its book, chapter and verse reference, and a row of three buttons. The closure is
 * given a list item index and reads the verse, colours, font and view model from shared
 * AtomicReference holders at composition time. Each of those holders must already hold a value
 * before items are composed, because every read is forced with !!. Button clicks and button labels
 * are handed to separate closure classes, which receive the same shared state together with the
 * item index.
 */
package com.velrovan.nkjvstudybible.view

import android.content.Context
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
 * Acts as the item content lambda of a LazyColumn-style list, so Compose calls it once per visible
 * index; the AtomicReference constructor arguments are shared holders and are read again on every
 * recomposition rather than copied.
 */
internal class PagerPagerDisplayClosure1x2x1x1x2x1(
    private val colorsList: AtomicReference<List<Color>?>,
    private val fonterFamily: AtomicReference<MutableState<FontFamily>?>,
    private val mainActivity: MainActivity,
    private val viewModel: AtomicReference<BibleViewModel?>,
    private val allBooksContent: AtomicReference<List<verse>?>,
    private val word: TextFieldValue,
    private val clipboardManager: ClipboardManager,
    private val toast: MutableState<Boolean>,
    private val loadIssueHandler: AtomicReference<MutableState<Boolean>?>,
    private val navController: NavHostController,
    private val context: Context
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, itemIndex: Int) {
        // Card colours repeat through the list
        val colorIndex = if (itemIndex > 5) itemIndex % 5 else itemIndex
        // The colour index can be as high as 5, so colorsList must hold at least six colours; for
        // example, item 6 maps to colour 1 and item 10 maps to colour 0, while items 0 to 5 use
        // their own index.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            backgroundColor = colorsList.get()!![colorIndex],
            elevation = 10.dp
        ) {
            // Stacks the verse text, the reference line and the button row; the reference adds 1
            // to the stored chapter and verse numbers, so chapter_num 2 and verse_num 15 display
            // as "3:16", and text direction is right-to-left only when the isarabic string
            // resource equals "true".
            Column {
                // Verse text with the search word highlighted
                Text(
                    text = buildAnnotatedString {
                        // allBooksContent must contain an entry at itemIndex, or the lookup
                        // throws.
                        val text = allBooksContent.get()!![itemIndex].content
                        append(text)

                        // Both strings are uppercased, so the match ignores case, and only the
                        // first occurrence is found.
                        val startIndex = allBooksContent.get()!![itemIndex].content.uppercase().indexOf(word.text.uppercase())
                        // The highlight spans the word's own length from the match, so for the
                        // content "In the beginning" and the word "begin" it covers characters 7
                        // to 12.
                        addStyle(
                            style = SpanStyle(
                                color = Color.Red,
                                background = Color.Yellow
                            ),
                            start = startIndex,
                            end = startIndex + word.text.length
                        )
                    },
                    modifier = Modifier.padding(20.dp),
                    color = Color.Black,
                    fontSize = utils.textcontent.sp,
                    fontFamily = fonterFamily.get()!!.value,
                    textAlign = TextAlign.Justify,
                    style = TextStyle(
                        textDirection = if (mainActivity.getString(R.string.isarabic) == "true")
                            TextDirection.Rtl
                        else
                            TextDirection.Ltr
                    )
                )

                // Verse reference
                Text(
                    text = "- " + viewModel.get()!!.getBookname(allBooksContent.get()!![itemIndex].book_num) + "  " + (allBooksContent.get()!![itemIndex].chapter_num + 1) + ":" + (allBooksContent.get()!![itemIndex].verse_num + 1),
                    fontSize = utils.textcontent.sp,
                    color = Color.Black,
                    modifier = Modifier.padding(20.dp),
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonterFamily.get()!!.value,
                    textAlign = TextAlign.End
                )

                // Button row
                Row {
                    // Each of the three buttons uses weight(1f), so the row is split into equal
                    // thirds; this button's click closure is given the clipboard manager and the
                    // toast flag along with the item index.
                    Button(
                        onClick = PagerPagerDisplayClosure1x2x1x1x2x1x1x1x1x1(viewModel, allBooksContent, itemIndex, clipboardManager, mainActivity, toast),
                        modifier = Modifier
                            .weight(1f)
                            .padding(10.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                        content = { PagerPagerDisplayClosure1x2x1x1x2x1x1x1x1x2(mainActivity, fonterFamily)(this) }
                    )

                    // This click closure gets the load-issue flag and the navigation controller,
                    // and its label closure is called with the RowScope receiver.
                    Button(
                        onClick = PagerPagerDisplayClosure1x2x1x1x2x1x1x1x1x3(loadIssueHandler, mainActivity, allBooksContent, itemIndex, navController, viewModel),
                        modifier = Modifier
                            .weight(1f)
                            .padding(10.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                        content = { PagerPagerDisplayClosure1x2x1x1x2x1x1x1x1x4(mainActivity, fonterFamily)(this) }
                    )

                    // This click closure receives only the view model, the verse list, the index
                    // and the context; like the others, the closure object is created again on
                    // every recomposition.
                    Button(
                        onClick = PagerPagerDisplayClosure1x2x1x1x2x1x1x1x1x5(viewModel, allBooksContent, itemIndex, context),
                        modifier = Modifier
                            .weight(1f)
                            .padding(10.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                        content = { PagerPagerDisplayClosure1x2x1x1x2x1x1x1x1x6(mainActivity, fonterFamily)(this) }
                    )
                }
            }
        }
    }
}
