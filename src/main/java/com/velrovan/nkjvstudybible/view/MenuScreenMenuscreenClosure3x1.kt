/*
 * Builds the book sheet: a 60dp header in the status-bar colour and a two-page pager that lists
 * books split by book_num, each with its read count. All shared state comes through
 * AtomicReference holders read with get()!!, so each must be filled before the sheet composes.
 * Tapping a book writes the top-level booktitle_toalerttop, no_of_chapter and booknumber, sets
 * counter true and hides the sheet.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.velrovan.nkjvstudybible.Entity.roomEntity.Book
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.mark_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

// Book sheet of the menu: back arrow, Old/New Testament tabs and one page of books for each
internal class MenuScreenMenuscreenClosure3x1(
    private val mainActivity: MainActivity,
    private val statuebarColor: Int,
    private val pagerState: PagerState,
    private val scope: AtomicReference<CoroutineScope?>,
    private val booknames: ModalBottomSheetState,
    private val readName: AtomicReference<List<Book>?>,
    private val viewModel: AtomicReference<BibleViewModel?>,
    private val darkmode: AtomicReference<MutableState<Boolean>?>,
    private val counter: AtomicReference<MutableState<Boolean>?>,
    private val mark_viewmodel: AtomicReference<mark_viewModel?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // ifEmpty falls back to getAllBooks on the view model, so while readName stays empty this
        // query runs on every recomposition.
        val books = readName.get()!!.ifEmpty { viewModel.get()!!.getAllBooks() }
        Column(modifier = Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .background(Color(statuebarColor)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(modifier = Modifier.size(45.dp)) {
                    // A closure given scope and booknames is invoked directly as the composable
                    // content of the 45dp box.
                    MenuScreenMenuscreenClosure3x1x1x1(scope, booknames)()
                }
                // Tab clicks are handed to closures built with scope and pagerState.
                Text(
                    text = mainActivity.resources.getString(R.string.oldtestament),
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = MenuScreenMenuscreenClosure3x1x1x2x1(scope, pagerState)),
                    color = if (pagerState.currentPage == 0) Color.White else Color.LightGray,
                    fontSize = utils.size16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Center
                )
                Text(
                    text = mainActivity.resources.getString(R.string.newtestament),
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = MenuScreenMenuscreenClosure3x1x1x2x3(scope, pagerState)),
                    color = if (pagerState.currentPage == 1) Color.White else Color.LightGray,
                    fontSize = utils.size16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Center
                )
            }
            // A count of 2 matches the two header labels: page 0 is the Old Testament and page 1
            // the New Testament.
            HorizontalPager(count = 2, state = pagerState) { page ->
                // New Testament starts at book 39
                val testament = books.filter { if (page == 0) it.book_num < 39 else it.book_num >= 39 }
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(if (darkmode.get()!!.value) Color(android.graphics.Color.parseColor("#454545")) else Color.White)
                ) {
                    items(testament.size) { i ->
                        val book = testament[i]
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The three top-level variables are written before counter
                                    // turns true, so code reacting to counter sees the chosen
                                    // book; for a book with chapter_count 50, no_of_chapter
                                    // becomes 50.
                                    booktitle_toalerttop = book.title
                                    no_of_chapter = book.chapter_count
                                    booknumber = book.book_num
                                    counter.get()!!.value = true
                                    // hide() suspends, so it is launched on the stored scope
                                    // rather than run in the click handler.
                                    scope.get()!!.launch {
                                        booknames.hide()
                                    }
                                }
                                .padding(15.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = book.title,
                                modifier = Modifier.weight(1f),
                                color = if (darkmode.get()!!.value) Color.White else Color.Black,
                                fontSize = utils.size16.sp,
                                fontFamily = FontFamily(Font(R.font.regular))
                            )
                            Text(
                                text = "" + mark_viewmodel.get()!!.readCount(book.book_num) + "/" + book.chapter_count,
                                color = Color.Gray,
                                fontSize = utils.size14.sp,
                                fontFamily = FontFamily(Font(R.font.regular))
                            )
                        }
                        // A Divider follows every row, the last one included.
                        Divider()
                    }
                }
            }
        }
    }
}
