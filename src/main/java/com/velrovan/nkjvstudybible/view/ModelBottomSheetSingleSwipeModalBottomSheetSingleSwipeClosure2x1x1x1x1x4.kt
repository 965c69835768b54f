package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

// Subscription item while a subscription is active: closes this sheet and shows the status sheet
class ModelBottomSheetSingleSwipeModalBottomSheetSingleSwipeClosure2x1x1x1x1x4(private val modalBottomSheetState: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs in order: the status sheet starts showing only after this sheet has hidden.
        modalBottomSheetState.hide()
        modalBottomSheetStates.show()
    }
}
