/*
 * Shares the verse at index through the system chooser as plain text. The text is built the same
 * way as the copied text: book name, one-based chapter and verse, a blank line, then the content.
 */
package com.velrovan.nkjvstudybible.view

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel

import java.util.concurrent.atomic.AtomicReference

internal class PagerPagerDisplayClosure1x2x1x1x2x1x1x1x1x5(
    private val viewModel: AtomicReference<BibleViewModel?>,
    private val allBooksContent: AtomicReference<List<verse>?>,
    private val index: Int,
    private val context: Context,
) : Function0<Unit> {
    override fun invoke() {
        // For example, chapter_num 0 and verse_num 4 give "<book name> 1 : 5". The view model and
        // list must be set and index must be in range.
        val text = viewModel.get()!!.getBookname(allBooksContent.get()!![index].book_num) + " " + (allBooksContent.get()!![index].chapter_num + 1) + " : " + (allBooksContent.get()!![index].verse_num + 1) + "\n\n" + allBooksContent.get()!![index].content
        val i = Intent(Intent.ACTION_SEND)
        i.type = "text/plain"
        i.putExtra(Intent.EXTRA_SUBJECT, "Your subject")
        i.putExtra(Intent.EXTRA_TEXT, text)
        // The chooser title is the literal "ShareWith", and no launch options are passed.
        ContextCompat.startActivity(context, Intent.createChooser(i, "ShareWith"), null)
    }
}
