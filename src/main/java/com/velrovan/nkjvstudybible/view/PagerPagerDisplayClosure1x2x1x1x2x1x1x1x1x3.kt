/*
 * Opens the verse at index in the reading screen. It raises the loading flag and stores the
 * verse's book and chapter through utils.sharedHelper. It also records the chapter in
 * utils.libearyChapterNo, then navigates to the home route after a delay.
 */
package com.velrovan.nkjvstudybible.view

import android.os.Handler
import android.os.Looper

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel

import java.util.concurrent.atomic.AtomicReference

internal class PagerPagerDisplayClosure1x2x1x1x2x1x1x1x1x3(
    private val loadIssueHandler: AtomicReference<MutableState<Boolean>?>,
    private val mainActivity: MainActivity,
    private val allBooksContent: AtomicReference<List<verse>?>,
    private val index: Int,
    private val navController: NavHostController,
    private val viewModel: AtomicReference<BibleViewModel?>,
) : Function0<Unit> {
    override fun invoke() {
        loadIssueHandler.get()!!.value = true
        utils.sharedHelper.putInt(
            mainActivity, utils.booknum_key,
            allBooksContent.get()!![index].book_num
        )
        utils.sharedHelper.putInt(
            mainActivity, utils.chapternum,
            allBooksContent.get()!![index].chapter_num
        )
        utils.libearyChapterNo = allBooksContent.get()!![index].chapter_num
        // Navigation is posted to the main looper after 500 ms. The list, index and view model are
        // read again when the runnable runs, not at click time.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(Runnable {
            // Route example: book_num 1, chapter_num 2 and verse_num 15 give the home route plus
            // "/1 /2 /<book name> /15". Unlike the copied and shared text, the numbers stay
            // zero-based here, and a space comes before every slash after the first.
            navController.navigate(
                Screen.home.route + "/" + allBooksContent.get()!![index].book_num + " /" +
                        allBooksContent.get()!![index].chapter_num + " /" + viewModel.get()!!.getBookname(allBooksContent.get()!![index].book_num)

                        + " /" + allBooksContent.get()!![index].verse_num
            )
        }, 500)

    }


}
