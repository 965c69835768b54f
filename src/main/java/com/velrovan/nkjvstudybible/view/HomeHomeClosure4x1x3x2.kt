/*
 * Composable RowScope content that shows the label_Close string in black with the R.font.regular
 * font. The text is read from the MainActivity resources on each composition, so it follows the
 * activity's current locale configuration.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R

class HomeHomeClosure4x1x3x2(
    private val mainActivity: MainActivity
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(
            text = mainActivity.resources.getString(R.string.label_Close),
            color = Color.Black,
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }
}
