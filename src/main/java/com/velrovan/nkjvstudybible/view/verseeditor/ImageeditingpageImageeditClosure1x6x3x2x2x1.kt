/*
 * Click handler that writes the hex color "#FFFFFF" into the shared theme state, which must
 * already be non-null.
 */
package com.velrovan.nkjvstudybible.view.verseeditor

import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicReference

internal class ImageeditingpageImageeditClosure1x6x3x2x2x1(
    private val themee: AtomicReference<MutableState<String>?>
) : () -> Unit {
    override fun invoke() {
        themee.get()!!.value = "#FFFFFF"
    }
}
