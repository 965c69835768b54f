/*
 * Composable row content for a button: it shows the localized "save" label in white, at
 * utils.textcontent sp, in the regular font resource.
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

internal class ShareBottomSheetShareBottomSheetClosure2x2x4(private val mainActivity: MainActivity) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(thisButton: RowScope) {
        // The activity is used only to resolve the string, and the RowScope receiver is not used.
        val text: String = mainActivity.resources.getString(R.string.save)
        Text(
            text = text,
            color = Color.White,
            fontSize = utils.textcontent.sp,
            fontFamily = FontFamily(Font(R.font.regular)),
        )
    }
}
