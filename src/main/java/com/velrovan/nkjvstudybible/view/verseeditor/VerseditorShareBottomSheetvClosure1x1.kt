/*
 * Suspend callback that hides the given modal bottom sheet. It ignores the CoroutineScope it
 * receives and suspends until hide() returns.
 */
package com.velrovan.nkjvstudybible.view.verseeditor

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class VerseditorShareBottomSheetvClosure1x1(private val state: ModalBottomSheetState) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.hide()
    }
}
