/*
 * A callback that collapses a menu by setting the shared expanded state to false.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState

internal class ShareBottomSheetShareBottomSheetClosure2x2x7x1x1(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
