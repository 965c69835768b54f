package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

// Subscription tile while a subscription is active: shows the status sheet
internal class MenuScreenMenuscreenClosure2x2x1x1x10(private val modalBottomSheetStates: AtomicReference<ModalBottomSheetState?>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the sheet has finished showing. The reference must be set before the tile
        // is tapped, because !! throws on null.
        modalBottomSheetStates.get()!!.show()
    }
}
