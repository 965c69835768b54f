/*
 * When invoked, launches a coroutine on the given scope that animates the modal bottom sheet to
 * its hidden state.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShareBottomSheetShareBottomSheetClosure2x2x1(private val coroutineScope: CoroutineScope, private val shareBottomSheet: ModalBottomSheetState) : () -> Unit {
    override fun invoke() {
        // animateTo is a suspending call, which is why it runs inside launch.
        coroutineScope.launch {
            shareBottomSheet.animateTo(ModalBottomSheetValue.Hidden)
        }
    }
}
