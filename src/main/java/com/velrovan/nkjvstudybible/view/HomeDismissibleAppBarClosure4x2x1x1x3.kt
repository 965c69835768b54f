/*
 * Draws a yellow badge showing the current chapter as a one-based number. Tapping it flips a
 * shared toggle and loads the current book's chapter count and name from the view model into state
 * holders passed in by the caller. It then records the book number.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Badge
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import java.util.concurrent.atomic.AtomicReference

class HomeDismissibleAppBarClosure4x2x1x1x3(private val chapernum: MutableState<Int>, private val counter: MutableState<Boolean>, private val totalchaptercount: MutableState<Int>, private val vm: AtomicReference<BibleViewModel?>, private val booknum: MutableState<Int>, private val BookTitle: MutableState<String>, private val tempbooknumber: MutableState<Int>) : @Composable (BoxScope) -> Unit {

    @Composable
    override fun invoke(boxScope: BoxScope) {
        Badge(backgroundColor = Color.Yellow) {
            // chapernum holds a zero-based index, so index 0 is shown as 1.
            Text(
                text = (chapernum.value + 1).toString(),
                modifier = Modifier.clickable {
                    // Each tap inverts counter, so two taps bring it back to its first value.
                    counter.value = !counter.value
                    // The view model must be set before the first tap, since get()!! throws a
                    // NullPointerException while the reference holds null.
                    totalchaptercount.value = vm.get()!!.getChapterCount(booknum.value)
                    BookTitle.value = vm.get()!!.getBookname(booknum.value)
                    // This copies the Int at tap time, so later changes to booknum leave
                    // tempbooknumber as it is.
                    tempbooknumber.value = booknum.value
                },
                color = Color.Red,
                fontSize = 15.sp,
                fontFamily = FontFamily(Font(R.font.regular))
            )
        }
    }
}
