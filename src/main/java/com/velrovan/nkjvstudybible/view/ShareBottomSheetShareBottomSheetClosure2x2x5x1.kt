/*
 * No-argument callback that calls setExpanded with the shared expandedDelegate state and true.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState

internal class ShareBottomSheetShareBottomSheetClosure2x2x5x1(private val expandedDelegate: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        setExpanded(expandedDelegate, true)
    }
}
