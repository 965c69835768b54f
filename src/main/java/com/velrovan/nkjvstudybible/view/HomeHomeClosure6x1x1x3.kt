/*
 * Shows one page of a horizontally paged view. Page 0 gets one lazy-list content builder and every
 * other page gets a second builder. Each list sits in a light gray column aligned top-start. The
 * class holds twelve AtomicReference cells (a book list, two view models and several mutable
 * Compose states) and passes the same cell objects to the chosen builder, so that builder reads
 * and writes the caller's state. It implements the composable (PagerScope, Int) function type, so
 * it can be passed wherever page content of that shape is expected.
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
import androidx.compose.ui.text.font.FontFamily

import com.google.accompanist.pager.PagerScope
import com.velrovan.nkjvstudybible.Entity.roomEntity.Book
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.mark_viewModel

import java.util.concurrent.atomic.AtomicReference

internal class HomeHomeClosure6x1x1x3(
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
) : @Composable (PagerScope, Int) -> Unit {
    /**
     * pagerScope is never used here. Only page picks the branch: 0 goes to the first builder, and
     * any other value, including a negative one, goes to the second.
     */
    @Composable
    override fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
            if (page == 0) {
                Column(
                    modifier = Modifier.background(Color.LightGray),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                // The AtomicReference cells themselves are passed, not their current contents.
                LazyColumn(
                    content = HomeHomeClosure6x1x1x3x1x1(
                        readName,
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
                        marker
                    ),
                )
                }
            } else {
                Column(
                    modifier = Modifier.background(Color.LightGray),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                // bookTitle comes before tempbookname here, unlike in the page-0 call, so each
                // argument list must keep matching its own builder's parameter order.
                LazyColumn(
                    content = HomeHomeClosure6x1x1x3x2x1(
                        readName,
                        vm,
                        booknum,
                        darkmode,
                        bookTitle,
                        tempbookname,
                        counter,
                        counters,
                        tempbooknumber,
                        theme,
                        fonterFamily,
                        marker
                    ),
                )
                }
            }
    }
}
