/*
 * Shows the daily verse screen. Each composition records the back condition and calls daily_verse
 * with the stored activity and controller; the back stack entry is accepted but its arguments are
 * not read.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.daily_verse
import com.velrovan.nkjvstudybible.view.utils

internal class SetUpNavgitionSetUpNavigationClosure1x7(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        utils.setScreenBackCondition("DailyVersScreen")
        daily_verse(mainActivity = mainActivity, navController = navController)
    }
}
