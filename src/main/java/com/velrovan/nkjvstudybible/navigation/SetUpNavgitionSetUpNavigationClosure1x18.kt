/*
 * Renders the favourite videos destination by tagging the screen as "videofavScreen" and passing
 * the "videoimage" and "id" arguments to favvideo.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.video.favvideo

// Destination content for the favourite videos screen.
internal class SetUpNavgitionSetUpNavigationClosure1x18(private val navController: NavHostController, private val mainActivity: MainActivity) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        utils.setScreenBackCondition("videofavScreen")
        // The !! throws when there is no arguments bundle, while toString turns a missing key into
        // the text "null". For example, an entry lacking "id" gives id = "null".
        val videoimage = it.arguments!!.getString("videoimage").toString()
        val id = it.arguments!!.getString("id").toString()
        favvideo(
            navController,
            mainActivity,
            videoimage,
            id
        )
    }
}
