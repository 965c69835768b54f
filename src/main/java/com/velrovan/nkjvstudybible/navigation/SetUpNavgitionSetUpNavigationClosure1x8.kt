/*
 * Shows the quotes screen. Each composition records the back condition and calls quotes with the
 * stored activity and controller; nothing is read from the back stack entry passed in.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.Image.quotes
import com.velrovan.nkjvstudybible.view.utils

internal class SetUpNavgitionSetUpNavigationClosure1x8(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        utils.setScreenBackCondition("QuotesScreen")
        quotes(mainActivity = mainActivity, navController = navController)
    }
}
