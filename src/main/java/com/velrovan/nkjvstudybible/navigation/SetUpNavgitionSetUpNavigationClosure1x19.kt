/*
 * Renders the feedback destination: it tags the screen as "FeedbackScreen" and gives feedback the
 * controller, the activity and the screenName argument.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.feedback
import com.velrovan.nkjvstudybible.view.utils

// Destination content for the feedback screen.
internal class SetUpNavgitionSetUpNavigationClosure1x19(private val navController: NavHostController, private val mainActivity: MainActivity) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        utils.setScreenBackCondition("FeedbackScreen")
        // screenName is read inline. The !! throws when there is no arguments bundle, and toString
        // turns a missing key into the text "null".
        feedback(
            navController = navController,
            mainActivity,
            screenName = it.arguments!!.getString("screenName").toString()
        )
    }
}
