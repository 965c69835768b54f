/*
 * Click handler that marks the widget sheet as opened, then launches a coroutine in the given
 * scope to animate that sheet to fully expanded.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HomeDismissibleAppBarClosure4x2x1x1x2(
    val sheetOpened: MutableState<Boolean>,
    val scope: CoroutineScope,
    val modalBottomSheetStateWidget: ModalBottomSheetState
): Function0<Unit> {
    override fun invoke() {
        // Set before the launch, so the flag is already true while the sheet animates.
        sheetOpened.value = true
        scope.launch {
            modalBottomSheetStateWidget.animateTo(ModalBottomSheetValue.Expanded)
        }
    }
}
