/*
 * When invoked, launches a coroutine that animates the pager one page back from its current page.
 */
package com.velrovan.nkjvstudybible.view

import com.google.accompanist.pager.PagerState
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShareBottomSheetShareBottomSheetClosure2x1x3x1x1(private val scope: AtomicReference<CoroutineScope?>, private val pagerState: PagerState) : () -> Unit {
    override fun invoke() {
        // A null scope in the shared reference makes the non-null assertion throw, so the scope
        // must be set before this runs.
        scope.get()!!.launch {
            pagerState.animateScrollToPage(pagerState.currentPage - 1)
        }
    }
}
