/*
 * Image-cell click handler that first resets utils.position to 0 and then stores this cell's index
 * in the shared image-index state. It throws if that reference is empty.
 */
package com.velrovan.nkjvstudybible.view.verseeditor

import androidx.compose.runtime.MutableState
import com.velrovan.nkjvstudybible.view.utils
import java.util.concurrent.atomic.AtomicReference

internal class ImageeditingpageImageeditClosure1x6x2x1x4x2(
    private val imageindex: AtomicReference<MutableState<Int>?>,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        utils.position = 0
        imageindex.get()!!.value = index
    }
}
