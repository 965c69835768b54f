/*
 * Returns a composable BoxScope block that draws the current book's name as a rounded, tappable
 * title chip. It first measures the space-padded name with ParagraphIntrinsics and shrinks the
 * font until the text fits within 200 sp, converted to pixels. It then draws the name at that
 * size. Colors follow darkmode. The shared states, the coroutine scope and the bottom sheet state
 * are passed on to the tap handler. vm must hold a non-null view model, because both reads use !!.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.ParagraphIntrinsics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope

/**
 * shrunkFontSize is a local var and is not remembered, so each recomposition restarts at 30 sp and
 * measures again.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun HomeDismissibleAppBarClosure4x2x1x1x4(
    darkmode: MutableState<Boolean>,
    vm: AtomicReference<BibleViewModel?>,
    booknum: MutableState<Int>,
    readyToDraw: MutableState<Boolean>,
    fontSizeValue: MutableState<Float>,
    fontSizeRange: AtomicReference<FontSizeRange?>,
    state: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    booknames: ModalBottomSheetState,
): @Composable BoxScope.() -> Unit = {
    var shrunkFontSize = 30.sp
    val calculateIntrinsics = @Composable {
        // Apart from color, this style matches the drawn textStyle, so the measured width is the
        // width that will be drawn. It reads shrunkFontSize at each call, so each call uses the
        // latest reduced size.
        ParagraphIntrinsics(
            text = " ${vm.get()!!.getBookname(booknum.value)} ",
            style = TextStyle(
                color = Color.Unspecified,
                fontSize = shrunkFontSize,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Center,
                lineHeight = 80.sp
            ),
            density = LocalDensity.current,
            fontFamilyResolver = createFontFamilyResolver(LocalContext.current)
        )
    }
    var intrinsic = calculateIntrinsics()
    val constraintWidth = 200

    with(LocalDensity.current) {
        // Shrink the title font until it fits within the width limit
        while (intrinsic.maxIntrinsicWidth > constraintWidth.sp.toPx()) {
            // Each pass cuts the size by 10%: 30 sp becomes 27, then 24.3, then 21.87, and so on
            // until the width is no more than 200 sp in pixels.
            shrunkFontSize *= 0.9f
            // The name is measured again at the new size; without this the loop condition would
            // never change.
            intrinsic = calculateIntrinsics()
        }
    }
    Card(
        modifier = Modifier
            .background(
                color = Color(
                    android.graphics.Color.parseColor(
                        if (darkmode.value) "#C0C3CA" else "#5287FF"
                    )
                )
            )
            .wrapContentWidth()
            .height(45.dp),
        shape =
        RoundedCornerShape(10.dp)
    ) {
        // The Box fills the card's height and repeats the card's color, so the centered text sits
        // on one uniform background.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .background(
                    color = Color(
                        android.graphics.Color.parseColor(
                            if (darkmode.value) "#C0C3CA" else "#5287FF"
                        )
                    ),

                    )
                .clip(
                    RoundedCornerShape(10.dp)
                )
        ) {

            // The text is drawn with the size found by the loop above, in white instead of the
            // unspecified color used for measuring.
            val fontFamily = FontFamily(Font(R.font.regular))
            val textStyle = TextStyle(
                color = Color.White,
                fontSize = shrunkFontSize,
                fontWeight = FontWeight.SemiBold,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 80.sp
            )
            // The text shows the same padded name that was measured. A tap runs the handler built
            // from the shared states, so the chip's state changes happen in that handler, not
            // here.
            Text(
                " ${vm.get()!!.getBookname(booknum.value)} ",
                modifier = Modifier
                    .align(Alignment.Center)
                    .background(
                        color = Color(android.graphics.Color.parseColor(if (darkmode.value) "#C0C3CA" else "#5287FF"))

                    )
                    .clickable(
                        onClick = HomeDismissibleAppBarClosure4x2x1x1x4x2x1x1(
                            vm,
                            booknum,
                            readyToDraw,
                            fontSizeValue,
                            fontSizeRange,
                            state,
                            coroutineScope,
                            booknames
                        )
                    )
                ,
                style = textStyle

            )

        }

    }

}
