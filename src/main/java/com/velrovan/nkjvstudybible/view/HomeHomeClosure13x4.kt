/*
 * Suspending action that hides the given texttoSpeech bottom sheet; hide suspends, so it must run
 * inside a coroutine.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class HomeHomeClosure13x4(
    private val texttoSpeech: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        texttoSpeech.hide()
    }
}
