/*
 * Shows the quotes image category screen for one navigation back stack entry. The class is a
 * composable function of that entry, so it can serve directly as a destination's content. Each
 * call records the back condition, reads the index, book, chapter and view model name arguments as
 * nullable strings, and passes them to quotesImagecategory.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.verseeditor.quotesImagecategory

internal class SetUpNavgitionSetUpNavigationClosure1x30(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        utils.setScreenBackCondition("quotesImagecategory")
        // The !! throws if the entry has no arguments bundle. A key that is missing only yields
        // null, and that null is passed on.
        val index = backStackEntry.arguments!!.getString("index")
        val booknum = backStackEntry.arguments!!.getString("booknum")
        val chapternum = backStackEntry.arguments!!.getString("chapternum")
        val bibleviewmodels = backStackEntry.arguments!!.getString("BibleViewModels")
        quotesImagecategory(mainActivity = mainActivity, navController = navController, index = index,
            booknum = booknum, chapternum = chapternum, bibleviewmodels = bibleviewmodels)
    }
}
