/*
 * Holds a shared composable that draws one label inside a Row-scoped slot, built once as a
 * top-level val.
 */
package com.velrovan.nkjvstudybible.view.image

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.nkjvstudybible.R

/**
 * The label_privacy_policy resource is resolved at composition, so it follows the locale, and the
 * text uses the regular font.
 */
internal val ComposableSingletonsImagedownloadKtClosure11: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.label_privacy_policy),
        fontFamily = FontFamily(Font(R.font.regular)))
}
