/*
 * Renders the wallpaper favourites destination. invoke passes its screen tag to
 * utils.setScreenBackCondition, reads "index" from the back-stack entry, and hands it to
 * wallpaperfavourite along with the controller and activity given at construction.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.wallpaper.wallpaperfavourite

internal class SetUpNavgitionSetUpNavigationClosure1x22(private val navController: NavHostController,
                           private val mainActivity: MainActivity) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {

        utils.setScreenBackCondition("wallapaperfavScreen")
        val arguments = it.arguments
        // Throws when the entry carries no arguments bundle. An absent "index" key reaches
        // wallpaperfavourite as the string "null".
        val index = arguments!!.getString("index").toString()
        wallpaperfavourite(
            navController = navController, mainActivity = mainActivity, index = index
        )
    }


}
