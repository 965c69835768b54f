/*
 * Renders the favourite video destination. It passes the screen tag to
 * utils.setScreenBackCondition, pulls the "videoimage" and "id" string arguments from the
 * back-stack entry, and forwards both to favvideo with the held controller and activity.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.video.favvideo

internal class SetUpNavgitionSetUpNavigationClosure1x23(private val navController: NavHostController,
                           private val mainActivity: MainActivity) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {

        utils.setScreenBackCondition("videofavScreen")
        val arguments = it.arguments
        // This read and the next use the same bundle, and each throws if that bundle is null. If
        // either key is absent, its value reaches favvideo as "null".
        val videoImage = arguments!!.getString("videoimage").toString()
        val id = it.arguments!!.getString("id").toString()
        favvideo(
            navController = navController, mainActivity = mainActivity, videoImage = videoImage, id = id
        )

    }


}
