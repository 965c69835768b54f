package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// The word of a button that shows by its image alone, drawn over the image on a dark chip so it reads on any art;
// a button at the edge of the screen aligns its word to that edge, so the word stays on the screen
@Composable
fun Modifier.buttonWord(word: String, alignment: Alignment.Horizontal = Alignment.CenterHorizontally): Modifier {
    val textMeasurer = rememberTextMeasurer()
    return drawWithContent {
        // Drawn after the content, so the chip lies on top of the image.
        drawContent()
        val layout = textMeasurer.measure(word, TextStyle(color = Color.White, fontSize = 10.sp))
        val pad = 2.dp.toPx()
        // The chip is the text width plus a pad on each side, and exactly the text height.
        val chip = Size(layout.size.width + 2 * pad, layout.size.height.toFloat())
        // Alignment is always taken left to right, so Start means the left edge even in RTL. A 40
        // px chip on a 90 px button lands at x = 25 centred, 0 at Start, and 50 at End. It is
        // centred vertically.
        val topLeft = Offset(
            alignment.align(chip.width.toInt(), size.width.toInt(), LayoutDirection.Ltr).toFloat(),
            (size.height - chip.height) / 2f
        )
        // About 70% opaque black.
        drawRoundRect(Color(0xB3000000), topLeft, chip, CornerRadius(pad))
        drawText(layout, topLeft = topLeft + Offset(pad, 0f))
    }
}
