/*
 * Copies the verse at index in allBooksContent to the clipboard as a reference line plus the verse
 * text, then sets the alert message and raises the toast flag.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel

import java.util.concurrent.atomic.AtomicReference

internal class PagerPagerDisplayClosure1x2x1x1x2x1x1x1x1x1(
    private val viewModel: AtomicReference<BibleViewModel?>,
    private val allBooksContent: AtomicReference<List<verse>?>,
    private val index: Int,
    private val clipboardManager: ClipboardManager,
    private val mainActivity: MainActivity,
    private val toast: MutableState<Boolean>,
) : Function0<Unit> {
    /**
     * Chapter and verse are shifted to one-based numbers for display. For example, chapter_num 2
     * and verse_num 15 give "<book name> 3 : 16", then a blank line, then the content. Both
     * holders must be set and index must be in range, or this throws.
     */
    override fun invoke() {  val text = viewModel.get()!!.getBookname(allBooksContent.get()!![index].book_num) + " " + (allBooksContent.get()!![index].chapter_num + 1) + " : " + (allBooksContent.get()!![index].verse_num + 1) + "\n\n" + allBooksContent.get()!![index].content
        clipboardManager.setText(AnnotatedString(text))
        // The message is stored before toast becomes true, so it is already in place when the flag
        // changes.
        utils.ALERTCONTENT = mainActivity.getResources().getString(R.string.label_copied_successfully)
        toast.value = true
    }
}
