package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

// The settings sheet closes instead of resting half open
internal class SettingButtonSheetSettingButtonSheetClosure3x1(private val modalBottomSheetState: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The sheet closes with its animation, and the call suspends until it has finished.
        modalBottomSheetState.hide()
    }
}
