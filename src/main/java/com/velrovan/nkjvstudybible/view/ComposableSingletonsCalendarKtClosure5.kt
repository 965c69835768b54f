/*
 * Picks which picture fills the festival popup. Each time it composes, it reads the package-level
 * values image and bitmapForFestivalPopup, and it shows a bundled drawable unless both are
 * present.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.velrovan.nkjvstudybible.R

/**
 * Both branches use ContentScale.FillBounds, so either picture is stretched to the container's
 * exact size without keeping its aspect ratio.
 */
internal object ComposableSingletonsCalendarKtClosure5 {

    /**
     * Festival popup image: the loaded bitmap when available, otherwise the bundled offline image.
     */
    internal val lambda13: @Composable () -> Unit =
        {
            if (image.isNullOrEmpty() || bitmapForFestivalPopup == null) {
                // This branch is taken when image is null or empty, or when no bitmap is held. For
                // example, a non-empty image with a null bitmap still shows the offline drawable.
                Image(
                    painter = painterResource(R.drawable.offlinefestivalpopup),
                    contentDescription = "",
                    contentScale = ContentScale.FillBounds
                )
            } else {
                // The safe call reads bitmapForFestivalPopup again, so if it is null at this point
                // the branch emits nothing instead of failing.
                bitmapForFestivalPopup?.let {
                    // asImageBitmap converts the Android Bitmap into a Compose ImageBitmap so that
                    // Image can draw it.
                    Image(
                        it.asImageBitmap(),
                        "",
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        }
}
