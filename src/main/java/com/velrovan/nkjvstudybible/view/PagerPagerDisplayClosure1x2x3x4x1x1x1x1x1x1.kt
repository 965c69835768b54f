/*
 * Copies one verse to the clipboard as a heading of book name, chapter and verse, then a blank
 * line and the verse text. It then reports success through the shared alert text and the toast
 * state.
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

internal class PagerPagerDisplayClosure1x2x3x4x1x1x1x1x1x1(
    private val viewModel: AtomicReference<BibleViewModel?>,
    private val allNewContentByBook: AtomicReference<List<verse>?>,
    private val index: Int,
    private val clipboardManager: ClipboardManager,
    private val mainActivity: MainActivity,
    private val toast: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Stored chapter and verse numbers get 1 added for display, so chapter_num 2 and verse_num
        // 15 show as "3 : 16". Both references must be non-null and index must be within the list.
        clipboardManager.setText(
            AnnotatedString(
                viewModel.get()!!.getBookname(allNewContentByBook.get()!![index].book_num) +
                        " " + (allNewContentByBook.get()!![index].chapter_num + 1) +
                        " : " + (allNewContentByBook.get()!![index].verse_num + 1) + "\n\n" + allNewContentByBook.get()!![index].content
            )
        )

        utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_copied_successfully)
        toast.value = true
    }
}
