/*
 * Draws the compain drawable stretched to fill its bounds, with an empty content description. The
 * operator invoke lets callers render it by calling the object like a function.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.velrovan.nkjvstudybible.R

internal object ComposableSingletonsCalendarKtClosure {
  @Composable
  operator fun invoke() {
    Image(painter = painterResource(R.drawable.compain), contentDescription = "", contentScale = ContentScale.FillBounds)
  }
}
