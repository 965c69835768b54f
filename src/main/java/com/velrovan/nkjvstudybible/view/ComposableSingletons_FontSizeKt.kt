package com.velrovan.nkjvstudybible.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

object `ComposableSingletons$FontSizeKt` {
  internal val lambda_1: @Composable () -> Unit = {
    Text("-", color = Color.White, fontSize = 20.sp, textAlign = TextAlign.Center)
  }

  internal val lambda_2: @Composable () -> Unit = {
    Text("+", color = Color.White, fontSize = 20.sp, textAlign = TextAlign.Center)
  }

  internal val lambda_3: @Composable () -> Unit = {
    Text("-", color = Color.White, fontSize = 20.sp, textAlign = TextAlign.Center)
  }

  internal val lambda_4: @Composable () -> Unit = {
    Text("+", color = Color.White, fontSize = 20.sp, textAlign = TextAlign.Center)
  }
}
