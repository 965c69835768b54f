package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$Choose_audio_texttospeechKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-1137241080, false, ComposableSingletonsChooseAudioTexttospeechKtClosure) as Function2<Composer, Int, Unit>
}
