/*
 * Wraps the festival popup image in a Card that fills its parent with 16 dp rounded corners.
 * ComposableSingletonsCalendarKtClosure5.lambda13 is the card's content, so that lambda decides
 * which picture appears.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Card clips its content to its shape, so the stretched popup image also gets the rounded corners.
 */
internal object ComposableSingletonsCalendarKtClosure6 {

    /**
     * Rounded full-size card holding the festival popup image.
     */
    internal val lambda14: @Composable () -> Unit = {
        Card(
            modifier = Modifier.fillMaxSize(),
            shape = RoundedCornerShape(16.dp),
            content = ComposableSingletonsCalendarKtClosure5.lambda13,
        )
    }
}
