/*
 * Bookmark open handler: shows the loading state, schedules navigation to the bookmarked verse on
 * the main thread and, meanwhile, saves the book and chapter through utils. Because navigation is
 * posted rather than run at once, the three writes below finish before it runs.
 */
package com.velrovan.nkjvstudybible.view

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.Entity.roomEntity.Bookmarks
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import java.util.concurrent.atomic.AtomicReference

internal class MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x6x3(
   private val loadIssueHanlder: AtomicReference<MutableState<Boolean>?>,
   private val mainActivity: MainActivity,
   private val readAllverser: List<Bookmarks>,
   private val index: Int,
   private val navController: NavHostController,
   private val bibleViewModel: BibleViewModel,
) : Function0<Unit> {
   override fun invoke() {
      // The shared reference must hold a state, or !! throws before anything is scheduled.
      loadIssueHanlder.get()!!.value = true
      val handler = Handler(Looper.getMainLooper())
      // navigate after a short delay so the loading state can show first
      handler.postDelayed({ navigateToVerse(navController, readAllverser, index, bibleViewModel) }, 500)
      utils.sharedHelper.putInt(mainActivity, utils.booknum_key, readAllverser[index].booknum)
      utils.sharedHelper.putInt(mainActivity, utils.chapternum, readAllverser[index].chapternum)
      utils.libearyChapterNo = readAllverser[index].chapternum
   }

   private fun navigateToVerse(
      navController: NavHostController,
      readAllverser: List<Bookmarks>,
      index: Int,
      bibleViewModel: BibleViewModel,
   ) {
      // Builds the home route from the bookmark; for example book 0, chapter 2, verse 4 gives the
      // route plus "/0 /2 /", the book name, then " /4", so each segment but the last ends in a
      // space.
      navController.navigate(
         Screen.home.route + "/" + readAllverser[index].booknum + " " + "/" + readAllverser[index].chapternum + " " + "/" + bibleViewModel.getBookname(
            readAllverser[index].booknum,
         ) + " " + "/" + readAllverser[index].versenum,
      )
   }
}
