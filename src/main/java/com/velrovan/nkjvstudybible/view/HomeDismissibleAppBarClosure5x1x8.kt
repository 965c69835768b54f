/*
 * Invoking this callback starts a coroutine in the given scope that animates the modal bottom
 * sheet to its fully expanded state.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HomeDismissibleAppBarClosure5x1x8(
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // animateTo suspends until the animation finishes, so it has to run inside launch rather
        // than directly in invoke.
        coroutineScope.launch { modalBottomSheetState.animateTo(ModalBottomSheetValue.Expanded) }
    }
}
