/*
 * Renders the menu destination: it sets two pieces of utils state and then composes menuscreen
 * with the controller and activity.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.menuscreen
import com.velrovan.nkjvstudybible.view.utils

// Destination content for the menu screen.
internal class SetUpNavgitionSetUpNavigationClosure1x2(private val navController: NavHostController, private val mainActivity: MainActivity) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        utils.setScreenBackCondition("MenuScreen")
        // Besides the "MenuScreen" tag, screenBackHandler is set to "Menu". Only this destination
        // writes screenBackHandler, and both assignments rerun on every recomposition.
        utils.screenBackHandler = "Menu"
        menuscreen(
            navController,
            mainActivity
        )
    }
}
