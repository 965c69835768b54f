/*
 * Click handler that flips isRotated, sets isEnabled to false and sheetOpened to true, then
 * expands the given bottom sheet.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HomeDismissibleAppBarClosure4x2x1x3x2(
    val isRotated: MutableState<Boolean>,
    val isEnabled: MutableState<Boolean>,
    val sheetOpened: MutableState<Boolean>,
    val scope: CoroutineScope,
    val modalBottomSheetStateSetting: ModalBottomSheetState
): Function0<Unit> {
    override fun invoke() {
        isRotated.value = !isRotated.value
        isEnabled.value = false
        sheetOpened.value = true
        // animateTo is a suspend call, so it runs on scope while the three flags above are already
        // set by the time invoke returns.
        scope.launch {
            modalBottomSheetStateSetting.animateTo(ModalBottomSheetValue.Expanded)
        }
    }
}
