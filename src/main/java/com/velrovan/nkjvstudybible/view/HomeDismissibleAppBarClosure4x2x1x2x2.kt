/*
 * Draws the current book name as a tappable label whose background follows dark mode. A tap
 * toggles a shared flag and opens the book names bottom sheet, and for long names it first resets
 * the auto-size font state. The click handler captures the caller's MutableState objects and the
 * AtomicReference holders, so it reads their values when tapped, not when drawn.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * vm must hold a view model whenever this composes or is tapped, and fontSizeRange must be set
 * before a long name is tapped, because both are read through get()!!.
 */
class HomeDismissibleAppBarClosure4x2x1x2x2(
    private val vm: AtomicReference<BibleViewModel?>,
    private val bookNum: MutableState<Int>,
    private val darkMode: MutableState<Boolean>,
    private val readyToDraw: MutableState<Boolean>,
    private val fontSizeValue: MutableState<Float>,
    private val fontSizeRange: AtomicReference<FontSizeRange?>,
    private val state: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val booknames: ModalBottomSheetState,

    ) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(badgedBox: BoxScope) {
        // Pads the book name with one space on each side; the background is parsed from a hex
        // string, light grey in dark mode and blue otherwise.
        Text(
            text = " ${vm.get()!!.getBookname(bookNum.value)} ",
            modifier = Modifier
                .background(Color(android.graphics.Color.parseColor(if (darkMode.value) "#C0C3CA" else "#5287FF")))
                .clickable(
                    onClick = {
                        if (vm.get()!!.getBookname(bookNum.value).length >= 20) {
                            // Only names of 20 or more characters, such as a 22-character name,
                            // clear readyToDraw and reset the font size to the range's max;
                            // shorter names leave both untouched.
                            readyToDraw.value = false
                            fontSizeValue.value = fontSizeRange.get()!!.max.value
                        }
                        state.value = !state.value
                        coroutineScope.launch {
                            // animateTo suspends, so it runs in the caller's scope, and the state
                            // toggle above takes effect before the sheet finishes expanding.
                            booknames.animateTo(ModalBottomSheetValue.Expanded)
                        }
                    }), style = TextStyle(
                color = Color.White,
                fontSize = utils.textcontent.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Center,
                lineHeight = 80.sp
            )
        )
    }
}
