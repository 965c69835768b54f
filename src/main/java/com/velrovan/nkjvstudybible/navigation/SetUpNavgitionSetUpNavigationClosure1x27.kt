/*
 * Renders the calendar destination, which takes no route arguments. invoke passes the
 * "CalendarScreen" tag to utils.setScreenBackCondition and then draws sample_calendar. The
 * constructor takes the activity first and the controller second, so callers must pass them in
 * that order.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.sample_calendar
import com.velrovan.nkjvstudybible.view.utils

internal class SetUpNavgitionSetUpNavigationClosure1x27(private val mainActivity: MainActivity,
                           private val navController: NavHostController) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {

        utils.setScreenBackCondition("CalendarScreen")
        sample_calendar(
            mainActivity = mainActivity, navController = navController)



    }


}
