/*
 * Toggles a shared Boolean flag, then hides a modal bottom sheet; it is meant for use as a
 * callback.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HomeHomeClosure6x1x1x1x1x1(
    private val state: AtomicReference<MutableState<Boolean>?>,
    private val scope: CoroutineScope,
    private val booknames: ModalBottomSheetState
) : () -> Unit {
    // Flips the flag, then hides the book sheet.
    override operator fun invoke() {
        // Both reads use !!, so a null holder throws before the sheet is touched.
        state.get()!!.value = !state.get()!!.value
        // animateTo suspends, so it runs in a launched coroutine, which starts only after the flag
        // has flipped.
        scope.launch {
            booknames.animateTo(ModalBottomSheetValue.Hidden)
        }
    }
}
