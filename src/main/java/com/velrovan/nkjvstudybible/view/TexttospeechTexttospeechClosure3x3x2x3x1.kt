/*
 * Moves the speech cursor back one verse, kept within the list. The new index is stored under
 * utils.tts_currentverse and read back into index, the verse text is shown, and the verse is
 * spoken only while pause is true.
 */
package com.velrovan.nkjvstudybible.view

import android.speech.tts.TextToSpeech
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.MainActivity
import java.util.concurrent.atomic.AtomicReference

// Previous verse; speaks it when speech is on
internal class TexttospeechTexttospeechClosure3x3x2x3x1(
    private val pause: MutableState<Boolean>,
    private val index: MutableState<Int>,
    private val list: AtomicReference<List<verse>?>,
    private val mainActivity: MainActivity,
    private val text: MutableState<AnnotatedString>
) : () -> Unit {
    override fun invoke() {
        // At the first verse, 0 - 1 = -1 clamps to 0, so the first verse stays. The list must not
        // be empty: its range would be 0..-1, and coerceIn throws on an empty range.
        utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse, (index.value - 1).coerceIn(0, list.get()!!.size - 1))
        // index is read back from the stored value rather than set from the computed one, so the
        // stored and shown positions stay equal.
        index.value = utils.sharedHelper.getInt(mainActivity, utils.tts_currentverse)
        text.value = AnnotatedString(list.get()!![index.value].content)
        if (pause.value) {
            // QUEUE_FLUSH drops anything being spoken, so the chosen verse starts at once.
            texttospeechs!!.speak(list.get()!![index.value].content, TextToSpeech.QUEUE_FLUSH, null, "utteranceId")
        }
    }
}
