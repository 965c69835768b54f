/*
 * Provides a plain composable lambda that shows a title prompt in the regular font, suited to
 * slots such as a text field's placeholder or label.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.nkjvstudybible.R

internal object ComposableSingletonsCalendarKtClosure14 {

    /**
     * Text asking the user to type a title.
     */
    internal val lambda7: @Composable () -> Unit =
        {
            Text(
                stringResource(R.string.label_type_your_tittle_here),
                fontFamily = FontFamily(
                    Font(R.font.regular),
                ),
            )
        }
}
