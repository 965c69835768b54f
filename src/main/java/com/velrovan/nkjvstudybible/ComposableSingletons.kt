package com.velrovan.nkjvstudybible

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.velrovan.nkjvstudybible.view.utils

internal object ComposableSingletons {
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(
      text = "Read Chapter",
      color = Color.White
    )
  }
  internal val lambda_2: @Composable RowScope.() -> Unit = {
    Text(
      text = "Read Chapter",
      color = Color.White
    )
  }
  internal val lambda_3: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.dismiss,),
      color = Color.White,
      fontSize = utils.fontsizefortoppar.sp,
      fontFamily = FontFamily(Font(R.font.regular,))
    )
  }
}
