/*
 * Builds a composable lambda that fills the space it is given with a column and centers one white
 * left-arrow icon vertically at the start edge. Tapping the icon runs the handler returned by
 * HomeHomeClosure6x1x1x1x1x1, which gets the same state reference, scope and sheet state.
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is required because ModalBottomSheetState is an experimental Material API. The three
 * parameters are not read here and only pass through to the click handler.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun HomeHomeClosure6x1x1x1(
    state: AtomicReference<MutableState<Boolean>?>,
    scope: CoroutineScope,
    booknames: ModalBottomSheetState
): @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The click handler is built each time this lambda composes, and 45dp sets both the drawn
        // size and the tappable area.
        Icon(
            imageVector = Icons.Default.KeyboardArrowLeft,
            contentDescription = "arrow Down",
            modifier = Modifier
                .size(45.dp)
                .clickable(
                    onClick = HomeHomeClosure6x1x1x1x1x1(state, scope, booknames)
                ),
            tint = Color.White
        )
    }
}
