/*
 * Renders the favourite quotes destination for one navigation back-stack entry. invoke passes the
 * "FavScreen" tag to utils.setScreenBackCondition. It then reads the "index" argument as text and
 * hands it, with the controller and activity held since construction, to favouritequotes.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.image.favouritequotes
import com.velrovan.nkjvstudybible.view.utils

internal class SetUpNavgitionSetUpNavigationClosure1x21(private val navController: NavHostController,
                           private val mainActivity: MainActivity) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        utils.setScreenBackCondition("FavScreen")
        val arguments = it.arguments
        // The !! throws if the entry has no arguments bundle. A missing "index" key becomes the
        // text "null" through toString and is still passed on.
        val index = arguments!!.getString("index").toString()
        favouritequotes(
            navController = navController, mainActivity = mainActivity, index = index
        )
    }


}
