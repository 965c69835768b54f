/*
 * Renders the onboarding composable as the destination tagged "SplashScreen". The back-stack
 * entry's arguments are unused, and only the controller and activity from construction are passed
 * on.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.onboarding
import com.velrovan.nkjvstudybible.view.utils

internal class SetUpNavgitionSetUpNavigationClosure1x3(private val navController: NavHostController,
                                      private val mainActivity: MainActivity) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {

        // This tag goes to utils.setScreenBackCondition on every composition, before onboarding is
        // drawn.
        utils.setScreenBackCondition("SplashScreen")
        onboarding(
            navController = navController, mainActivity = mainActivity
        )
    }


}
