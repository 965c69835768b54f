// Stand-in for kapture (com.kpstv:compose-kapture): attachController records the view and the bounds
// of a composable, captureToBitmap draws that part of the view into a Bitmap.
package com.kpstv.compose.kapture

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

class ScreenshotController internal constructor() {
    internal var view: View? = null
    internal var bounds: Rect? = null

    suspend fun captureToBitmap(config: Bitmap.Config = Bitmap.Config.ARGB_8888): Result<Bitmap> =
        withContext(Dispatchers.Main.immediate) {
            runCatching {
                val view = checkNotNull(view) { "no composable is attached" }
                val bounds = checkNotNull(bounds) { "the composable is not laid out" }
                val bitmap = Bitmap.createBitmap(bounds.width.roundToInt(), bounds.height.roundToInt(), config)
                val canvas = Canvas(bitmap)
                canvas.translate(-bounds.left, -bounds.top)
                view.draw(canvas)
                bitmap
            }
        }
}

@Composable
fun rememberScreenshotController(): ScreenshotController = remember { ScreenshotController() }

fun Modifier.attachController(controller: ScreenshotController): Modifier = composed {
    controller.view = LocalView.current
    onGloballyPositioned { controller.bounds = it.boundsInRoot() }
}
