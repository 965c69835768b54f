/*
 * Shows reading progress as a green percentage label, rounding `getcounter` over `totCoun`; both
 * references must be non-null when it composes.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.util.concurrent.atomic.AtomicReference

internal class HomeHomeClosure5x1x1x3x1x1x1x1x2x2(
    private val getcounter: AtomicReference<Int?>,
    private val totCoun: AtomicReference<Int?>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Multiplying by 100.0 makes the division floating point, so 7 of 66 gives 10.606…,
        // rounded to 11, shown as "11%".
        val readPercent = Math.round(getcounter.get()!! * 100.0 / totCoun.get()!!).toString() + "%"
        Text(text = readPercent, modifier = Modifier.padding(15.dp), color = Color.Green, textAlign = TextAlign.Center)

    }
}
