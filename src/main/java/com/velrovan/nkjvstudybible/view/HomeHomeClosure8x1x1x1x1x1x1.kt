/*
 * Flips a shared Boolean Compose state each time it is invoked.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicReference

internal class HomeHomeClosure8x1x1x1x1x1x1(
    private val counter: AtomicReference<MutableState<Boolean>?>
) : () -> Unit {
    override fun invoke() {
        // get() is called twice, and !! throws NullPointerException if the reference holds null;
        // writing value notifies Compose readers of that state.
        counter.get()!!.value = !counter.get()!!.value
    }
}
