/*
 * Draws a left-arrow icon, vertically centred at the start of a full-size column. A tap flips the
 * shared boolean state, then starts a coroutine in the given scope that is handed the bottom sheet
 * state. An instance can be passed directly as composable content.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HomeHomeClosure5x1x1x1(
    private val state: AtomicReference<MutableState<Boolean>?>,
    private val scope: CoroutineScope,
    private val booknames: ModalBottomSheetState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Icon(
                Icons.Default.KeyboardArrowLeft,
                "arrow Down",
                Modifier.size(45.dp).clickable {
                    // Each !! throws if the holder is still empty. When the holder is set, false
                    // becomes true and true becomes false.
                    state.get()!!.value = !state.get()!!.value
                    // launch returns at once, and the toggle above is already applied when the
                    // coroutine starts.
                    scope.launch(block = HomeHomeClosure5x1x1x1x1x1x1(booknames))
                },
                Color.White
            )
        }
    }
}
