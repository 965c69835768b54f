/*
 * Sets the shared refresh flag to true so Compose readers of that state recompose, and throws if
 * the reference is empty.
 */
package com.velrovan.nkjvstudybible.view.verseeditor

import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicReference

internal class ImageeditingpageImageeditClosure1x6x1x1x7x1(private val refresh: AtomicReference<MutableState<Boolean>?>) :
    Function0<Unit> {
    override fun invoke() {
        refresh.get()!!.value = true
    }
}
