/*
 * Draws the voice picker header: a full-width clickable Box with the current voice's name in the
 * centre and a down arrow at the right edge. Tapping either the Box or the arrow flips the shared
 * dropdown Boolean. TexttospeechTexttospeechClosure3x1 writes false to the same kind of state to
 * close it.
 */
package com.velrovan.nkjvstudybible.view

import android.speech.tts.Voice
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.velrovan.nkjvstudybible.R
import java.util.concurrent.atomic.AtomicReference

internal class TexttospeechTexttospeechClosure2x1x1x2x3(
    private val voiceDropdown: AtomicReference<MutableState<Boolean>?>,
    private val voice: AtomicReference<MutableState<Voice>?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The click lambdas call get() only when a tap happens, so they act on whichever
        // MutableState the reference holds at that moment.
        Box (
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = {
                    voiceDropdown.get()!!.value = !voiceDropdown.get()!!.value
                })
        ) {
            // Voice.name is already a String, so toString() leaves it as it is. Reading
            // voice.value here redraws the label when a new voice is stored.
            Text(
                text = voice.get()!!.value.name.toString(),
                modifier = Modifier.align(Alignment.Center),
                fontFamily = FontFamily(Font(R.font.regular))
            )
            // The arrow has its own clickable, which takes the tap so the Box's handler does not
            // also run and flip the state back. Because padding comes after clickable, the 10dp
            // padding counts as part of the arrow's tap area.
            Icon(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable(onClick = {
                        voiceDropdown.get()!!.value =
                            !voiceDropdown.get()!!.value
                    })
                    .padding(10.dp)
            )
        }
    }
}
