/*
 * Suspending action that hides the settings bottom sheet given at construction, suspending until
 * the hide call returns; run it from a coroutine.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class HomeHomeClosure13x8(
    private val modalBottomSheetStateSetting: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        modalBottomSheetStateSetting.hide()
    }
}
