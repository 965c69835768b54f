/*
 * Suspending action that hides the bottom sheet passed in at construction, suspending the calling
 * coroutine until the hide call returns.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class HomeHomeClosure13x3(
    private val choose_audio_texttospeech_sheet: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        choose_audio_texttospeech_sheet.hide()
    }
}
