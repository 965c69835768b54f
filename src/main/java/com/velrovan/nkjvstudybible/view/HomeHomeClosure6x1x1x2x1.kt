/*
 * Click handler that, when invoked, launches a coroutine in the given scope to animate the pager
 * to its first page, index 0.
 */
package com.velrovan.nkjvstudybible.view

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HomeHomeClosure6x1x1x2x1(
    private val scope: CoroutineScope, private val pagerState: PagerState
) : () -> Unit {
    override fun invoke() :Unit{
        scope.launch {
            pagerState.animateScrollToPage(0)
        }
    }
}
