/*
 * Shows the image editor for a navigation back stack entry. Unlike the other closures here, it
 * also holds an EditImageViewModel given at construction. So every composition passes that same
 * view model reference to Imageedit, along with the index, text, book, chapter and view model name
 * arguments read from the entry.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.EditImageViewModel
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.verseeditor.Imageedit

internal class SetUpNavgitionSetUpNavigationClosure1x32(
    private val navController: NavHostController,
    private val mainActivity: MainActivity,
    private val viewModel: EditImageViewModel,
) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        utils.setScreenBackCondition("Imageeditor")
        // The !! throws if the entry carries no arguments bundle. Any key that is missing reaches
        // Imageedit as null.
        val index = backStackEntry.arguments!!.getString("index")
        val indextext = backStackEntry.arguments!!.getString("indextext")
        val booknum = backStackEntry.arguments!!.getString("booknum")
        val chapternum = backStackEntry.arguments!!.getString("chapternum")
        val bibleviewmodels = backStackEntry.arguments!!.getString("BibleViewModels")
        Imageedit(navController1 = navController, mainActivity = mainActivity,
            index = index, indextext = indextext, viewModel = viewModel, booknum = booknum,
            chapternum = chapternum, bibleviewmodels = bibleviewmodels)
    }
}
