/*
 * Holds three composable lambdas with a RowScope receiver, so they can only be invoked as row
 * content. Each renders one white label from a string resource in the regular font.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.velrovan.nkjvstudybible.R

// Button labels of the about screen.
internal object `ComposableSingletons$AboutusKt` {
  /**
   * The font size comes from the shared utils.fontsizefortoppar value, so changing it resizes all
   * three labels together.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.feedback), color = Color.White, fontSize = utils.fontsizefortoppar.sp, fontFamily = FontFamily(Font(R.font.regular)))
  }

  internal val lambda_2: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.share_the_app), color = Color.White, fontSize = utils.fontsizefortoppar.sp, fontFamily = FontFamily(Font(R.font.regular)))
  }

  internal val lambda_3: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.rate_the_app), color = Color.White, fontSize = utils.fontsizefortoppar.sp, fontFamily = FontFamily(Font(R.font.regular)))
  }
}
