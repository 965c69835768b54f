/*
 * Renders, as a composable lambda, the day of the month from the timestamp of one verse-of-the-day
 * entry. The text is centred in a full-size box below 15 dp of top padding. The view model is read
 * from its shared reference on each composition.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.verse_of_the_day_viewModel
import java.text.SimpleDateFormat
import java.util.concurrent.atomic.AtomicReference

// Shows the day of the month of the verse at index
internal class DailyVerseDailyVerseClosure1x2x1x1x1x1x1(
    private val verseOfTheDay: AtomicReference<verse_of_the_day_viewModel?>,
    private val index: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The "dd" pattern gives a zero-padded day, so a timestamp on the 7th yields "07". It uses
        // the default locale and time zone.
        val formatter = SimpleDateFormat("dd")
        // The reference must already hold a view model, since !! throws on null, and index must
        // address an existing entry.
        val it = verseOfTheDay.get()!!.getdata()[index]
        Text(
            text = formatter.format(it.timestamp),
            modifier = Modifier.fillMaxSize()
                .padding(
                    top = 15.dp
                ),
            color = Color.Black,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = FontFamily(Font(resId = R.font.regular)),
            textAlign = TextAlign.Center
        )
    }
}
