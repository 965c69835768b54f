package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

// Back on the menu while the book sheet is open: closes the sheet
internal class MenuScreenMenuscreenClosure8x1(private val booknames: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs as a coroutine body. hide() suspends until the sheet is hidden or the call is
     * cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        booknames.hide()
    }
}
