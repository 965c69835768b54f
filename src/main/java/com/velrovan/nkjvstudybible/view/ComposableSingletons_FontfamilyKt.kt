package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object `ComposableSingletons$FontfamilyKt` {
  // Empty content slot: renders nothing.
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-634527411, false, @Composable {
  }) as Function2<Composer, Int, Unit>
}
