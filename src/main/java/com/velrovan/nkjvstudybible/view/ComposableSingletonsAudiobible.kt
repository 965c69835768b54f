/*
 * Holds two composable lambdas, one that embeds utils.playerView and ties utils.exoPlayer's
 * lifecycle to the composition, and one that draws a black close icon. Both read shared state in
 * utils, which must be set before composition.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.velrovan.nkjvstudybible.R

internal object ComposableSingletonsAudiobible {
  // Shows the shared player view; prepares the player on entry and releases it on dispose.
  internal val lambda_1: @Composable () -> Unit = {
    AndroidView(factory = { utils.playerView!! })
    DisposableEffect(Unit) {
      // The Unit key makes prepare run once when the lambda enters composition, not on every
      // recomposition.
      utils.exoPlayer!!.prepare()
      onDispose {
        utils.exoPlayer!!.release()
        // Once the field is cleared, another player must be assigned before this lambda composes
        // again, or the !! calls throw.
        utils.exoPlayer = null
      }
    }
  }

  internal val lambda_2: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.closecircle), contentDescription = null, modifier = Modifier.size(utils.size25.dp).buttonWord(stringResource(R.string.label_Close)), tint = Color.Black)
  }
}
