/*
 * Renders the heading for one quote category as a full-width white column that centres the
 * category name from textresponse at the given index. The name is drawn bold and black in the
 * regular font, with a small black drop shadow, at the size held in utils.fontsizefortoppar.
 */
package com.velrovan.nkjvstudybible.view.Image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.view.utils

/**
 * Holds only the list index, and the category data is read from the shared textresponse at
 * composition time rather than being captured when the object is created.
 */
internal class ImagecategoryQuotesClosure3x2x2x8x1x1x2(private val index: Int) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // fillMaxWidth combined with centred horizontal alignment keeps the name centred across
        // the whole width, and the white background fills that width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Throws if textresponse is null or index is outside data, so this should only be
            // composed for a loaded list and a valid position.
            Text(
                text = textresponse!!.data[index]
                    .category_name,
                color = Color.Black,
                fontFamily = FontFamily(Font(R.font.regular)),
                style = TextStyle(
                    fontSize = utils.fontsizefortoppar.sp,
                    shadow = Shadow(
                        color = Color.Black,
                        offset = Offset(1.0f, 1.0f)
                    )
                ),
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(
                    start = 5.dp,
                    top = 0.dp,
                    end = 5.dp,
                    bottom = 0.dp
                )
            )
        }
    }
}
