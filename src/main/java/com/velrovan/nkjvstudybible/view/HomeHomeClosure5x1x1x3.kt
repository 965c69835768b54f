/*
 * Renders one page of a pager: page 0 fills a light-gray column with a lazy list built by
 * HomeHomeClosure5x1x1x3x1x1, and every other page uses HomeHomeClosure5x1x1x3x2x1 instead. The
 * class holds shared state as AtomicReference holders and forwards them unread to whichever list
 * builder runs, so both lists see the same dark mode, book name, counters and view models. Nothing
 * here reads or writes that state; any change happens inside the builders.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.google.accompanist.pager.PagerScope
import com.velrovan.nkjvstudybible.Entity.roomEntity.Book
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.mark_viewModel

import java.util.concurrent.atomic.AtomicReference

/**
 * Each holder may be null. This class never dereferences them, so a null only fails inside the
 * builder that reads it. statuebarColor is a plain Int, so a new value needs a new instance.
 */
internal class HomeHomeClosure5x1x1x3(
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
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override operator fun invoke(pagerScope: PagerScope, page: Int) {
        // Only index 0 takes this branch. Any other index, including negative or out-of-range
        // ones, falls to the second list.
        if (page == 0) {
            Column(
                modifier = Modifier
                    .background(Color.LightGray),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A new builder instance is created each time this page recomposes, and the state
                // it needs reaches it through the shared holders passed in.
                LazyColumn(
                    modifier = Modifier,
                    content = HomeHomeClosure5x1x1x3x1x1(
                        readName,
                        vm,
                        mainActivity,
                        darkmode,
                        tempbookname,
                        counter,
                        counters,
                        tempbooknumber,
                        BookTitle,
                        statuebarColor,
                        marker
                    )
                )
            }
        } else {
            Column(
                modifier = Modifier
                    .background(Color.LightGray),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Arguments are positional. Here BookTitle comes right after darkmode and before
                // tempbookname, unlike the page-0 call, so any reordering must follow this
                // builder's own parameter list.
                LazyColumn(
                    modifier = Modifier,
                    content = HomeHomeClosure5x1x1x3x2x1(
                        readName,
                        vm, mainActivity,
                        darkmode,
                        BookTitle,
                        tempbookname,
                        counter,
                        counters,
                        tempbooknumber,
                        statuebarColor,
                        marker
                    )
                )
            }
        }
    }
}
