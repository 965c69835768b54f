/*
 * Supplies the content slot of a Coil SubcomposeAsyncImage. As an extension on its scope, it reads
 * painter.state on each recomposition and swaps between a placeholder and the drawn image.
 */
package com.velrovan.nkjvstudybible.view.image

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

// Shows a centred progress indicator while the image is loading or has failed, otherwise the image itself
internal val ComposableSingletonsImagedownloadKtClosure: @Composable SubcomposeAsyncImageScope.() -> Unit = {
    when (painter.state) {
        is AsyncImagePainter.State.Loading, is
        AsyncImagePainter.State.Error -> {
            // Filling the whole slot and centring on both axes puts the indicator in the middle of
            // the area the image would take.
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
                ) {
                // No progress value is passed, so it spins without end.
                CircularProgressIndicator()
            }
        }
        else -> SubcomposeAsyncImageContent()
    }
}
