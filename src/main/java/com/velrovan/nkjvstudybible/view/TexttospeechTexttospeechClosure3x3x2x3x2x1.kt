/*
 * Stops the engine and sets pause to false. pause true means speech is running: play sets it, and
 * the previous and next closures speak only while it holds.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import java.util.concurrent.atomic.AtomicReference

// Pause: stops speaking; play starts again at the current verse
internal class TexttospeechTexttospeechClosure3x3x2x3x2x1(
    private val pause: MutableState<Boolean>,
    private val list: AtomicReference<List<verse>?>,
    private val index: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        texttospeechs!!.stop()
        pause.value = false
    }
}
