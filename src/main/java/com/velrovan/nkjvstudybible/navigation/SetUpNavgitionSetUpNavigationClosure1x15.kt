/*
 * Renders the video category destination: it tags the screen as "videocategory" through utils and
 * then composes videocategory with the controller and activity, without reading the entry's
 * arguments.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.video.videocategory

// Destination content for the video category screen.
internal class SetUpNavgitionSetUpNavigationClosure1x15(private val navController: NavHostController, private val mainActivity: MainActivity) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        // The tag call runs ahead of the screen composable and repeats on every recomposition.
        utils.setScreenBackCondition("videocategory")
        videocategory(
            navController,
            mainActivity
        )
    }
}
