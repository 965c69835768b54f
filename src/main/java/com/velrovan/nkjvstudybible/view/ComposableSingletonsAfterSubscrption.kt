package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$AfterSubscrptionKt` {
  // Empty content.
  internal val lambda_1: @Composable () -> Unit = {
  }
}
