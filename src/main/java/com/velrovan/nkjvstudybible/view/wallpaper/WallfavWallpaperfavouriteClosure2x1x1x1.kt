/*
 * Pops the navigation back stack when invoked, for use as a click action.
 */
package com.velrovan.nkjvstudybible.view.wallpaper

import androidx.navigation.NavHostController

internal class WallfavWallpaperfavouriteClosure2x1x1x1(private val navController: NavHostController) : () -> Unit {
  override fun invoke() {
    navController.popBackStack()
  }
}
