package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.Composable

internal object ComposableSingletonsHomeKtClosure3 : @Composable () -> Unit {
  // Empty content slot: renders nothing.
  @Composable
  override fun invoke() {
  }
}
