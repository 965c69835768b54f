/*
 * Draws one entry of the verse-of-the-day list as a function object. On each invocation it fetches
 * the entry at index from the verse-of-the-day view model, then asks the verse and Bible view
 * models for the verse text and book name. Every shared dependency sits in an AtomicReference that
 * is dereferenced with !!, so each must be filled in before the first composition or drawing
 * throws. The three buttons get their click handlers and labels from separate closure objects,
 * which receive the same references and index, and all three share one colour pair taken from the
 * theme colour list.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.verse_of_the_day_viewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

// Card body of the verse at index: date, verse, reference and the copy / read / share buttons
internal class DailyVerseDailyVerseClosure1x2x1x1(
    private val verseViewModel: AtomicReference<verse_viewModel?>,
    private val verseOfTheDay: AtomicReference<verse_of_the_day_viewModel?>,
    private val index: Int,
    private val mainActivity: MainActivity,
    private val bibleViewModel: AtomicReference<BibleViewModel?>,
    private val colosList: AtomicReference<List<Color>?>,
    private val colorIndex: AtomicReference<Int?>,
    private val clipboardManager: ClipboardManager,
    private val toast: MutableState<Boolean>,
    private val loadIssueHandler: AtomicReference<MutableState<Boolean>?>,
    private val navController: NavHostController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Read again on every recomposition, so the card follows changes to the list; an index
        // past the end of getdata() throws.
        val it = verseOfTheDay.get()!!.getdata()[index]
        Column(modifier = Modifier.fillMaxWidth().padding(10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A fixed 50 dp white square whose contents come from another closure built from
                // the same verseOfTheDay and index.
                Card(
                    modifier = Modifier.size(50.dp),
                    shape = RoundedCornerShape(10.dp),
                    backgroundColor = Color.White,
                    content = { DailyVerseDailyVerseClosure1x2x1x1x1x1x1(verseOfTheDay, index)() }
                )
                Column(modifier = Modifier.padding(start = 10.dp)) {
                    Text(
                        text = convertToReadableDate(it.timestamp),
                        color = Color.Black,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                    // Second line of the date block: the full English month name and four-digit
                    // year, fixed to English whatever the device locale.
                    Text(
                        text = SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(it.timestamp),
                        color = Color.Black,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                }
            }
            // Uses the entry's stored book, chapter and verse exactly as they are; verse is held
            // as text and parsed with toInt(), which throws if it is not a whole number.
            Text(
                text = verseViewModel.get()!!.getverse(it.book_Id, it.chapter, it.verse.toInt()),
                modifier = Modifier.padding(top = 10.dp),
                color = Color.Black,
                fontSize = utils.textcontent.sp,
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Justify
            )
            // The stored chapter and verse are shown plus one, so chapter 2 with verse "15"
            // appears as the book name followed by "3 : 16".
            Text(
                text = bibleViewModel.get()!!.getBookname(it.book_Id) + " " + (it.chapter + 1) + " : " + (it.verse.toInt() + 1),
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.End
            )
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                // Built once per composition and reused by all three buttons: white background,
                // with content tinted by the colour at colorIndex in colosList, so that index must
                // lie inside the list.
                val buttonColors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.White,
                    contentColor = colosList.get()!![colorIndex.get()!!]
                )
                // Handler objects are created anew on every recomposition. This first one receives
                // the clipboard manager and toast flag, and each button's label closure is invoked
                // with the button's RowScope.
                Button(
                    onClick = DailyVerseDailyVerseClosure1x2x1x1x1x2x1(
                        bibleViewModel, verseOfTheDay, index, verseViewModel, clipboardManager, mainActivity, toast
                    ),
                    modifier = Modifier.padding(5.dp),
                    colors = buttonColors
                ) { DailyVerseDailyVerseClosure1x2x1x1x1x2x2(mainActivity)(this) }
                Button(
                    onClick = DailyVerseDailyVerseClosure1x2x1x1x1x2x3(
                        verseOfTheDay, index, mainActivity, loadIssueHandler, navController, bibleViewModel
                    ),
                    modifier = Modifier.padding(5.dp),
                    colors = buttonColors
                ) { DailyVerseDailyVerseClosure1x2x1x1x1x2x4(mainActivity)(this) }
                Button(
                    onClick = DailyVerseDailyVerseClosure1x2x1x1x1x2x5(
                        bibleViewModel, verseOfTheDay, index, verseViewModel, mainActivity
                    ),
                    modifier = Modifier.padding(5.dp),
                    colors = buttonColors
                ) { DailyVerseDailyVerseClosure1x2x1x1x1x2x6(mainActivity)(this) }
            }
        }
    }
}
