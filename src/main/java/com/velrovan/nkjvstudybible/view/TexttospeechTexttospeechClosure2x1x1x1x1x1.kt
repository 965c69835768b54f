/*
 * Click handler that writes 0 to the shared selector state, which turns the pitch icon black.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicReference

internal class TexttospeechTexttospeechClosure2x1x1x1x1x1(
    private val click: AtomicReference<MutableState<Int>?>
) : () -> Unit {
    override fun invoke() {
        click.get()!!.value = 0
    }
}
