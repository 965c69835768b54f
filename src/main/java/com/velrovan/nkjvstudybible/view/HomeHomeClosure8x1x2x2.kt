/*
 * Row content that shows the changebook string, read from the activity's resources, in white text.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R

internal class HomeHomeClosure8x1x2x2(
    private val mainActivity: MainActivity,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // rowScope is not used, so the text gets no row-specific modifier such as weight or
        // vertical alignment.
        Text(
            text = mainActivity.resources.getString(R.string.changebook),
            color = Color.White
        )
    }
}
