/*
 * Suspending action that jumps the given LazyListState's list straight back to its first item,
 * without an animated scroll.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal class HomeLazyScrollViewClosure4x2x1x8x1x1x1x1(
    val pagerStateforlazycolumn: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pagerStateforlazycolumn.scrollToItem(0)
    }
}
