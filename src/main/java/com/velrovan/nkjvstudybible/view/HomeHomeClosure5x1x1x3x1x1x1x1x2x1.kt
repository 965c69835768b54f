/*
 * Draws one rounded grid tile for the book at `index`, labelled with its one-based position and
 * tinted pink when that book is the open one. Everything else is tinted pale cyan. The class is
 * itself the composable lambda: it holds shared atomic references and reads them again on every
 * `invoke`. So `vm` and `readName` must both be set before the tile is composed, and `index` must
 * lie inside the list, or the `!!` and list access throw. The open book is found by passing the
 * int stored under `utils.booknum_key` to the view model's `getBookname`.
 */
package com.velrovan.nkjvstudybible.view

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.nkjvstudybible.Entity.roomEntity.Book
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import java.util.concurrent.atomic.AtomicReference

internal class HomeHomeClosure5x1x1x3x1x1x1x1x2x1(
    private val vm: AtomicReference<BibleViewModel?>,
    private val mainActivity: MainActivity,
    private val readName: AtomicReference<List<Book>?>,
    private val index: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Padding comes before `background`, so only the inset area is painted, leaving a 2dp
        // unpainted gap that separates neighbouring tiles.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(10.dp))
                .padding(2.dp)
                .background(
                    // the tile of the currently opened book is highlighted
                    Color(
                        if (vm.get()!!.getBookname(utils.sharedHelper.getInt(mainActivity, utils.booknum_key)) == readName.get()!![index].title) AndroidColor.parseColor(
                            "#FCC2D0"
                        ) else AndroidColor.parseColor("#C0FAF6")
                    )),
            contentAlignment = Alignment.TopStart
        ) {
            // The label is the position, not data from the book, so index 0 shows "1" and index 4
            // shows "5".
            Text(
                text = (index + 1).toString(),
                modifier = Modifier
                    .align(Alignment.Center),
                color = Color.Black,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

        }
    }
}
