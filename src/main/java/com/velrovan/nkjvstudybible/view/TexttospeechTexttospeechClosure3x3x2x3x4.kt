/*
 * Each call flips the Boolean in the MutableState held by the AtomicReference, true to false or
 * false to true. The reference must hold a state before the first call.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicReference

internal class TexttospeechTexttospeechClosure3x3x2x3x4(private val showoption: AtomicReference<MutableState<Boolean>?>) : Function0<Unit>
{
    override fun invoke() {
        if (!showoption.get()!!.value) {
            showoption.get()!!.value = true
        } else {
            showoption.get()!!.value = false
        }
    }
}
