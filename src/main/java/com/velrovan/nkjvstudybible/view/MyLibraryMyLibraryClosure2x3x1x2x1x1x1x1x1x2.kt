/*
 * Draws the delete drawable as an icon with an empty content description, tinted by the colosList
 * entry at the index held in size.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.nkjvstudybible.R
import java.util.concurrent.atomic.AtomicReference

internal class MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x1x2(
   private val colosList: AtomicReference<List<Color>?>,
   private val size: AtomicReference<Int?>,
) : @Composable () -> Unit {
   @Composable
   override fun invoke() {
      // Both references must be set and size must be a valid index into the list, otherwise this
      // throws.
      Icon(
         painter = painterResource(id = R.drawable.ic_baseline_delete_24),
         "",
         modifier = Modifier.padding(bottom = 0.dp),
         colosList.get()!!.get(size.get()!!),
      )
   }
}
