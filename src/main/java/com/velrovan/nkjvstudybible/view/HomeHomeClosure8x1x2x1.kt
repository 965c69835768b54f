/*
 * A click handler that starts animating the booknames sheet to Expanded in a coroutine, then sets
 * the counter flag to false.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class HomeHomeClosure8x1x2x1(
    private val scope: CoroutineScope,
    private val counter: AtomicReference<MutableState<Boolean>?>,
    private val booknames: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // launch returns at once, so the sheet animation may still be running when the next line
        // runs.
        scope.launch {
            booknames.animateTo(
                ModalBottomSheetValue.Expanded
            )
        }
        // Throws if counter holds null; the flag changes before the sheet finishes expanding.
        counter.get()!!.value = false
    }
}
