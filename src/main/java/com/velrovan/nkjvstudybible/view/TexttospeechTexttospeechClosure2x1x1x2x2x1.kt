/*
 * Stores each Float it gets in the shared range state as text, so 2.0f is written as "2.0", not
 * "2".
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicReference

internal class TexttospeechTexttospeechClosure2x1x1x2x2x1(
    private val range: AtomicReference<MutableState<String>?>
) : (Float) -> Unit {
    override fun invoke(it: Float) {
        range.get()!!.value = it.toString()
    }
}
