/*
 * Composable row content that draws one Text in the regular font. The text is the
 * choose_audio_texttospeech_cancel string, resolved through the held activity's resources. The
 * RowScope receiver is taken but unused.
 */
package com.velrovan.nkjvstudybible.view.wallpaper

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R

class WallpaperDownloadBottomSheetClosure1x2x2(
    val mainActivity: MainActivity,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // The string and the FontFamily are created on each recomposition, because neither is
        // remembered.
        Text(
            text = mainActivity.resources.getString(R.string.choose_audio_texttospeech_cancel),
            fontFamily = FontFamily(Font(R.font.regular)),
        )
    }
}
