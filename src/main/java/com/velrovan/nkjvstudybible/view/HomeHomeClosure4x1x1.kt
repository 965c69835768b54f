/*
 * Draws the bold, white, centered heading for the theme color section, taking its label from the
 * activity's string resources and using the app's regular font.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R

internal class HomeHomeClosure4x1x1(
    private val mainActivity: MainActivity,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // fillMaxWidth lets TextAlign.Center center the label across the whole row instead of
        // inside the text's own width.
        Text(
            text = mainActivity.getResources().getString(R.string.theme_color),
            fontWeight = FontWeight.Bold,
            color = Color. White ,
            textAlign = TextAlign.Center,
            fontFamily = FontFamily(Font(R.font.regular)),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
