/*
 * Shows a modal bottom sheet of three full-width, centred text rows split by dividers. Tapping any
 * row hides this sheet through the caller's coroutine scope. The first row also sets the caller's
 * audio flag to true, the second opens the text-to-speech sheet once the hide has finished, and
 * the third only hides. Both sheet states and the flag belong to the caller, so this composable
 * only changes them and keeps no state of its own.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Sheet asking how to listen to the chapter: the audio Bible player or text-to-speech
@Composable
fun Choose_audio_texttospeech(
    mainActivity: MainActivity,
    sheet: ModalBottomSheetState,
    texttoSpeech: ModalBottomSheetState,
    audiovisibale: MutableState<Boolean>,
    scope: CoroutineScope
) {
    ModalBottomSheetLayout(
        sheetState = sheet,
        sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        sheetContent = {
            Column(modifier = Modifier.fillMaxWidth().padding(10.dp)) {
                ChooseAudioOption("Audio Bible") {
                    // The flag is set at once, before the hide coroutine starts, so whatever
                    // watches it reacts while the sheet is still animating away.
                    audiovisibale.value = true
                    scope.launch { sheet.hide() }
                }
                Divider()
                ChooseAudioOption("Text to Speech") {
                    scope.launch {
                        // Both steps share one coroutine: hide suspends until this sheet has gone,
                        // so the text-to-speech sheet rises only afterwards and the two never
                        // animate together.
                        sheet.hide()
                        texttoSpeech.show()
                    }
                }
                Divider()
                ChooseAudioOption(mainActivity.resources.getString(R.string.choose_audio_texttospeech_cancel)) {
                    scope.launch { sheet.hide() }
                }
            }
        },
        content = ComposableSingletons_Choose_audio_texttospeechKt.lambda_1
    )
}

/**
 * Clickable comes before padding in the modifier chain, so the whole 15 dp padded band reacts to
 * taps, not only the glyphs.
 */
@Composable
private fun ChooseAudioOption(label: String, onClick: () -> Unit) {
    Text(
        text = label,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(15.dp),
        color = Color.Black,
        fontSize = utils.fontsizefortoppar.sp,
        textAlign = TextAlign.Center,
        fontFamily = FontFamily(Font(R.font.regular))
    )
}
