/*
 * Closes the voice dropdown by writing false. Unlike the header's toggle, calling it again keeps
 * the dropdown closed.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicReference

internal class TexttospeechTexttospeechClosure3x1(
    private val voiceDropdown: AtomicReference<MutableState<Boolean>?>
) : () -> Unit {
    override fun invoke() {
        voiceDropdown.get()!!.value = false
    }
}
