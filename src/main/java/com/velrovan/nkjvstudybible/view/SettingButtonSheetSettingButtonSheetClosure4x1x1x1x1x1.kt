package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

// Font settings item: the settings sheet gives way to the font sheet
internal class SettingButtonSheetSettingButtonSheetClosure4x1x1x1x1x1(
    private val modalBottomSheetState: ModalBottomSheetState,
    private val modalBottomSheetStateFont: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    /**
     * Each call suspends until its animation ends, so the font sheet starts opening only after the
     * settings sheet has closed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        modalBottomSheetState.hide()
        modalBottomSheetStateFont.show()
    }
}
