/*
 * Offset lambda mapping fabOffsetHeightPx to a vertical-only IntOffset, using the rounded value
 * with its sign flipped.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal class HomeDismissibleAppBarClosure5x1x7x1(val fabOffsetHeightPx: MutableState<Float>): Function1<Density, IntOffset> {
    /**
     * Example: a value of -3.2 rounds to -3 and yields y = 3, which moves the content downward.
     * The density is not used.
     */
    override fun invoke(density: Density): IntOffset {
        return IntOffset(
            x = 0,
            y = -fabOffsetHeightPx.value.roundToInt()
        )
    }
}
