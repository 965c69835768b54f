/*
 * This height callback passes each new height, together with the shared height state, to
 * setDismissibleAppBarHeight.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState

internal class HomeDismissibleAppBarClosure6x1x1(private val heightState: MutableState<Float>) : (Float) -> Unit {
    override fun invoke(height: Float) {
        setDismissibleAppBarHeight(heightState, height)
    }
}
