/*
 * Holds a single composable lambda that draws nothing when invoked.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.Composable

internal object ComposableSingletonsAfterSubscrptionKt {
  // Empty content.
  internal val lambda_1: @Composable () -> Unit = {
  }
}
