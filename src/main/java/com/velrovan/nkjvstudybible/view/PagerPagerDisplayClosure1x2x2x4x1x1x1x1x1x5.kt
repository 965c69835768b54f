/*
 * Shares one verse through the system share sheet, with the verse picked by index in
 * AllOldContentByBook.
 */
package com.velrovan.nkjvstudybible.view

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import java.util.concurrent.atomic.AtomicReference

internal class PagerPagerDisplayClosure1x2x2x4x1x1x1x1x1x5(
    private val viewModel: AtomicReference<BibleViewModel?>,
    private val AllOldContentByBook: AtomicReference<List<verse>?>,
    private val index: Int,
    private val context: Context
) :
    Function0<Unit> {


    override fun invoke() {

        // Builds the same text as the copy action, with chapter and verse shown one higher than
        // stored. For example, chapter_num 0 and verse_num 0 give "<book name> 1 : 1", then a
        // blank line and the content.
        val finaltext = viewModel.get()!!.getBookname(AllOldContentByBook.get()!!.get(index).book_num) + " " + (AllOldContentByBook.get()!!.get(
            index
        ).chapter_num + 1) + " : " + (AllOldContentByBook.get()!!.get(index).verse_num+1) + "\n\n" + AllOldContentByBook.get()!!.get(
            index
        ).content
        var sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Your subject")
        sendIntent.putExtra(Intent.EXTRA_TEXT, finaltext)
        // The chooser titled "ShareWith" lists the apps that accept plain text, and no launch
        // options are passed.
        ContextCompat.startActivity(context, Intent.createChooser(sendIntent, "ShareWith"), null)
    }
}
