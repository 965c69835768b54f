/*
 * Renders the wallpaper download destination. After passing the screen tag to
 * utils.setScreenBackCondition, it reads "index" and "value" from the entry and calls
 * wallpaperdownload with them by position. Its constructor takes the activity before the
 * controller.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.wallpaper.wallpaperdownload

internal class SetUpNavgitionSetUpNavigationClosure1x24(private val mainActivity: MainActivity,
                           private val navController: NavHostController) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {

        utils.setScreenBackCondition("wallpapersdownloadScreen")
        // The safe calls never throw here. With no bundle or no key the result is the string
        // "null", so index becomes "null" and is still passed on.
        val index= it.arguments?.getString("index").toString()
        val value=it.arguments?.getString("value").toString()
        // The positional order must match wallpaperdownload's parameters: index, activity,
        // controller, value.
        wallpaperdownload(index, mainActivity, navController, value)


    }


}
