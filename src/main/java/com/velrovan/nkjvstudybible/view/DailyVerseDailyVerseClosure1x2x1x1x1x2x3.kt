/*
 * Click handler that opens one verse-of-the-day entry in the reader. It records the entry's
 * chapter in utils and its book and chapter in shared preferences under utils keys. It then raises
 * the flag held in loadIssueHandler and, after 500 ms, navigates to the home route carrying book
 * id, chapter, book name and verse.
 */
package com.velrovan.nkjvstudybible.view

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.verse_of_the_day_viewModel
import java.util.concurrent.atomic.AtomicReference

// Stores the book and chapter of the verse at index, then opens it on the home screen after a short delay
internal class DailyVerseDailyVerseClosure1x2x1x1x1x2x3(
    private val verseOfTheDay: AtomicReference<verse_of_the_day_viewModel?>,
    private val index: Int,
    private val mainActivity: MainActivity,
    private val loadIssueHandler: AtomicReference<MutableState<Boolean>?>,
    private val navController: NavHostController,
    private val bibleViewModel: AtomicReference<BibleViewModel?>
) : () -> Unit {
    override fun invoke() {
        utils.libearyChapterNo = verseOfTheDay.get()!!.getdata()[index].chapter
        utils.sharedHelper.putInt(
            mainActivity, utils.booknum_key, verseOfTheDay.get()!!.getdata()[index].book_Id
        )
        utils.sharedHelper.putInt(
            mainActivity, utils.chapternum, verseOfTheDay.get()!!.getdata()[index].chapter
        )
        // The flag is raised before the delay, so it is already true throughout the 500 ms wait.
        loadIssueHandler.get()!!.value = true
        // The delayed block runs on the main looper and re-reads every reference when it fires,
        // not at click time.
        Handler(Looper.getMainLooper()).postDelayed({
            // Segments are joined with " /", so book 4, chapter 2, name X, verse 5 give
            // home-route/4 /2 /X /5. Unlike the copy and share labels, chapter and verse are
            // passed without adding one.
            navController.navigate(
                Screen.home.route + "/" +
                    verseOfTheDay.get()!!.getdata()[index].book_Id + " /" +
                    verseOfTheDay.get()!!.getdata()[index].chapter + " /" + bibleViewModel.get()!!.getBookname(
                    verseOfTheDay.get()!!.getdata()[index].book_Id
                ) + " /" + verseOfTheDay.get()!!.getdata()[index].verse
            )
        }, 500)
    }
}
