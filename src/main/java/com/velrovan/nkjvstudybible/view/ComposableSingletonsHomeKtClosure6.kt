package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.nkjvstudybible.R

internal object ComposableSingletonsHomeKtClosure6 : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Icon(painterResource(R.drawable.search), "", Modifier.size(utils.icon.dp), Color.White)
  }
}
