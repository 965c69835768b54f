/*
 * Sets showOption to false at once, then launches hide() on scope, because hide suspends until the
 * sheet's animation ends. invoke returns while the sheet is still closing.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Closes the settings popup and the speech sheet
internal class TexttospeechTexttospeechClosure3x3x2x1x2(
    private val showOption: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val texttoSpeech: ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        showOption.value = false
        scope.launch {
            texttoSpeech.hide()
        }
    }
}
