/*
 * Shows the library screen. Each composition records the back condition and calls myLibrary with
 * the stored activity and controller; the back stack entry's arguments are never read.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.myLibrary
import com.velrovan.nkjvstudybible.view.utils

internal class SetUpNavgitionSetUpNavigationClosure1x6(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        utils.setScreenBackCondition("libScreen")
        myLibrary(mainActivity = mainActivity, navController = navController)
    }
}
