/*
 * Wraps a modal bottom sheet in a suspend (CoroutineScope) -> Unit so the sheet can be hidden from
 * inside a coroutine.
 */
package com.velrovan.nkjvstudybible.view.wallpaper

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class WallpaperDownloadWallpaperdownloadClosure1x1(
    private val sheetState: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // hide() suspends until the hide animation finishes, so code that runs after it sees the
        // sheet closed.
        sheetState.hide()
    }
}
