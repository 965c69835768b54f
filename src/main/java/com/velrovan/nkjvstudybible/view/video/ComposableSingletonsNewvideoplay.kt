/*
 * Holds three fixed composable lambdas, an empty slot and two button labels that show localized
 * strings in the regular font.
 */
package com.velrovan.nkjvstudybible.view.video

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.nkjvstudybible.R

/**
 * As vals of a singleton object, each lambda is created once and shared by every caller; the two
 * label lambdas take RowScope as receiver, so they can run only inside a row-scoped content slot.
 */
object `ComposableSingletons$NewvideoplayKt` {
    // Empty content slot
    internal val lambda_1: @Composable () -> Unit = {}

    // Label of the "report" text button
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.label_report),
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }

    // Label of the "cancel" text button
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.label_cancel),
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }
}
