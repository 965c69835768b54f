/*
 * Clamps index to the last verse, speaks that verse with QUEUE_FLUSH, and sets pause true so the
 * previous and next closures keep speaking as they move.
 */
package com.velrovan.nkjvstudybible.view

import android.speech.tts.TextToSpeech
import androidx.compose.runtime.MutableState
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import java.util.concurrent.atomic.AtomicReference

// Play: speaks the current verse; the engine goes on verse by verse
internal class TexttospeechTexttospeechClosure3x3x2x3x2x2(
    private val list: AtomicReference<List<verse>?>,
    private val index: MutableState<Int>,
    private val pause: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Only the upper end is clamped. With 25 verses, an index of 30 becomes 24, so a position
        // left over from a longer chapter lands on the last verse.
        index.value = index.value.coerceAtMost(list.get()!!.size - 1)
        texttospeechs!!.speak(list.get()!![index.value].content, TextToSpeech.QUEUE_FLUSH, null, "utteranceId")
        pause.value = true
    }
}
