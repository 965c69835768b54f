/*
 * Handles a tap by scrolling the pager back to its first page and then expanding the share bottom
 * sheet.
 */
package com.velrovan.nkjvstudybible.view

import android.os.Handler
import android.os.Looper

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeDismissibleAppBarClosure4x2x1x3x1(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val shareBottomSheet: ModalBottomSheetState,
) : Function0<Unit> {
    override fun invoke() {
        coroutineScope.launch {
            pagerState.scrollToPage(0)
        }
        // opens shareSheet
        Handler(Looper.getMainLooper()).postDelayed({
            // The sheet starts expanding 800 ms after the tap, on the main thread, whether or not
            // the scroll to page 0 has finished.
            coroutineScope.launch {
                shareBottomSheet.animateTo(ModalBottomSheetValue.Expanded)
            }
        }, 800)
    }
}
