/*
 * Scrolls the pager to its first page, index 0. animateScrollToPage suspends, so it runs in a
 * launched coroutine and invoke returns before the scroll ends.
 */
package com.velrovan.nkjvstudybible.view

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HomeHomeClosure5x1x1x2x1(private val scope: CoroutineScope, private val pagerState: PagerState) :
    Function0<Unit> {
    override fun invoke() {
        scope.launch {
            pagerState.animateScrollToPage(0)
        }
    }


}
