/*
 * Builds a composable layout: a fixed-height header card with a five-column lazy grid below it.
 * The constructor only stores state holders, view models and Compose objects, most of them wrapped
 * in AtomicReference. It reads none of them itself and passes them to two content builders. The
 * card's content gets bookTitle, fonterFamily, mainActivity and counter. The grid's content gets
 * every other constructor value plus a new color reference. The header and grid therefore share
 * only fonterFamily, mainActivity and counter, so a change one side makes to those holders can be
 * seen by the other.
 */
package com.velrovan.nkjvstudybible.view

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.viewModel.mark_viewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/** Column content: a white card above a five-column grid. */
@OptIn(ExperimentalMaterialApi::class)
internal class HomeHomeClosure8x1x1(
    private val bookTitle: AtomicReference<MutableState<String>?>,
    private val fonterFamily: AtomicReference<MutableState<FontFamily>?>,
    private val mainActivity: MainActivity,
    private val counter: AtomicReference<MutableState<Boolean>?>,
    private val counters: AtomicReference<MutableState<Int>?>,
    private val marker: AtomicReference<mark_viewModel?>,
    private val booknames: ModalBottomSheetState,
    private val readyToDraw: AtomicReference<MutableState<Boolean>?>,
    private val fontSizeValue: AtomicReference<MutableState<Float>?>,
    private val fontSizeRange: AtomicReference<FontSizeRange?>,
    private val ttsIndex: AtomicReference<MutableState<Int>?>,
    private val verseIndex: AtomicReference<MutableState<Int>?>,
    private val chapernum: AtomicReference<MutableState<Int>?>,
    private val tempbooknumber: AtomicReference<MutableState<Int>?>,
    private val booknum: AtomicReference<MutableState<Int>?>,
    private val text: AtomicReference<MutableState<AnnotatedString>?>,
    private val verModel: AtomicReference<verse_viewModel?>,
    private val state: AtomicReference<MutableState<Boolean>?>,
    private val scope: CoroutineScope,
    private val chapterHasVerses: AtomicReference<MutableState<Boolean>?>,
    private val verse: AtomicReference<verse_viewModel?>,
    private val pagerStateforlazycolumn: LazyListState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Column stacks its children in call order, so the card sits above the grid; swapping the
        // two calls swaps them on screen.
        Column {
            // Height is fixed at 46 dp, and the opaque white background is parsed from its hex
            // string each time this body composes.
            Card(
                modifier = Modifier.fillMaxWidth().height(46.dp),
                backgroundColor = Color(AndroidColor.parseColor("#FFFFFF")),
                content = HomeHomeClosure8x1x1x1x1(bookTitle, fonterFamily, mainActivity, counter)
            )
            Box {
                // Shared with the grid items, which may change it
                val itemColor = AtomicReference<Color?>(Color.White)
                // GridCells.Fixed(5) always gives five equal columns whatever the width, so with
                // no spacing a 360 dp wide grid gets 72 dp cells.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(5),
                    content = HomeHomeClosure8x1x1x1x2x1(
                        counters, marker, itemColor, mainActivity, booknames, readyToDraw, fontSizeValue,
                        fontSizeRange, ttsIndex, counter, verseIndex, chapernum, tempbooknumber, booknum, text,
                        verModel, state, scope, chapterHasVerses, verse, pagerStateforlazycolumn, fonterFamily
                    )
                )
            }
        }
    }
}
