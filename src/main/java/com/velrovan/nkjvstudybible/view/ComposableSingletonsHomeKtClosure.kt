package com.velrovan.nkjvstudybible.view

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.nkjvstudybible.R

internal object ComposableSingletonsHomeKtClosure : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Icon(painterResource(R.drawable.check), "", tint = Color.White)
  }
}
