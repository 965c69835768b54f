/*
 * Shows the text editor screen. It reads no route arguments: it only records the back condition
 * and calls texteditor with the stored activity and controller.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.TextQuotes.texteditor
import com.velrovan.nkjvstudybible.view.utils

internal class SetUpNavgitionSetUpNavigationClosure1x33(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // Runs on every composition of this destination, before texteditor is called.
        utils.setScreenBackCondition("texteditor")
        texteditor(mainActivity = mainActivity, navController = navController)
    }
}
