/*
 * Composable row content that shows the localized read label, sized by utils.fontsizefortoppar and
 * set in the font family stored in fonterFamily; rowScope goes unused.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import java.util.concurrent.atomic.AtomicReference

internal class MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x6x4(
   private val mainActivity: MainActivity,
   private val fonterFamily: AtomicReference<MutableState<FontFamily>?>,
) : @Composable (RowScope) -> Unit {
   @Composable
   override fun invoke(
      rowScope: RowScope,
   ) {
      // Reading the state's value here ties recomposition to font family changes; a null reference
      // makes !! throw.
      Text(
         text = mainActivity.resources.getString(R.string.daily_verse_read),
         fontSize = utils.fontsizefortoppar.sp,
         fontFamily = fonterFamily.get()!!.value,
      )
   }
}
