/*
 * Runs as a click handler that opens the book-names bottom sheet. For a book name of 20 or more
 * characters, it clears readyToDraw and resets the font size to the range's maximum. It then flips
 * state and animates the sheet to Expanded in a coroutine.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class HomeDismissibleAppBarClosure4x2x1x1x4x2x1x1(private val vm: AtomicReference<BibleViewModel?>, private val booknum: MutableState<Int>, private val readyToDraw: MutableState<Boolean>, private val fontSizeValue: MutableState<Float>, private val fontSizeRange: AtomicReference<FontSizeRange?>, private val state: MutableState<Boolean>, private val coroutineScope: CoroutineScope, private val booknames: ModalBottomSheetState) : () -> Unit {

    override fun invoke() {
        // Long book names restart the text fitting from the largest font size
        if (vm.get()!!.getBookname(booknum.value).length >= 20) {
            readyToDraw.value = false
            // fontSizeRange must hold a value here, or get()!! throws.
            fontSizeValue.value = fontSizeRange.get()!!.max.value
        }
        state.value = !state.value
        // animateTo is a suspend function, so it runs in the given scope and the handler returns
        // without waiting.
        coroutineScope.launch {
            booknames.animateTo(ModalBottomSheetValue.Expanded)
        }
    }
}
