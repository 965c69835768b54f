/*
 * Builds one clickable row per book for the first 39 entries of readName. Each row holds two
 * cards, the title, and a composable fed with marker's read count and the book's chapter_count.
 * Every piece of state comes from an AtomicReference holder supplied by the caller and is read
 * with get()!! while composing, so each holder must be filled before the list composes. A tap
 * passes the shared holders and the row index to HomeHomeClosure5x1x1x3x1x1x1x1x1. darkmode picks
 * the row background and the opposite colour for the title.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.nkjvstudybible.Entity.roomEntity.Book
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.mark_viewModel
import java.util.concurrent.atomic.AtomicReference

// Old Testament book rows: number, title, share of chapters read, chapter count
internal class HomeHomeClosure5x1x1x3x1x1(
    private val readName: AtomicReference<List<Book>?>,
    private val vm: AtomicReference<BibleViewModel?>,
    private val mainActivity: MainActivity,
    private val darkmode: AtomicReference<MutableState<Boolean>?>,
    private val tempbookname: AtomicReference<MutableState<String>?>,
    private val counter: AtomicReference<MutableState<Boolean>?>,
    private val counters: AtomicReference<MutableState<Int>?>,
    private val tempbooknumber: AtomicReference<MutableState<Int>?>,
    private val BookTitle: AtomicReference<MutableState<String>?>,
    private val statuebarColor: Int,
    private val marker: AtomicReference<mark_viewModel?>
) : (LazyListScope) -> Unit {
    /**
     * Runs as the caller's LazyListScope content. Each run reads readName again, so it must
     * already hold the book list, or get()!! throws NullPointerException.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // take(39).size is min(39, list size). A 66-book list gives indexes 0..38 and a 20-book
        // list gives 0..19, so index never runs past the list.
        lazyListScope.items(readName.get()!!.take(39).size) { index ->
            val getcounter = AtomicReference<Int?>(marker.get()!!.readCount(readName.get()!![index].book_num))
            // getcounter above and this total are computed inside the item lambda with no
            // remember, so readCount is asked again each time this row recomposes. Each value is
            // wrapped in a fresh AtomicReference because that is the type
            // HomeHomeClosure5x1x1x3x1x1x1x1x2x2 takes.
            val totCoun = AtomicReference<Int?>(readName.get()!![index].chapter_count)
            // Reading darkmode's MutableState here subscribes the row to it, so toggling dark mode
            // recomposes the row. clickable comes before padding, so the 5.dp padding is inside
            // the tap area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (darkmode.get()!!.value) Color.Black else Color.White)
                    .clickable(
                        onClick = HomeHomeClosure5x1x1x3x1x1x1x1x1(
                            tempbookname, readName, index, counter, counters, tempbooknumber, BookTitle, vm
                        )
                    )
                    .padding(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The content object gets vm, mainActivity, readName and the row index. The 50.dp
                // size keeps this card a fixed square at the start of the row.
                Card(
                    modifier = Modifier.size(50.dp),
                    shape = RoundedCornerShape(10.dp),
                    content = HomeHomeClosure5x1x1x3x1x1x1x1x2x1(vm, mainActivity, readName, index)::invoke
                )
                // weight(1f) gives the title whatever width the two cards and the counter leave,
                // so a long title wraps instead of pushing the cards out of the row.
                Text(
                    text = readName.get()!![index].title,
                    modifier = Modifier.weight(1f).padding(start = 10.dp),
                    color = if (darkmode.get()!!.value) Color.White else Color.Black,
                    fontSize = utils.textcontent.sp
                )
                // Constructed and invoked at once, so it composes in place inside the Row with
                // this row's read count and chapter total.
                HomeHomeClosure5x1x1x3x1x1x1x1x2x2(getcounter, totCoun)()
                // Same size and shape as the first card, but with the ...x2x3 content object. It
                // closes the row at the end opposite the first card.
                Card(
                    modifier = Modifier.size(50.dp),
                    shape = RoundedCornerShape(10.dp),
                    content = HomeHomeClosure5x1x1x3x1x1x1x1x2x3(vm, mainActivity, readName, index)::invoke
                )
            }
            // Color(Int) takes statuebarColor as an ARGB value, so the divider between rows is
            // whatever colour the caller passes.
            Divider(color = Color(statuebarColor))
        }
    }
}
