/*
 * Renders the wallpapers of one category: it tags the screen as "WallScreen", pulls the category
 * id and name from the entry's arguments and passes both to wallpapers. The constructor takes the
 * activity first and the controller second, the same order wallpapers receives them.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.wallpaper.wallpapers

// Destination content for the wallpapers of one category.
internal class SetUpNavgitionSetUpNavigationClosure1x14(private val mainActivity: MainActivity, private val navController: NavHostController) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        utils.setScreenBackCondition("WallScreen")
        // Both values become the text "null" when the bundle or key is absent, so wallpapers never
        // receives null.
        val imagecategoryid = it.arguments?.getString("imagecategoryid").toString()
        val imagecategoryname = it.arguments?.getString("imagecategoryname").toString()
        wallpapers(
            mainActivity,
            navController,
            imagecategoryid,
            imagecategoryname
        )
    }
}
