/*
 * Draws a yellow Badge with the current chapter number in red 20sp text, and tapping the number
 * runs the chapter action. The class is itself a composable BoxScope lambda, so callers pass an
 * instance where a badge slot is expected. It reads chapterNum for display and passes its other
 * states and the view model reference to HomeDismissibleAppBarClosure4x2x1x2x1x1x1 as the click
 * handler.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Badge
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

import com.velrovan.nkjvstudybible.viewModel.BibleViewModel

import java.util.concurrent.atomic.AtomicReference

/**
 * The fields are the caller's own state objects, so reads here recompose with them.
 */
class HomeDismissibleAppBarClosure4x2x1x2x1(
    private val chapterNum: MutableState<Int>,
    private val counter: MutableState<Boolean>,
    private val totalChapterCount: MutableState<Int>,
    private val vm: AtomicReference<BibleViewModel?>,
    private val bookNum: MutableState<Int>,
    private val bookTitle: MutableState<String>,
    private val tempBookNumber: MutableState<Int>,
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(badgedBox: BoxScope) {
        Badge(
            backgroundColor = Color.Yellow
        ) {

            // Shows chapterNum plus 1, so a stored 0 appears as "1"; the click handler is built
            // again on each recomposition.
            Text(
                text = (chapterNum.value + 1).toString(),
                modifier = Modifier.clickable(
                    onClick = HomeDismissibleAppBarClosure4x2x1x2x1x1x1(
                        counter,
                        totalChapterCount,
                        vm,
                        bookNum,
                        bookTitle,
                        tempBookNumber,
                    )
                ),
                color = Color.Red,
                fontSize = 20.sp
            )
        }
    }
}
