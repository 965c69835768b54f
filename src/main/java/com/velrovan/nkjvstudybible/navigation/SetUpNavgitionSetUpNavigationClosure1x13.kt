/*
 * Renders the wallpaper category destination by tagging the screen as "WallScreen" through utils
 * and then composing wallpapercategory with the stored controller and activity; nothing is read
 * from the back stack entry.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.wallpaper.wallpapercategory

// Destination content for the wallpaper category screen.
internal class SetUpNavgitionSetUpNavigationClosure1x13(private val navController: NavHostController, private val mainActivity: MainActivity) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        // Runs before the screen composes, on every recomposition of this destination.
        utils.setScreenBackCondition("WallScreen")
        wallpapercategory(
            navController,
            mainActivity
        )
    }
}
