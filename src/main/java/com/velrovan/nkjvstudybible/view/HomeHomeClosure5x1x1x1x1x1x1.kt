/*
 * Suspending block that animates the given ModalBottomSheetState to Hidden. It must be launched
 * from a coroutine, and it returns only after the animation finishes.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class HomeHomeClosure5x1x1x1x1x1x1(
    private val booknames: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        booknames.animateTo(ModalBottomSheetValue.Hidden)
    }
}
