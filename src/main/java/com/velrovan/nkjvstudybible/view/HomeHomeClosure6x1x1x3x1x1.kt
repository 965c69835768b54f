/*
 * Lists the first 39 books of readName as clickable rows. Each row has a circle badge, the title
 * and a read counter. The badge colour comes from theme, or a fixed colour in dark mode. The title
 * uses fonterFamily and turns bold when its book_num equals booknum. All values come from
 * caller-owned AtomicReference holders read with get()!! while composing. A tap hands the shared
 * holders and the index to HomeHomeClosure6x1x1x3x1x1x1x1x1.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.nkjvstudybible.Entity.roomEntity.Book
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.mark_viewModel
import java.util.concurrent.atomic.AtomicReference

// Old Testament book rows in the theme colour; the open book is set in bold
internal class HomeHomeClosure6x1x1x3x1x1(
    private val readName: AtomicReference<List<Book>?>,
    private val vm: AtomicReference<BibleViewModel?>,
    private val booknum: AtomicReference<MutableState<Int>?>,
    private val darkmode: AtomicReference<MutableState<Boolean>?>,
    private val tempbookname: AtomicReference<MutableState<String>?>,
    private val counter: AtomicReference<MutableState<Boolean>?>,
    private val counters: AtomicReference<MutableState<Int>?>,
    private val tempbooknumber: AtomicReference<MutableState<Int>?>,
    private val bookTitle: AtomicReference<MutableState<String>?>,
    private val theme: AtomicReference<MutableState<String>?>,
    private val fonterFamily: AtomicReference<MutableState<FontFamily>?>,
    private val marker: AtomicReference<mark_viewModel?>
) : (LazyListScope) -> Unit {
    /**
     * Runs as the caller's LazyListScope content. Every holder, including marker, theme and
     * fonterFamily, must be filled first, or get()!! throws.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // At most 39 rows. With 66 books the indexes are 0..38, and a shorter list simply yields
        // fewer rows.
        lazyListScope.items(readName.get()!!.take(39).size) { index ->
            val getcounter = AtomicReference<Int?>(marker.get()!!.readCount(readName.get()!![index].book_num))
            // The read count above and this chapter total are fetched again on every recomposition
            // of the row, since neither is remembered.
            val tot_coun = AtomicReference<Int?>(readName.get()!![index].chapter_count)
            // The row reads darkmode's state, so switching dark mode recomposes it. clickable sits
            // outside padding, so the padding also reacts to taps.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (darkmode.get()!!.value) Color.Black else Color.White)
                    .clickable(
                        onClick = HomeHomeClosure6x1x1x3x1x1x1x1x1(
                            tempbookname, readName, index, counter, counters, tempbooknumber, bookTitle, vm
                        )
                    )
                    .padding(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // parseColor needs a "#RRGGBB" or "#AARRGGBB" string and throws
                // IllegalArgumentException otherwise. The theme value must always hold such a
                // string when dark mode is off.
                Box(
                    modifier = Modifier
                        .size(50.dp)
                        .background(
                            Color(android.graphics.Color.parseColor(if (darkmode.get()!!.value) "#b3b1b1" else theme.get()!!.value)),
                            CircleShape
                        ),
                    contentAlignment = Alignment.Center,
                    content = { HomeHomeClosure6x1x1x3x1x1x1x1x2x1(index, fonterFamily)() }
                )
                // Because booknum's MutableState is read here, changing the open book recomposes
                // every visible row. Only the row whose book_num matches turns bold.
                Text(
                    text = readName.get()!![index].title,
                    modifier = Modifier.weight(1f).padding(start = 10.dp),
                    color = if (darkmode.get()!!.value) Color.White else Color.Black,
                    fontFamily = fonterFamily.get()!!.value,
                    fontSize = utils.textcontent.sp,
                    fontWeight = if (readName.get()!![index].book_num == booknum.get()!!.value) FontWeight.Bold else FontWeight.Normal
                )
                // The counter is shared with the New Testament list. It gets fonterFamily so its
                // text matches the title's font.
                HomeHomeClosure6x1x1x3x1x1x1x1x2x2(getcounter, tot_coun, fonterFamily)()
            }
            // Default Divider, unlike the HomeHomeClosure5 lists, which colour it from
            // statuebarColor.
            Divider()
        }
    }
}
