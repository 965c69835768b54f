/*
 * Fills a lazy grid with one card per chapter of the book held in tempbooknumber; counters
 * supplies how many. A chapter marked by marker.finder shows green, the rest white. Tapping a card
 * runs open, which commits tempbooknumber to booknum, selects the chapter, and resets the verse
 * and text-to-speech positions. It also loads the chapter's first verse text, saves the position
 * through utils.sharedHelper, clears the counter and state flags, and then hides the bottom sheet
 * and scrolls the reader to the top. Every value lives in a caller-owned AtomicReference holder
 * read with get()!!.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.viewModel.mark_viewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Chapter grid of the chosen book; read chapters are green, a tap opens the chapter
@OptIn(ExperimentalMaterialApi::class)
internal class HomeHomeClosure8x1x1x1x2x1(
    private val counters: AtomicReference<MutableState<Int>?>,
    private val marker: AtomicReference<mark_viewModel?>,
    private val itemColor: AtomicReference<Color?>,
    private val mainActivity: MainActivity,
    private val booknames: ModalBottomSheetState,
    private val readyToDraw: AtomicReference<MutableState<Boolean>?>,
    private val fontSizeValue: AtomicReference<MutableState<Float>?>,
    private val fontSizeRange: AtomicReference<FontSizeRange?>,
    private val ttsIndex: AtomicReference<MutableState<Int>?>,
    private val counter: AtomicReference<MutableState<Boolean>?>,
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
    private val fonterFamily: AtomicReference<MutableState<FontFamily>?>
) : (LazyGridScope) -> Unit {
    /**
     * Runs as the caller's LazyGridScope content. counters, marker, tempbooknumber and
     * fonterFamily must be set before the grid composes.
     */
    override fun invoke(lazyGridScope: LazyGridScope) {
        // counters holds the chapter count. A value of 0 gives an empty grid, and 50 gives cards
        // for indexes 0..49.
        lazyGridScope.items(counters.get()!!.value) { index ->
            itemColor.set(if (marker.get()!!.finder(tempbooknumber.get()!!.value, index)) Color.Green else Color.White)
            // itemColor is one holder shared by every cell. Each cell sets it just before this
            // read, so the card gets its own colour, but the holder afterwards keeps the colour of
            // whichever cell composed last.
            Card(
                modifier = Modifier
                    .padding(4.dp)
                    .size(50.dp)
                    .clickable { open(index) },
                shape = RoundedCornerShape(10.dp),
                backgroundColor = itemColor.get()!!,
                elevation = 4.dp
            ) {
                // Fills the 50.dp card so the number is centred in it.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // Chapters are zero-based inside the code but shown one-based. Index 0 is
                    // labelled "1", and finder and open receive 0.
                    Text(
                        text = (index + 1).toString(),
                        color = Color.Black,
                        fontSize = 18.sp,
                        fontFamily = fonterFamily.get()!!.value
                    )
                }
            }
        }
    }

    /**
     * index is the zero-based chapter of the book in tempbooknumber.
     */
    private fun open(index: Int) {
        // Must run first. getverse, sharedHelper.putInt and checkverse below all read booknum
        // rather than tempbooknumber.
        booknum.get()!!.value = tempbooknumber.get()!!.value
        // chapernum keeps the zero-based index, the same value saved under utils.chapternum below.
        chapernum.get()!!.value = index
        // Both positions go back to the first verse, matching the 0 passed to getverse and saved
        // under tts_currentverse.
        verseIndex.get()!!.value = 0
        ttsIndex.get()!!.value = 0
        // Loads the verse text for the new book, chapter index and verse 0 into the shared text
        // state.
        text.get()!!.value = AnnotatedString(verModel.get()!!.getverse(booknum.get()!!.value, index, 0))
        // Saves book, chapter and verse 0 through utils.sharedHelper, so the stored position
        // matches the in-memory state set above.
        utils.sharedHelper.putInt(mainActivity, utils.booknum_key, booknum.get()!!.value)
        utils.sharedHelper.putInt(mainActivity, utils.chapternum, index)
        utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse, 0)
        // readyToDraw goes false and the font size returns to fontSizeRange's max. Both are reset
        // on every chapter change, not only the first.
        readyToDraw.get()!!.value = false
        fontSizeValue.get()!!.value = fontSizeRange.get()!!.max.value
        // checkverse is called on verse, a holder separate from verModel, with the same book,
        // chapter and verse 0 used for the text above.
        chapterHasVerses.get()!!.value = verse.get()!!.checkverse(booknum.get()!!.value, index, 0)
        // Both flags are cleared before the coroutine starts, so they change in the same frame as
        // the new chapter state.
        counter.get()!!.value = false
        state.get()!!.value = false
        // animateTo suspends until the sheet has finished hiding, so the scroll to item 0 only
        // starts after the animation ends.
        scope.launch {
            booknames.animateTo(ModalBottomSheetValue.Hidden)
            pagerStateforlazycolumn.scrollToItem(0)
        }
    }
}
