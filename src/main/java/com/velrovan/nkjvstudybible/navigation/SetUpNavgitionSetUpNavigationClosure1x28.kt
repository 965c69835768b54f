/*
 * Renders the versetext screen and ignores route arguments. invoke passes the "quotescategory" tag
 * to utils.setScreenBackCondition and then calls versetext.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.verseeditor.versetext

internal class SetUpNavgitionSetUpNavigationClosure1x28(private val mainActivity: MainActivity,
                                      private val navController: NavHostController) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        utils.setScreenBackCondition("quotescategory")
        // The controller is passed by position as the second argument after the named activity, so
        // it must stay in that slot.
        versetext(mainActivity = mainActivity,navController)


    }


}
