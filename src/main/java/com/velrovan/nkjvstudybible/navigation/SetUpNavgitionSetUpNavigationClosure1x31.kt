package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.verseeditor.verseimage

internal class SetUpNavgitionSetUpNavigationClosure1x31(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(backStackEntry: NavBackStackEntry) {
        // Shows the verse image screen for a navigation back stack entry and is invoked as a
        // composable function of that entry. It records the back condition, reads seven string
        // arguments from the entry's bundle, and hands them to verseimage with the activity and
        // controller it was built with.
        utils.setScreenBackCondition("quotesImage")
        // The safe call plus toString() turns a missing bundle or key into the text "null". So the
        // category id and name are never null references.
        val imagecategoryid = backStackEntry.arguments?.getString("imagecategoryid").toString()
        val imagecategoryname =
            backStackEntry.arguments?.getString("imagecategoryname").toString()
        // From here on, !! throws if the bundle is absent. A missing key still passes null through
        // to verseimage.
        val index = backStackEntry.arguments!!.getString("index")
        val indextext = backStackEntry.arguments!!.getString("indextext")
        val booknum = backStackEntry.arguments!!.getString("booknum")
        val chapternum = backStackEntry.arguments!!.getString("chapternum")
        val bibleviewmodels = backStackEntry.arguments!!.getString("BibleViewModels")
        verseimage(mainActivity = mainActivity, navController = navController, index = index,
            indextext = indextext, imagecategoryid = imagecategoryid, imagecategoryname =
            imagecategoryname, booknum = booknum, chapternum = chapternum, bibleviewmodels =
            bibleviewmodels)
    }
}
