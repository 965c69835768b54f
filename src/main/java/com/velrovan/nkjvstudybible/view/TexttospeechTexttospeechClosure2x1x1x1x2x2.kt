/*
 * Draws the speed button icon. It is black only when the shared click state is 1 and light gray
 * for 0 or any other value. Because the MutableState is read during composition, one click that
 * writes 1 redraws both this icon and the pitch icon.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.velrovan.nkjvstudybible.R
import java.util.concurrent.atomic.AtomicReference

internal class TexttospeechTexttospeechClosure2x1x1x1x2x2(
    private val click: AtomicReference<MutableState<Int>?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(R.drawable.walk),
            contentDescription = "",
            modifier = Modifier.padding(3.dp).buttonWord(stringResource(R.string.speed)),
            tint = if (click.get()!!.value == 1) {
                Color.Black
            } else {
                // For the values 0 and 1, just one of the two icons is black. For any other value
                // both are gray.
                Color.LightGray
            }
        )
    }
}
