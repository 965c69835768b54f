/*
 * Draws a white check icon with 6dp padding only while ticksetter holds the palette colour at
 * index. The toggle closure writes ticksetter, and because the composable reads the state's value,
 * a change in the stored colour makes it recompose.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.nkjvstudybible.R
import java.util.concurrent.atomic.AtomicReference

internal class HomeHomeClosure2x1x2x3x1x1x1x2(
    private val ticksetter: AtomicReference<MutableState<String>?>,
    private val index: Int
) {
    @Composable
    operator fun invoke() {
        // Plain string equality: for example, index 2 shows the tick only when ticksetter equals
        // utils.color_popup[2]. The !! throws if the reference was never set.
        if (ticksetter.get()!!.value == utils.color_popup[index]) {
            Icon(
                painter = painterResource(id = R.drawable.check),
                "",
                modifier = Modifier
                    .padding(
                        6.dp
                    ),
                tint = Color.White
            )
        }
    }
}
