/*
 * Composable content that shows a loading indicator with a message below it, where the message is
 * read from the activity's resources as R.string.ads_breaking. The column wraps its content and
 * centers its children horizontally. The spacers around the indicator add gaps above and below it.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R

internal class HomeGifImageClosure2x1(private val mainActivity: MainActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.wrapContentSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                Spacer(modifier = Modifier.padding(10.dp))

                CircularProgressIndicator()

                Spacer(modifier = Modifier.padding(10.dp))

                Text(
                    text = mainActivity.resources.getString(R.string.ads_breaking),
                    modifier = Modifier.padding(10.dp),
                    color = Color.Black,
                    textAlign = TextAlign.Center,
                )
            },
        )
    }
}
