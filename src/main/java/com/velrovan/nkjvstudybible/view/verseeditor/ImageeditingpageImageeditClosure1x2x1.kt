/*
 * Sets the Boolean state held in the shared alertback reference to true, and throws if that
 * reference is still empty.
 */
package com.velrovan.nkjvstudybible.view.verseeditor

import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicReference

internal class ImageeditingpageImageeditClosure1x2x1(private val alertback: AtomicReference<MutableState<Boolean>?>) :
    Function0<Unit> {
    override fun invoke() {
        alertback.get()!!.value = true
    }
}
