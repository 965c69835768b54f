/*
 * Renders the video player destination: it tags the screen as "videoplay" and passes three
 * arguments read straight from the entry (index, video_id and category_name1) to video_play.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.video.video_play

// Destination content for the video player screen.
internal class SetUpNavgitionSetUpNavigationClosure1x17(private val navController: NavHostController, private val mainActivity: MainActivity) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        utils.setScreenBackCondition("videoplay")
        // Each !! throws if the entry has no arguments bundle, and absent keys arrive as null
        // because no toString is applied. The name key here is category_name1, not category_name.
        video_play(
            navController = navController,
            mainActivity,
            index = it.arguments!!.getString("index"),
            videoid = it.arguments!!.getString("video_id"),
            categoryname = it.arguments!!.getString("category_name1")
        )
    }
}
