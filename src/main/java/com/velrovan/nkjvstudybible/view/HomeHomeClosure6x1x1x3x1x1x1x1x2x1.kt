/*
 * Builds a composable that shows a one-based position number, so index 0 displays "1". The number
 * is bold, white and 20sp, with 2dp padding at the start and 5dp at the end.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.concurrent.atomic.AtomicReference

/**
 * The font family is read from the reference each time the lambda composes, so it must be set
 * first. Reading its value also makes the text recompose when the font state changes.
 */
internal fun HomeHomeClosure6x1x1x3x1x1x1x1x2x1(
    index: Int,
    fonterFamily: AtomicReference<MutableState<FontFamily>?>
): @Composable () -> Unit = {
    Text(
        text= (index+1).toString(),
        modifier = Modifier
            .padding(
                start = 2.dp,
                top = 10.dp,
                end = 5.dp,
                bottom = 10.dp
            ),
        color = Color.White,
        fontFamily = fonterFamily.get()!!.value,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    )
}
