/*
 * Suspending action that hides the widget bottom sheet passed to its constructor; the hide call
 * suspends, so a coroutine scope is required.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class HomeHomeClosure13x6(
    private val modalBottomSheetStateWidget: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        modalBottomSheetStateWidget.hide()
    }
}
