/*
 * Closes the sheet that holds this item, opens the booknames sheet, and turns that sheet's pager
 * to its second page.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ModalBottomSheetState
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// New Testament item: closes this sheet and opens the book sheet on its page
class ModelBottomSheetSingleSwipeModalBottomSheetSingleSwipeClosure2x1x1x1x1x2(
    private val modalBottomSheetState: ModalBottomSheetState,
    private val pagerState: PagerState,
    private val coroutineScope: CoroutineScope,
    private val booknames: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // hide suspends until this sheet has closed, so the booknames sheet never opens while this
        // sheet is still shown.
        modalBottomSheetState.hide()
        // show is launched on its own coroutine, so scrollToPage runs alongside the opening
        // animation.
        coroutineScope.launch {
            booknames.show()
        }
        // Page 1 is the second page of the book pager. The sibling Old Testament action uses page
        // 0.
        pagerState.scrollToPage(1)
    }
}
