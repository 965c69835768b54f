/*
 * Suspend function object that hides the given modal bottom sheet by animating its state to
 * Hidden; it ignores the CoroutineScope argument and suspends while the animation runs.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class ShareBottomSheetShareBottomSheetClosure1x1(
    private val ShareBottomSheet: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ShareBottomSheet.animateTo(ModalBottomSheetValue.Hidden)
    }
}
