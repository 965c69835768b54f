/*
 * Copies one verse to the clipboard and raises the app's alert. It formats the verse at index from
 * the shared list, sets the clipboard text, stores the success message in utils.ALERTCONTENT and
 * sets toast to true.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.runtime.MutableState
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import java.util.concurrent.atomic.AtomicReference

internal class PagerPagerDisplayClosure1x2x2x2x1x1x1x1x1x1(
    private val viewModel: AtomicReference<BibleViewModel?>,
    private val allOldBook: AtomicReference<List<verse>?>,
    private val index: Int,
    private val clipboardManager: ClipboardManager,
    private val mainActivity: MainActivity,
    private val toast: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        // Chapter and verse are stored zero-based and shown one-based, so chapter_num 2 and
        // verse_num 15 give "<book name> 3 : 16", then a blank line and the verse text.
        val annotatedString: String =
            viewModel.get()!!.getBookname(allOldBook.get()!![index].book_num) + " " + (allOldBook.get()!![index].chapter_num + 1) + " : " + (allOldBook.get()!![index].verse_num + 1) + "\n\n" + allOldBook.get()!![index].content
        clipboardManager.setText(AnnotatedString(annotatedString))
        utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_copied_successfully)
        toast.value = true
    }
}
