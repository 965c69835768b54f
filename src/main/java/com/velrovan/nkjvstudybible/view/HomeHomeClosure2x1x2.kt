/*
 * Shows a color picker that slides in and out vertically under a shared transition state, with one
 * circular swatch in a horizontal row for each entry of utils.color_popup. The class gets its
 * column scope and several AtomicReference-wrapped state holders. It reads dark mode to choose the
 * panel background, and passes the book, chapter, verse and tick references, together with each
 * swatch index, to that swatch's click and content closures.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.velrovan.nkjvstudybible.viewModel.verseColorSaver_viewModel

import java.util.concurrent.atomic.AtomicReference

/**
 * Every AtomicReference read here must hold a non-null state before invoke runs, because dark mode
 * is read with !!.
 */
internal class HomeHomeClosure2x1x2(
    private val columnScope: ColumnScope,
    private val PopUp_state: MutableTransitionState<Boolean>,
    private val darkmode: AtomicReference<MutableState<Boolean>?>,
    private val vercolorChanger: verseColorSaver_viewModel,
    private val booknum: AtomicReference<MutableState<Int>?>,
    private val chapernum: AtomicReference<MutableState<Int>?>,
    private val verseIndex: AtomicReference<MutableState<Int>?>,
    private val ticksetter: AtomicReference<MutableState<String>?>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Visibility follows PopUp_state, so changing its target state elsewhere starts the 800 ms
        // slide in either direction.
        columnScope.AnimatedVisibility(
            visibleState = PopUp_state,
            enter = slideInVertically (
                initialOffsetY = HomeHomeClosure2x1x2x1,
                animationSpec = tween(durationMillis = 800)
            ),
            exit = slideOutVertically (
                targetOffsetY = HomeHomeClosure2x1x2x2,
                animationSpec = tween(durationMillis = 800)
            ),
        ) {
            // The panel's height comes from utils.heightforcircleshapeforcolor, and its background
            // is black in dark mode and white otherwise.
            Card(
                modifier = Modifier
                    .height(utils.heightforcircleshapeforcolor.dp)
                    .fillMaxWidth(),
                backgroundColor = if(darkmode.get()!!.value) Color.Black else Color.White,
            ) {
                LazyRow(
                    modifier = Modifier.padding(top = 20.dp),
                ) {
                    // Each string in utils.color_popup becomes one swatch, and parseColor throws
                    // IllegalArgumentException for any entry it cannot parse.
                    items(utils.color_popup.size) { p2 ->
                        var color_change = Color(android.graphics.Color.parseColor(utils.color_popup[p2]))
                        // A 50 percent corner radius on a square size draws the swatch as a
                        // circle, and the click closure gets the index p2 so it knows which color
                        // was picked.
                        Card(
                            modifier = Modifier
                                .size(utils.circleshapeforcolor.dp)
                                .padding(10.dp)
                                .clickable(onClick = HomeHomeClosure2x1x2x3x1x1x1x1(vercolorChanger, booknum, chapernum, verseIndex, p2, ticksetter)),
                            shape = RoundedCornerShape(percent = 50),
                            backgroundColor = color_change,
                            content = { HomeHomeClosure2x1x2x3x1x1x1x2(ticksetter, p2)() },
                        )
                    }
                }
            }
        }
    }
}
