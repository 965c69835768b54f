/*
 * Suspending action that hides the share bottom sheet passed in; because hide suspends, it must be
 * launched in a coroutine.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class HomeHomeClosure13x9(
    private val ShareBottomSheet: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ShareBottomSheet.hide()
    }
}
