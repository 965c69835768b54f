package com.velrovan.nkjvstudybible.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

object `ComposableSingletons$FontSizeKt` {
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1479077209, false, @Composable {
    Text("-", color = Color.White, fontSize = 20.sp, textAlign = TextAlign.Center)
  }) as Function2<Composer, Int, Unit>

  internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-769083632, false, @Composable {
    Text("+", color = Color.White, fontSize = 20.sp, textAlign = TextAlign.Center)
  }) as Function2<Composer, Int, Unit>

  internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(1449481808, false, @Composable {
    Text("-", color = Color.White, fontSize = 20.sp, textAlign = TextAlign.Center)
  }) as Function2<Composer, Int, Unit>

  internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(1335463495, false, @Composable {
    Text("+", color = Color.White, fontSize = 20.sp, textAlign = TextAlign.Center)
  }) as Function2<Composer, Int, Unit>
}
