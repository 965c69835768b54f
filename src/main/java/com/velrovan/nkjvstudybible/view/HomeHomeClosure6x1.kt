/*
 * Draws a home-screen block as a composable function object: a 46 dp header card, a 60 dp white
 * row holding two testament tabs, and a two-page horizontal pager below them. The tab styling and
 * the pager share one PagerState, so the tab whose index equals currentPage is drawn 55 dp high
 * with ExtraBold text. Colours come from the shared dark-mode flag and theme string, and the
 * AtomicReference holders are passed on to the header and page closures. Every holder read here
 * with get()!! must be set before composition, or a NullPointerException is thrown.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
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
import java.util.concurrent.atomic.AtomicReference

class HomeHomeClosure6x1(
    private val mainActivity: MainActivity,
    private val darkmode: AtomicReference<MutableState<Boolean>?>,
    private val theme: AtomicReference<MutableState<String>?>,
    private val pagerState: PagerState,
    private val sheetOpen: AtomicReference<MutableState<Boolean>?>,
    private val scope: CoroutineScope,
    private val booknames: ModalBottomSheetState,
    private val readName: AtomicReference<List<Book>?>,
    private val vm: AtomicReference<BibleViewModel?>,
    private val booknum: AtomicReference<MutableState<Int>?>,
    private val tempbookname: AtomicReference<MutableState<String>?>,
    private val counter: AtomicReference<MutableState<Boolean>?>,
    private val counters: AtomicReference<MutableState<Int>?>,
    private val tempbooknumber: AtomicReference<MutableState<Int>?>,
    private val bookTitle: AtomicReference<MutableState<String>?>,
    private val fonterFamily: AtomicReference<MutableState<FontFamily>?>,
    private val marker: AtomicReference<mark_viewModel?>
) : @Composable () -> Unit {
    /**
     * Reading darkmode, theme and pagerState.currentPage during this call makes Compose recompose
     * the block when any of them changes.
     */
    @Composable
    override fun invoke() {

        // This list is used only for its size, which gives the pager its page count of 2.
        val tabsNames = listOf<String>( mainActivity.resources.getString(R.string.label_oldtestment),   mainActivity.resources.getString(R.string.label_newtestment))

        Column {
            // With dark mode on, the header is black; otherwise it uses the theme string.
            // parseColor throws IllegalArgumentException if that string is not a colour it
            // accepts, such as "#RRGGBB".
            Card(modifier = Modifier
                .fillMaxWidth()
                .height(46.dp),
                backgroundColor = Color(android.graphics.Color.parseColor(if (darkmode.get()!!.value) "#000000" else theme.get()!!.value)),
                content = HomeHomeClosure6x1x1x1(
                    sheetOpen,
                    scope,
                    booknames
                ))
            // SpaceEvenly combined with weight(1f) on each child gives the two tabs equal halves
            // of the row width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .background(Color.White),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top) {
                // This tab stands for page 0. When page 0 is current, its height drops from 60 dp
                // to 55 dp, so it sits slightly shorter at the top of the row, and its label turns
                // ExtraBold.
                Column(
                    modifier = Modifier
                        .clickable(onClick = HomeHomeClosure6x1x1x2x1(scope, pagerState))
                        .weight(1f)
                        .height(if (pagerState.currentPage == 0) 55.dp else 60.dp)
                        .background(
                            Color(
                                android.graphics.Color.parseColor(
                                    if (darkmode.get()!!.value) {
                                        "#b3b1b1"
                                    } else {
                                        // With dark mode off, the tab uses the theme colour; with
                                        // it on, it uses a fixed grey.
                                        theme.get()!!.value
                                    }
                                )
                            )
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    // Tab item content
                    Text(
                        text = mainActivity.resources.getString(R.string.label_oldtestment),
                        color = Color.White,
                        fontSize =  if(utils.isTabDevice(mainActivity)) 23.sp else 19.sp,
                        fontWeight = if (pagerState.currentPage == 0) FontWeight.ExtraBold else FontWeight.Medium
                    )
                }
                // This tab stands for page 1 and has the same height and weight rules, keyed on
                // currentPage == 1.
                Column(
                    modifier = Modifier
                        .clickable(onClick = HomeHomeClosure6x1x1x2x3(scope, pagerState))
                        .weight(1f)
                        .height(if (pagerState.currentPage == 1) 55.dp else 60.dp)
                        .background(
                            Color(
                                android.graphics.Color.parseColor(
                                    if (darkmode.get()!!.value.not()) {
                                        // The condition is negated compared with the first tab,
                                        // but the outcome is the same: the theme colour when dark
                                        // mode is off and grey when it is on.
                                        theme.get()!!.value
                                    } else {
                                        "#b3b1b1"
                                    }
                                )
                            )
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {
                    // Tab item content
                    Text(
                        text = mainActivity.resources.getString(R.string.label_newtestment),
                        color = Color.White,
                        fontSize =  if(utils.isTabDevice(mainActivity)) 23.sp else 19.sp,
                        fontWeight = if (pagerState.currentPage == 1) FontWeight.ExtraBold else FontWeight.Medium
                    )
                }
            }
            // Each page's content is built by constructing a closure with the shared holders and
            // calling it at once with the pager scope and the page index (0 or 1). A new closure
            // object is created on every page composition.
            HorizontalPager(
                count = tabsNames.size,
                state = pagerState,
                content = { page -> HomeHomeClosure6x1x1x3( readName,
                      vm,
                      booknum,
                      darkmode,
                      tempbookname,
                      counter,
                      counters,
                      tempbooknumber,
                      bookTitle,
                      theme,
                      fonterFamily,
                      marker)(this, page) }
            )

        }

    }

}
