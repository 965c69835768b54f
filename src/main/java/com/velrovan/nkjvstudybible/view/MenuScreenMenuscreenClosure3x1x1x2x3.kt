/*
 * Click callback that animates the pager to its second page, index 1, in a coroutine on the shared
 * scope.
 */
package com.velrovan.nkjvstudybible.view

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import java.util.concurrent.atomic.AtomicReference

internal class MenuScreenMenuscreenClosure3x1x1x2x3(
    private val scope: AtomicReference<CoroutineScope?>,
    private val pagerState: PagerState
) : () -> Unit {
    override fun invoke() {
        @OptIn(ExperimentalPagerApi::class)
        scope.get()!!.launch {
            // This suspends until the scroll animation ends, which is why it is launched;
            // scope.get() must be non-null when clicked.
            pagerState.animateScrollToPage(1)
        }
    }
}
