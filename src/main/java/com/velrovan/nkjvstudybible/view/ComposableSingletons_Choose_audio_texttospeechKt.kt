package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.Composable

object ComposableSingletons_Choose_audio_texttospeechKt {
  // Screen content under the chooser sheet: empty, the sheet lies over the reading screen
  internal val lambda_1: @Composable () -> Unit = {}
}
