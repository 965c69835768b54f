/*
 * Composable row content that shows the localized cancel label in white, using the regular font
 * resource and a text size taken from utils.font.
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

class ShareBottomSheetShareBottomSheetClosure2x2x2(private val mainActivity: MainActivity) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        // Reading the string through the activity's resources picks the variant for the current
        // configuration, such as its locale.
        val cancel = mainActivity.resources.getString(R.string.choose_audio_texttospeech_cancel)
        Text(
            text = cancel,
            color = Color.White,
            fontSize = utils.font.sp,
            fontFamily = FontFamily(
                Font(R.font.regular)
            )
        )
    }
}
