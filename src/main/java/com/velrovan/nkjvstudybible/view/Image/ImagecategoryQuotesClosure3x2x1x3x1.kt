/*
 * Suspend lambda that animates the pager to page index 1, returning only once the scroll animation
 * has finished or been cancelled.
 */
package com.velrovan.nkjvstudybible.view.Image

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalPagerApi::class)
internal class ImagecategoryQuotesClosure3x2x1x3x1(
    private val pagerState: PagerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.animateScrollToPage(1)
    }
}
