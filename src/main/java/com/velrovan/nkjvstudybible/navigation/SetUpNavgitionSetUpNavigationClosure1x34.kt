/*
 * Shows the text quotes editor for a navigation back stack entry. It passes a category id,
 * category name and index to textquoteseditor along with the activity and controller.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.TextQuotes.textquoteseditor
import com.velrovan.nkjvstudybible.view.utils

internal class SetUpNavgitionSetUpNavigationClosure1x34(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        utils.setScreenBackCondition("textquoteseditor")
        // All three reads use safe calls and toString(), so none of them can throw. A missing
        // bundle or key arrives as the text "null", never as a null value.
        val imagecategoryid = backStackEntry.arguments?.getString("imagecategoryid").toString()
        val imagecategoryname = backStackEntry.arguments?.getString("imagecategoryname").toString()
        val index = backStackEntry.arguments?.getString("index").toString()
        textquoteseditor(mainActivity = mainActivity, navController = navController,
            imagecategoryid = imagecategoryid, imagecategoryname = imagecategoryname, index = index)
    }
}
