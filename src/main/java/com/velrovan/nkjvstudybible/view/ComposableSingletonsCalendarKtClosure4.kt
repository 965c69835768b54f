/*
 * Provides row-scoped button content that renders the delete string in white with the regular
 * font, the filled-button counterpart of the gray delete label.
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
 * Passing Color.White explicitly overrides the button's content color, so this label stays white
 * on whatever background the button draws.
 */
internal object ComposableSingletonsCalendarKtClosure4 {

    /**
     * Button content showing the white "Delete" label.
     */
    internal val lambda12: @Composable RowScope.() -> Unit =
        {
            Text(
                stringResource(R.string.label_delete),
                color = Color.White,
                fontFamily = FontFamily(Font(R.font.regular)),
            )
        }
}
