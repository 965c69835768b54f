/*
 * Shows the speech settings row: two icon buttons on the left, the pitch or speed slider in the
 * middle, and the voice picker on the right. All four button closures share one AtomicReference
 * over click, and click picks the slider: 0 shows pitch, 1 shows speed, and any other value shows
 * neither. Each slider reads its position by parsing its String state and sends changes to a
 * closure that holds that same state.
 */
package com.velrovan.nkjvstudybible.view

import android.speech.tts.Voice
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.util.concurrent.atomic.AtomicReference

// Settings popup of the speech sheet: pitch / speed switch, the slider of the chosen one, and the voice
@Composable
internal fun TexttospeechTexttospeechClosure2x1(
    click: MutableState<Int>,
    pitch: MutableState<String>,
    interactionSource: MutableInteractionSource,
    speed: MutableState<String>,
    dropdownVoice: MutableState<Boolean>,
    voicedata: MutableState<Voice>
) {
    // This wrapper is built anew on every composition. The MutableState inside it is the caller's,
    // so every button closure reads and writes the same click value.
    val clickRef = AtomicReference<MutableState<Int>?>(click)
    // Filling the size and centring vertically keeps the buttons, the sliders and the voice box on
    // one line.
    Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
        Row {
            Box {
                IconButton(
                    onClick = TexttospeechTexttospeechClosure2x1x1x1x1x1(clickRef),
                    content = { TexttospeechTexttospeechClosure2x1x1x1x1x2(clickRef)() }
                )
            }
            Box {
                IconButton(
                    onClick = TexttospeechTexttospeechClosure2x1x1x1x2x1(clickRef),
                    content = { TexttospeechTexttospeechClosure2x1x1x1x2x2(clickRef)() }
                )
            }
        }
        // This weight(1f) and the one on the voice box split the width left after the buttons
        // equally between the sliders and the voice picker.
        Column(modifier = Modifier.weight(1f)) {
            // Each box keeps its 30dp height whether or not its slider shows, so switching between
            // pitch and speed doesn't move the rest of the row.
            Box(modifier = Modifier.height(30.dp)) {
                if (click.value == 0) {
                    // pitch.value must parse as a float, or toFloat throws NumberFormatException.
                    // With the range 0.5 to 2, a value of "1.0" places the thumb a third of the
                    // way along: (1.0 - 0.5) / 1.5.
                    Slider(
                        value = pitch.value.toFloat(),
                        onValueChange = TexttospeechTexttospeechClosure2x1x1x2x1x1(AtomicReference(pitch)),
                        valueRange = 0.5f..2f,
                        interactionSource = interactionSource,
                        colors = SliderDefaults.colors(thumbColor = Color.White, activeTrackColor = Color.White)
                    )
                }
            }
            Box(modifier = Modifier.height(30.dp)) {
                if (click.value == 1) {
                    // This slider works like the pitch one but for speed. Both sliders share one
                    // interactionSource, so press and drag events from either reach the same
                    // source.
                    Slider(
                        value = speed.value.toFloat(),
                        onValueChange = TexttospeechTexttospeechClosure2x1x1x2x2x1(AtomicReference(speed)),
                        valueRange = 0.5f..2f,
                        interactionSource = interactionSource,
                        colors = SliderDefaults.colors(thumbColor = Color.White, activeTrackColor = Color.White)
                    )
                }
            }
        }
        Box(modifier = Modifier.weight(1f)) {
            // The closure gets fresh wrappers around dropdownVoice and voicedata and is invoked at
            // once, so its content is composed inside this Box.
            TexttospeechTexttospeechClosure2x1x1x2x3(AtomicReference(dropdownVoice), AtomicReference(voicedata))()
        }
    }
}
