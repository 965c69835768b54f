/*
 * Draws a full-size column, centred vertically and aligned to the start, that holds one white 45
 * dp left-arrow icon. Tapping the icon closes the book-names bottom sheet.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import java.util.concurrent.atomic.AtomicReference

internal class MenuScreenMenuscreenClosure3x1x1x1(
    private val scope: AtomicReference<CoroutineScope?>,
    private val booknames: ModalBottomSheetState
) : @Composable () -> Unit {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The icon is the column's only child, so the tap target is just its 45 dp square and
            // not the whole column.
            Icon(
                Icons.Default.KeyboardArrowLeft,
                "arrow Down",
                modifier = Modifier
                    .size(45.dp)
                    .clickable(
                        onClick = {
                            scope.get()!!.launch {
                                // hide() suspends while the sheet animates, so it runs in a
                                // coroutine on the scope read from the reference at tap time. That
                                // reference must be non-null then or get()!! throws.
                                booknames.hide()
                            }
                        }),

                tint = Color.White
            )
        }
    }
}
