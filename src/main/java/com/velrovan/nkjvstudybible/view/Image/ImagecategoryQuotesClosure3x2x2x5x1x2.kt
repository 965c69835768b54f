/*
 * Builds the content of a Row slot as a reusable function object. It lays out a refresh icon
 * followed by a retry label read from the activity's string resources. Both are tinted with the
 * theme color fer. The activity passed in is used only to reach its resources during composition.
 */
package com.velrovan.nkjvstudybible.view.Image

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.ui.theme.fer

/**
 * Implements the composable function type directly, so an instance can be passed wherever a
 * composable RowScope lambda is expected.
 */
internal class ImagecategoryQuotesClosure3x2x2x5x1x2(private val mainActivity: MainActivity) :
    @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // The 4 dp end padding separates the icon from the label, and icon and text share the
            // color fer so they read as one control.
            Icon(
                painter = painterResource(R.drawable.refresh),
                contentDescription = "",
                modifier = Modifier.padding(end = 4.dp),
                tint = fer
            )
            // The label is looked up on every composition through mainActivity.resources, so it
            // resolves against the activity's current configuration.
            Text(
                text = mainActivity.resources
                    .getString(R.string.feedbace_Retry),
                fontFamily = FontFamily(Font(R.font.regular)),
                color = fer
            )
        }
    }
}
