/*
 * Builds the home screen's top section as a composable function object: a colored header card, a
 * two-tab testament bar and a two-page horizontal pager stacked in one column. Nearly all state
 * comes in through AtomicReference holders and is read with get()!! during composition, so each
 * holder must already be filled before invoke runs, or it throws. The shared PagerState links the
 * parts: the tab click handlers receive it together with the coroutine scope, the tab labels read
 * its current page to pick their weight, and the pager draws the matching page.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.velrovan.nkjvstudybible.Entity.roomEntity.Book
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.mark_viewModel
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

// Header card, old/new testament tab bar and the pager holding the book lists.
@OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class)
internal class HomeHomeClosure5x1(
    private val mainActivity: MainActivity,
    private val darkmode: AtomicReference<MutableState<Boolean>?>,
    private val theme: AtomicReference<MutableState<String>?>,
    private val pagerState: PagerState,
    private val state: AtomicReference<MutableState<Boolean>?>,
    private val scope: CoroutineScope,
    private val booknames: ModalBottomSheetState,
    private val statuebarColor: Int,
    private val readName: AtomicReference<List<Book>?>,
    private val vm: AtomicReference<BibleViewModel?>,
    private val tempbookname: AtomicReference<MutableState<String>?>,
    private val counter: AtomicReference<MutableState<Boolean>?>,
    private val counters: AtomicReference<MutableState<Int>?>,
    private val tempbooknumber: AtomicReference<MutableState<Int>?>,
    private val bookTitle: AtomicReference<MutableState<String>?>,
    private val marker: AtomicReference<mark_viewModel?>,
) : @Composable () -> Unit {

    /**
     * Because currentPage and the MutableState values are read here, Compose recomposes this
     * function whenever they change.
     */
    @Composable
    override fun invoke() {

        // Only the size of this list is used, as the pager's page count of two, so page 0 goes
        // with the old testament label and page 1 with the new testament label.
        val fragments = listOf<String>(
            mainActivity.resources.getString(R.string.label_oldtestment),
            mainActivity.resources.getString(R.string.label_newtestment))

        Column {
            // In dark mode the card is black; otherwise the theme string goes to parseColor, so it
            // must be a color string that parseColor accepts, such as "#RRGGBB", or parsing throws
            // IllegalArgumentException.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(46.dp),
                backgroundColor = Color(
                    android.graphics.Color.parseColor(
                        if (darkmode.get()!!.value) "#000000" else theme.get()!!.value
                    )
                ),
                content = HomeHomeClosure5x1x1x1(state, scope, booknames)::invoke
            )


            // Both tab columns have weight 1f, so they split the width left after the 2dp divider
            // evenly. They fill the full 60dp height with the status bar color, which covers the
            // row's white background.
            Row(

                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp)
                    .background(color = Color.White),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {

                // A new click handler is built from the scope and pager state on each
                // recomposition.
                Column(
                    modifier = Modifier
                        .clickable(onClick = HomeHomeClosure5x1x1x2x1(scope, pagerState))
                        .weight(1f)
                        .height(60.dp)
                        .background(color = Color(statuebarColor)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // Tablets get 23sp and other devices 19sp, as decided by utils.isTabDevice.
                    Text(
                        text = mainActivity.resources.getString(R.string.label_oldtestment),
                        color = Color.White,
                        fontSize = if (utils.isTabDevice(mainActivity)) 23.sp else 19.sp,
                        fontWeight =
                        if (pagerState.currentPage == 0) {
                            // The tab for the page now shown is drawn ExtraBold.
                            FontWeight.ExtraBold
                        } else {
                            // The tab for the page not shown is drawn Light.
                            FontWeight.Light
                        }
                    )
                }

                // Padding is applied after the height, so the visible line is 8 − 3 − 3 = 2dp
                // tall. The row's Top alignment places it at the top edge.
                Divider(
                    modifier = Modifier
                        .width(2.dp)
                        .height(8.dp)
                        .padding(
                            top = 3.dp,
                            bottom = 3.dp
                        )
                )


                Column(
                    modifier = Modifier
                        .clickable(onClick = HomeHomeClosure5x1x1x2x3(scope, pagerState))
                        .weight(1f)
                        .height(60.dp)
                        .background(color = Color(statuebarColor)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Text(
                        text = mainActivity.resources.getString(R.string.label_newtestment),
                        color = Color.White,
                        fontSize = if (utils.isTabDevice(mainActivity)) 23.sp else 19.sp,
                        fontWeight =
                        if ((pagerState.currentPage == 1)) {
                            // Highlighted only while page 1 is shown, mirroring the first tab.
                            FontWeight.ExtraBold
                        } else {
                            FontWeight.Light
                        }
                    )
                }
            }


            // Each page calls a freshly built HomeHomeClosure5x1x1x3 with the pager scope as
            // receiver and the page index (0 or 1). The same shared holders and view models are
            // passed to every page.
            HorizontalPager(
                count = fragments.size, state = pagerState,
                content = { page -> HomeHomeClosure5x1x1x3(readName,
                    vm, mainActivity, darkmode, tempbookname, counter, counters, tempbooknumber, bookTitle, statuebarColor, marker)(this, page) }
            )
        }

    }
}
