/*
 * Holds a composable lambda that emits nothing, for filling a content slot that must not be left
 * null.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.Composable

internal object ComposableSingletonsCalendarKtClosure11 {

    /**
     * Empty composable content.
     */
    internal val lambda4: @Composable () -> Unit = {
    }

}
