/*
 * Opens a chosen verse on the home screen. It clears the shared load flag and stores the verse's
 * book and chapter numbers through utils.sharedHelper and utils.libearyChapterNo. It then
 * navigates on the main thread 500 ms later.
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

internal class PagerPagerDisplayClosure1x2x2x4x1x1x1x1x1x3(
    private val LoadIssueHandler: AtomicReference<MutableState<Boolean>?>,
    private val mainActivity: MainActivity,
    private val AllOldContentByBook: AtomicReference<List<verse>?>,
    private val index: Int,
    private val navController: NavHostController,
    private val viewModel: AtomicReference<BibleViewModel?>
) :
    Function0<Unit> {


    override fun invoke() {


        // The load flag is cleared first, before any numbers are stored. LoadIssueHandler must
        // already hold a state, or !! throws.
        LoadIssueHandler.get()!!.value = false

        utils.sharedHelper.putInt(
            mainActivity,
            utils.booknum_key,
            AllOldContentByBook.get()!!.get(index).book_num
        )

        utils.sharedHelper.putInt(
            mainActivity, utils.chapternum,
            AllOldContentByBook.get()!!.get(
                index
            ).chapter_num
        )

        // The chapter is kept as stored, not shifted by one as in the copy and share text.
        utils.libearyChapterNo = AllOldContentByBook.get()!!.get(index).chapter_num;
        // Open the verse on the home screen after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            // The route is built when the delayed task runs, not at click time. For example,
            // book_num 5, chapter_num 2 and verse_num 9 give the home route + "/5 /2 /<book name>
            // /9".
            navController.navigate(Screen.home.route + "/" + AllOldContentByBook.get()!!
                .get(index).book_num + " /" + AllOldContentByBook.get()!!
                .get(index).chapter_num + " /" + viewModel.get()!!.getBookname(
                AllOldContentByBook.get()!!
                    .get(index).book_num
            ) + " /" + AllOldContentByBook.get()!!
                .get(index).verse_num)

        }, 500)
    }
}
