/*
 * Builds a composable that shows getcounter as a percentage of tot_coun in green text with 15dp
 * padding, using the shared font family.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.util.concurrent.atomic.AtomicReference

/**
 * The division is done on integers before rounding, so the fraction is dropped. For example, 2 of
 * 3 gives 200/3 = 66 and shows "66%". A tot_coun of zero throws ArithmeticException.
 */
internal fun HomeHomeClosure6x1x1x3x1x1x1x1x2x2(
    getcounter: AtomicReference<Int?>,
    tot_coun: AtomicReference<Int?>,
    fonterFamily: AtomicReference<MutableState<FontFamily>?>
): @Composable () -> Unit = {
    Text(
        // Integer percentage of getcounter out of tot_coun
        text= ( Math.round( ((getcounter.get()!!*100)/tot_coun.get()!!).toDouble() ) ).toString()+"%",
        modifier = Modifier.padding(15.dp),
        color = Color.Green,
        fontFamily = fonterFamily.get()!!.value,
        textAlign = TextAlign.Center
    )
}
