/*
 * Supplies the Change Book button label: white text in the regular font, taken from
 * R.string.changebook through the activity's resources.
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

/**
 * The RowScope parameter gives this the shape of a Button content lambda, so it can be passed
 * straight into a button.
 */
internal class MenuScreenMenuscreenClosure7x1x2x2(private val mainActivity: MainActivity) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            text = mainActivity.resources.getString(R.string.changebook),
            color = Color.White,
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }
}
