/*
 * Opens one verse in the reading view. It records the verse's chapter in a shared field and its
 * book and chapter in stored preferences. After half a second it navigates to the home route with
 * book, chapter, book name and verse.
 */
package com.velrovan.nkjvstudybible.view

import android.os.Handler
import android.os.Looper
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import java.util.concurrent.atomic.AtomicReference

internal class PagerPagerDisplayClosure1x2x3x4x1x1x1x1x1x3(
    private val allNewContentByBook: AtomicReference<List<verse>?>,
    private val index: Int,
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
    private val viewModel: AtomicReference<BibleViewModel?>
) : () -> Unit {
    override fun invoke() {
        utils.libearyChapterNo = allNewContentByBook.get()!![index].chapter_num
        utils.sharedHelper.putInt(
            mainActivity,
            utils.booknum_key,
            allNewContentByBook.get()!![index].book_num
        )
        utils.sharedHelper.putInt(
            mainActivity,
            utils.chapternum,
            allNewContentByBook.get()!![index].chapter_num
        )
        // Navigate to the verse's chapter on the home screen after a short delay
        val handler = Handler(Looper.getMainLooper())
        // The list and view model are read again when the delayed block runs, not at tap time.
        // They must still be non-null 500 ms later, and index must still be in range.
        handler.postDelayed(
            {
                // Here chapter and verse go into the route as stored, with no 1 added. Segments
                // after the first are joined by " /" including the space, so book 40, chapter 4,
                // verse 7 gives "/40 /4 /", then the name, then " /7".
                navController.navigate(
                    Screen.home.route + "/" +
                            allNewContentByBook.get()!![index].book_num.toString() +
                            " /" +
                            allNewContentByBook.get()!![index].chapter_num.toString() +
                            " /" +
                            viewModel.get()!!.getBookname(allNewContentByBook.get()!![index].book_num)
                            + " /" +
                            allNewContentByBook.get()!![index].verse_num.toString()
                )
            }, 500
        )
    }
}
