package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.Composable

object `ComposableSingletons$FontfamilyKt` {
  // Empty content slot: renders nothing.
  internal val lambda_1: @Composable () -> Unit = {
  }
}
