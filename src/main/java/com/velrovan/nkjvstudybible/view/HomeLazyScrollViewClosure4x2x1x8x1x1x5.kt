/*
 * Supplies the row content for a mark-as-unread button: one black Text with the
 * R.string.mark_as_unread label, drawn in the font held by fonterFamily.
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

internal class HomeLazyScrollViewClosure4x2x1x8x1x1x5(
    private val mainActivity: MainActivity,
    private val fonterFamily: MutableState<FontFamily>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // Sized like the mark-as-read label, with utils.textcontent converted to sp. Reading
        // fonterFamily.value during composition ties the label's font to that state.
        val textSize = utils.textcontent
        Text(
            text = mainActivity.resources.getString(R.string.mark_as_unread),
            textAlign = null,
            color = Color.Black,
            fontFamily = fonterFamily.value,
            fontSize = textSize.sp
        )
    }
}
