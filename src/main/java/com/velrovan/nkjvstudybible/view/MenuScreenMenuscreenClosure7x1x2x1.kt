/*
 * The Change Book action clears counter and then shows the booknames sheet again on the shared
 * scope.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

// Change Book: closes the chapter dialog and opens the book sheet again
internal class MenuScreenMenuscreenClosure7x1x2x1(
    private val scope: AtomicReference<CoroutineScope?>,
    private val counter: AtomicReference<MutableState<Boolean>?>,
    private val booknames: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // The flag is cleared synchronously, before the sheet's show animation starts in its own
        // coroutine.
        counter.get()!!.value = false
        // show suspends, so it is launched rather than called. A scope holder left unset throws
        // here through !!.
        scope.get()!!.launch {
            booknames.show()
        }
    }
}
