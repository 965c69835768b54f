/*
 * Supplies a row-scoped button content lambda that renders the same Close string, in the same
 * regular font, as ComposableSingletonsCalendarKtClosure12.lambda5.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.nkjvstudybible.R

/**
 * The text takes no explicit color, so it uses the content color that the enclosing button
 * provides.
 */
internal object ComposableSingletonsCalendarKtClosure13 {

    /**
     * Button content showing the "Close" label.
     */
    internal val lambda6: @Composable RowScope.() -> Unit =
        {
            Text(
                stringResource(R.string.label_Close),
                fontFamily = FontFamily(
                    Font(R.font.regular),
                ),
            )
        }
}
