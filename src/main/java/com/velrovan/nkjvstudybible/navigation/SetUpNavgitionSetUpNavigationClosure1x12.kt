/*
 * Renders the favourites destination: on each composition it tags the screen as "FavScreen"
 * through utils, reads the "position" argument from the back stack entry and passes it, with the
 * controller and activity, to favouriteScreen.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.image.favouriteScreen
import com.velrovan.nkjvstudybible.view.utils

// Destination content for the favourites screen.
internal class SetUpNavgitionSetUpNavigationClosure1x12(private val navController: NavHostController, private val mainActivity: MainActivity) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        utils.setScreenBackCondition("FavScreen")
        // A missing bundle or key becomes the text "null" here, so favouriteScreen always gets a
        // non-null String.
        val position = it.arguments?.getString("position").toString()
        favouriteScreen(
            navController = navController,
            mainActivity,
            position
        )
    }
}
