/*
 * Draws the body of a simple alert: a bold title, the storage_permission message, and a green
 * right-aligned "allow" text that acts as the confirm action. Every string is read from the
 * activity's resources on each composition. The shared dialog flag is never read here; it is only
 * handed to the click handler.
 */
package com.velrovan.nkjvstudybible.view.wallpaper

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R

internal class WallpaperDownloadSimpleAlertDialog1Closure2x1(
    private val mainActivity: MainActivity,
    private val openDialog: MutableState<Boolean>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Text(
            text = mainActivity.resources.getString(R.string.info),
            modifier = Modifier.padding(start = 20.dp, top = 10.dp),
            fontWeight = FontWeight.Black,
            fontFamily = FontFamily(Font(R.font.regular))
        )
        // A Spacer with 10.dp padding on every side and no size of its own is 20.dp tall, which
        // separates the title from the message.
        Spacer(Modifier.padding(10.dp))
        Text(
            text = mainActivity.resources.getString(R.string.storage_permission),
            modifier = Modifier.padding(start = 20.dp, top = 40.dp, end = 10.dp),
            fontFamily = FontFamily(Font(R.font.regular))
        )
        // Padding of 20.dp on each side gives a 40.dp gap before the action row.
        Spacer(Modifier.padding(20.dp))
        // Alignment.End pushes the action to the trailing edge, which is the right in
        // left-to-right layouts. Arrangement.Bottom only has an effect if the column is given more
        // height than its child needs.
        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End
        ) {
            // Confirm button; the click handler receives the dialog state and the activity
            Text(
                text = mainActivity.resources.getString(R.string.allow),
                modifier = Modifier
                    .padding(end = 15.dp, bottom = 10.dp)
                    .clickable(onClick = WallpaperDownloadSimpleAlertDialog1Closure2x1x1x1x1(openDialog, mainActivity)),
                color = Color.Green,
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.End
            )
        }
    }
}
