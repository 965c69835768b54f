/*
 * Composable content that loads urlwithad[index].image_url with Coil and stretches the image to
 * fill its bounds. It draws nothing when the list is empty.
 */
package com.velrovan.nkjvstudybible.view.wallpaper

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale

import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent

import com.velrovan.nkjvstudybible.Entity.gentral_model.nativead_model

internal class WallpaperDownloadWallpaperdownloadClosure3x3x1(
    private val urlwithad: ArrayList<nativead_model>,
    private val index: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Only emptiness is checked here, so index must already lie in 0 until urlwithad.size.
        if (urlwithad.isNotEmpty()) {
            SubcomposeAsyncImage(
                model = urlwithad[index].image_url,
                contentDescription = "",
                contentScale = ContentScale.FillBounds
            ) {
                // Draws whatever painter the current load state provides.
                SubcomposeAsyncImageContent()
            }
        }
    }
}
