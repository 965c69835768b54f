/*
 * Builds a reference-and-text string for one verse-of-the-day entry and places it on the
 * clipboard. It then sets the shared alert text and raises the toast flag. All three view models
 * are read from their AtomicReferences at click time, so each must be set before the handler runs.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.verse_of_the_day_viewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel
import java.util.concurrent.atomic.AtomicReference

/**
 * Copies the reference and text of the verse at index to the clipboard and shows a toast.
 */
internal class DailyVerseDailyVerseClosure1x2x1x1x1x2x1(
    private val bibleViewModel: AtomicReference<BibleViewModel?>,
    private val verseOfTheDay: AtomicReference<verse_of_the_day_viewModel?>,
    private val index: Int,
    private val verseViewModel: AtomicReference<verse_viewModel?>,
    private val clipboardManager: ClipboardManager,
    private val mainActivity: MainActivity,
    private val toast: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Chapter and verse are stored zero-based and shown plus one, so chapter 2, verse 15
        // becomes "Name 3 : 16". The verse text is looked up with the raw zero-based values.
        val shareText = (bibleViewModel.get()!!.getBookname(
            verseOfTheDay.get()!!.getdata()[index].book_Id
        ) + " " +
            (verseOfTheDay.get()!!.getdata()[index].chapter + 1) + " : " +
            (verseOfTheDay.get()!!.getdata()[index].verse.toInt() + 1) +
            "\n\n" + verseViewModel.get()!!.getverse(
            verseOfTheDay.get()!!.getdata()[index].book_Id,
            verseOfTheDay.get()!!.getdata()[index].chapter,
            verseOfTheDay.get()!!.getdata()[index].verse.toInt()
        ))
        clipboardManager.setText(AnnotatedString(shareText))
        // The alert text is written before the flag flips, so whatever reacts to the toast state
        // finds the copied message in place.
        utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_copied_successfully)
        toast.value = true
    }
}
