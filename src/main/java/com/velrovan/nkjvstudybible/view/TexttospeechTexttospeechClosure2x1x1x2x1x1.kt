/*
 * Takes a Float and stores its string form in the shared pitch state, so 1.5f is kept as "1.5".
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicReference

internal class TexttospeechTexttospeechClosure2x1x1x2x1x1(
    private val pitch: AtomicReference<MutableState<String>?>
) : (Float) -> Unit {
    override fun invoke(it: Float) {
        pitch.get()!!.value = it.toString()
    }
}
