package com.velrovan.nkjvstudybible.view

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

// Bible tile: the book sheet opens on the Old Testament page
internal class MenuScreenMenuscreenClosure2x2x1x1x2(private val pagerState: PagerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // scrollToPage jumps without animation. Page 0 is the Old Testament tab of the book sheet.
        pagerState.scrollToPage(0)
    }
}
