/*
 * Draw lambda that outlines, in white with the given stroke, a round rectangle filling the whole
 * draw area by default.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

internal class MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x4x1(
   private val stroke: Stroke,
) : Function1<DrawScope, Unit> {
   override fun invoke(drawScope: DrawScope) {
      drawScope.drawRoundRect(color = Color.White, style = stroke)
   }
}
