/*
 * Draws the share action's label in black, with its size taken from utils.fontsizefortoppar and
 * its font from the shared fonterFamily state.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import java.util.concurrent.atomic.AtomicReference


internal class PagerPagerDisplayClosure1x2x2x4x1x1x1x1x1x6(
    private val mainActivity: MainActivity,
    private val fonterFamily: AtomicReference<MutableState<FontFamily>?>
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        // Because the font state is read during composition, a font change redraws this label.
        // fonterFamily must already hold a state, or !! throws.
        Text(
            mainActivity.resources.getString(R.string.daily_verse_share),
            color = Color.Black,
            fontSize = (utils.fontsizefortoppar).sp,
            fontFamily = fonterFamily.get()!!.value,
        )
    }
}
