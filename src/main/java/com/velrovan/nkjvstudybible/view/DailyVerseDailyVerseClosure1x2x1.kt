/*
 * Renders one lazy-list item as a padded Card and takes its background from a shared colour list
 * by item index. The Card's content builds DailyVerseDailyVerseClosure1x2x1x1 from the same shared
 * references plus the chosen colour index, then calls it at once. The view models and colours
 * arrive as AtomicReferences and are read during composition, so they must be set before the item
 * composes.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.verse_of_the_day_viewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel

import java.util.concurrent.atomic.AtomicReference

/**
 * invoke is an extension on LazyItemScope, so it can only be called from inside a lazy list item
 * block.
 */
class DailyVerseDailyVerseClosure1x2x1(
    private val colosList: AtomicReference<List<Color>?>,
    private val verseViewModel: AtomicReference<verse_viewModel?>,
    private val verseOfTheDayViewModel: AtomicReference<verse_of_the_day_viewModel?>,
    private val mainActivity: MainActivity,
    private val bibleViewModel: AtomicReference<BibleViewModel?>,
    private val clipboardManager: ClipboardManager,
    private val toast: MutableState<Boolean>,
    private val loadIssueHandler: AtomicReference<MutableState<Boolean>?>,
    private val navController: NavHostController
) {

    @Composable
    operator fun LazyItemScope.invoke(
        item: Int
    ){
        // Cycles through the card colours by item index
        val colorIndex = AtomicReference<Int?>()
        // Items 0 to 5 use their own index and later items wrap by modulo 5, e.g. item 7 gives 2
        // and item 10 gives 0; item 5 reads index 5, so the list needs six colours.
        if(item>5){
            colorIndex.set(item%5)
        } else {
            colorIndex.set(item)
        }
        // Both get() calls are non-null asserted, so an unset colour list throws here during
        // composition.
        Card(
            modifier = Modifier
                .padding(10.dp),
            backgroundColor = colosList.get()!![colorIndex.get()!!],
            content = {
                DailyVerseDailyVerseClosure1x2x1x1(
                    verseViewModel,
                    verseOfTheDayViewModel,
                    item,
                    mainActivity,
                    bibleViewModel,
                    colosList,
                    colorIndex,
                    clipboardManager,
                    toast,
                    loadIssueHandler,
                    navController
                )()
            }
        )
    }
}
