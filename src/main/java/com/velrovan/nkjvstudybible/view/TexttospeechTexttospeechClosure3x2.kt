/*
 * Lists every voice the shared texttospeechs engine reports, sorted by name, as dropdown items in
 * the regular font. Picking one stores it in voicedata, applies it to the engine, closes the menu
 * through dropdownVoice and sets pressed1.
 */
package com.velrovan.nkjvstudybible.view

import android.speech.tts.Voice
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.nkjvstudybible.R

// Voice list of the speech engine; a pick switches the voice and restarts the verse
@Composable
internal fun TexttospeechTexttospeechClosure3x2(
    voicedata: MutableState<Voice>,
    dropdownVoice: MutableState<Boolean>,
    pressed1: MutableState<Boolean>
) {
    // orEmpty turns a null voice set into an empty list, which gives no items. texttospeechs must
    // be set before this runs, or !! throws.
    texttospeechs!!.voices.orEmpty().sortedBy { it.name }.forEach { voice ->
        DropdownMenuItem(onClick = {
            voicedata.value = voice
            texttospeechs!!.voice = voice
            dropdownVoice.value = false
            pressed1.value = true
        }) {
            Text(text = voice.name, fontFamily = FontFamily(Font(R.font.regular)))
        }
    }
}
