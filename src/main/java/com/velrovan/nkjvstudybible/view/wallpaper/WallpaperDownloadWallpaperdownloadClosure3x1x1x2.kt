/*
 * Ordinary, non-suspending callback that opens the modal bottom sheet, so it can be used directly
 * as a click handler.
 */
package com.velrovan.nkjvstudybible.view.wallpaper

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class WallpaperDownloadWallpaperdownloadClosure3x1x1x2(
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {

    override fun invoke() {
        // launch returns at once; show() runs later in the captured scope and is cancelled along
        // with that scope.
        coroutineScope.launch {
            sheetState.show()
        }
    }
}
