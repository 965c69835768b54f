/*
 * Composable row content showing the read label from string resources. It uses black text, the
 * regular font and the shared top-bar size.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R

// Label of the read button
internal class DailyVerseDailyVerseClosure1x2x1x1x1x2x4(private val mainActivity: MainActivity) :
    @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The font size follows utils.fontsizefortoppar, the same value the copy label reads.
        Text(
            text = mainActivity.resources.getString(R.string.daily_verse_read), color = Color.Black,
            fontSize = utils.fontsizefortoppar.sp,
            fontFamily = FontFamily(Font(resId = R.font.regular))
        )
    }
}
