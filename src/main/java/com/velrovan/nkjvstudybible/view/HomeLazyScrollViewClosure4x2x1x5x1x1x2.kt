/*
 * Opens the note editor for the verse at index without touching the pop-up. It records the verse's
 * bookmark flag and its book, chapter and verse numbers in shared state. It then fetches the text
 * through verse_viewModel rather than from the list, and finally sets makeNote true. Null holders
 * or an out-of-range index throw.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.viewModel.Bookmark_viewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel
import java.util.concurrent.atomic.AtomicReference

internal class HomeLazyScrollViewClosure4x2x1x5x1x1x2(
    val bookmarkButton: AtomicReference<MutableState<Boolean>?>,
    val bookmarkObj: AtomicReference<Bookmark_viewModel?>,
    val verseValue: AtomicReference<List<verse>?>,
    val index: Int,
    val bookNum: MutableState<Int>,
    val chapterNum: MutableState<Int>,
    val verseIndex: MutableState<Int>,
    val verseContent: MutableState<String>,
    val verseViewModel: AtomicReference<verse_viewModel?>,
    val makeNote: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        bookmarkButton.get()!!.value = bookmarkObj.get()!!.BookmarkChecker(
            verseValue.get()!![index].book_num,
            verseValue.get()!![index].chapter_num,
            verseValue.get()!![index].verse_num,
        )
        bookNum.value = verseValue.get()!![index].book_num
        chapterNum.value = verseValue.get()!![index].chapter_num
        verseIndex.value = verseValue.get()!![index].verse_num
        // Reads back the three values just assigned, so those assignments must stay above this
        // lookup or it would query the previous verse.
        verseContent.value = verseViewModel.get()!!.getverse(
            bookNum.value,
            chapterNum.value,
            verseIndex.value
        )
        makeNote.value = true
    }

}
