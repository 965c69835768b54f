/*
 * Shares one verse as plain text through the system chooser. The text uses the same "book chapter
 * : verse" heading and one-based numbering as the copy action, followed by a blank line and the
 * verse content.
 */
package com.velrovan.nkjvstudybible.view

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import java.util.concurrent.atomic.AtomicReference

internal class PagerPagerDisplayClosure1x2x2x2x1x1x1x1x1x5(
    private val viewModel: AtomicReference<BibleViewModel?>,
    private val allOldBook: AtomicReference<List<verse>?>,
    private val index: Int,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        val annotatedString =
            viewModel.get()!!.getBookname(allOldBook.get()!![index].book_num) + " " + (allOldBook.get()!![index].chapter_num + 1) + " : " + (allOldBook.get()!![index].verse_num + 1) + "\n\n" + allOldBook.get()!![index].content
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, "Your subject")
        intent.putExtra(Intent.EXTRA_TEXT, annotatedString)
        // The chooser lets the user pick the receiving app each time, and no options bundle is
        // passed.
        ContextCompat.startActivity(
            context,
            Intent.createChooser(intent, "ShareWith"),
            null
        )
    }
}
