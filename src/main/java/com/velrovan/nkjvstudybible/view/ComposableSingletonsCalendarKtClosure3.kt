/*
 * Provides row-scoped button content that renders the cancel string in light gray with the regular
 * font, for a de-emphasized cancel action beside other buttons.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.nkjvstudybible.R

/**
 * Color.LightGray is passed directly, which overrides the content color the enclosing button would
 * otherwise provide to this Text.
 */
internal object ComposableSingletonsCalendarKtClosure3 {

    /**
     * OutlinedButton content showing the light gray "Cancel" label.
     */
    internal val lambda11: @Composable RowScope.() -> Unit =
        {
            Text(
                stringResource(R.string.label_cancel),
                color = Color.LightGray,
                fontFamily = FontFamily(Font(R.font.regular)),
            )
        }
}
