/*
 * Shows the home screen for a navigation back stack entry. It reads the counter, chapter, book
 * name and verse count arguments and passes them to home as non-null strings.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.home
import com.velrovan.nkjvstudybible.view.utils

internal class SetUpNavgitionSetUpNavigationClosure1x4(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        utils.setScreenBackCondition("HomeScreen")
        // Besides setting the back condition, this destination also assigns screenBackHandler
        // directly. This replaces whatever value was left there before.
        utils.screenBackHandler = "Home"
        // A missing bundle or key becomes the text "null" through toString(), so home always
        // receives four strings.
        val counter = backStackEntry.arguments?.getString("counter").toString()
        val chap = backStackEntry.arguments?.getString("chap").toString()
        val bookname = backStackEntry.arguments?.getString("bookname").toString()
        val versecount = backStackEntry.arguments?.getString("versecount").toString()
        home(mainActivity = mainActivity, navController = navController, counter =
            counter, chap = chap, bookname = bookname, versecount = versecount)
    }
}
