/*
 * Draws one tile of the video category grid: a full-size white column holds a box, a stretched
 * drawable fills the box, and the name of category number index is centred over it in white. The
 * name is read from the shared videoresponse, so the tile can only be composed after that response
 * has been loaded.
 */
package com.velrovan.nkjvstudybible.view.video

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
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
 * index selects the entry in videoresponse.data and must lie within that list's bounds, or
 * composition throws.
 */
internal class VideocategoryItemContent(
    private val index: Int
): @Composable () -> Unit
{
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Children of a Box are stacked in order, so the text, drawn later, sits on top of the
            // image.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            )
            {
                // FillBounds stretches the drawable to the box's size without keeping its aspect
                // ratio.
                Image(
                    painter = painterResource(R.drawable.ic_vignesh_kumar),
                    contentDescription = "",
                    contentScale = ContentScale.FillBounds
                )
                // The shadow is offset one pixel right and one down; being white with zero blur,
                // it doubles the white text's edge.
                val shadow = Offset(
                    1f, 1f
                )
                // The !! throws if videoresponse is still null; the font size comes from the
                // shared utils.fontsizefortoppar value.
                Text(text = videoresponse!!.data[index].category_name,
                    modifier = Modifier
                        .padding(start = 5.dp, top = 0.dp, end = 5.dp, bottom = 0.dp)
                        .align(Alignment.Center),
                    color = Color.White,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    style = TextStyle(
                        shadow = Shadow(
                            color = Color.White, offset = shadow,
                            blurRadius = 0f
                        ), fontSize = utils.fontsizefortoppar.sp
                    ),
                    textAlign = TextAlign.Center
                )
            }

        }

    }
}
