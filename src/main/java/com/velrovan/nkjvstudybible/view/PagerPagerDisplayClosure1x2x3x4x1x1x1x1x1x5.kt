/*
 * Shares one verse as plain text through the system share chooser, using the same heading format
 * as the copy action.
 */
package com.velrovan.nkjvstudybible.view

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import java.util.concurrent.atomic.AtomicReference

internal class PagerPagerDisplayClosure1x2x3x4x1x1x1x1x1x5(
    private val viewModel: AtomicReference<BibleViewModel?>,
    private val allNewContentByBook: AtomicReference<List<verse>?>,
    private val index: Int,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Chapter and verse are shown with 1 added, so stored 0 and 0 read "1 : 1". A blank line
        // and the verse text follow.
        val content = viewModel.get()!!.getBookname(
            allNewContentByBook.get()!![index].book_num
        ) +
                " " + (allNewContentByBook.get()!![index].chapter_num + 1) +
                " : " + (allNewContentByBook.get()!![index].verse_num + 1) + "\n\n" +
                allNewContentByBook.get()!![index].content

        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.setType("text/plain")
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Your subject")
        sendIntent.putExtra(Intent.EXTRA_TEXT, content)
        // The chooser lets the user pick the receiving app. The subject extra is a fixed string,
        // so only the text extra carries the verse.
        ContextCompat.startActivity(
            context,
            Intent.createChooser(sendIntent, "ShareWith"), null
        )
    }
}
