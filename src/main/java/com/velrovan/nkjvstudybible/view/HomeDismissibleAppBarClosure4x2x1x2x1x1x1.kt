/*
 * Builds a click handler that toggles counter and loads the chapter count and title of booknum's
 * book from the view model. It then copies booknum into tempbooknumber.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState

import com.velrovan.nkjvstudybible.viewModel.BibleViewModel

import java.util.concurrent.atomic.AtomicReference

/**
 * The handler throws if vm holds null when it is invoked, because of !!.
 */
internal fun HomeDismissibleAppBarClosure4x2x1x2x1x1x1(
    counter: MutableState<Boolean>,
    totalchaptercount: MutableState<Int>,
    vm: AtomicReference<BibleViewModel?>,
    booknum: MutableState<Int>,
    bookTitle: MutableState<String>,
    tempbooknumber: MutableState<Int>,
): () -> Unit = {
    counter.value = !counter.value

    totalchaptercount.value =vm.get()!!.getChapterCount(booknum.value)


    bookTitle.value = vm.get()!!.getBookname(booknum.value)
    tempbooknumber.value =   booknum.value
}
