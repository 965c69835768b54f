/*
 * Starts the sheet's show on a separately held scope, then scrolls the pager to page 1 in the
 * calling coroutine.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ModalBottomSheetState
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

// New Testament tile: the book sheet opens on the New Testament page
internal class MenuScreenMenuscreenClosure2x2x1x1x5(
    private val pagerState: PagerState,
    private val scope: AtomicReference<CoroutineScope?>,
    private val booknames: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // launch returns at once, so the sheet's show and the page scroll run side by side.
        scope.get()!!.launch {
            booknames.show()
        }
        pagerState.scrollToPage(1)
    }
}
