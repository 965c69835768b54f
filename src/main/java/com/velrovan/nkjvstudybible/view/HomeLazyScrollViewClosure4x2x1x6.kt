/*
 * Verse-tap handler that first stores the verse's bookmark flag, then toggles the pop-up. It
 * copies the verse's book, chapter, verse number, color string and text from verseValue at index
 * into shared state. The clicked-row marker follows the pop-up's new target, so it holds index
 * while the pop-up is open and -1 while it is closed. Every AtomicReference is unwrapped with !!,
 * so a null holder or an index past the list's end throws.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.viewModel.Bookmark_viewModel
import com.velrovan.nkjvstudybible.viewModel.verseColorSaver_viewModel
import java.util.concurrent.atomic.AtomicReference

internal class HomeLazyScrollViewClosure4x2x1x6(
    val bookmarkButton: AtomicReference<MutableState<Boolean>?>,
    val bookmarkObj: AtomicReference<Bookmark_viewModel?>,
    val verseValue: AtomicReference<List<verse>?>,
    val index: Int,
    val popUpState: MutableTransitionState<Boolean>,
    val bookNum: MutableState<Int>,
    val chapterNum: MutableState<Int>,
    val verseIndex: MutableState<Int>,
    val tickSetter: MutableState<String>,
    val copyVerse: AtomicReference<verseColorSaver_viewModel?>,
    val textClickChecker: AtomicReference<MutableState<Int>?>,
    val verseContent: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        bookmarkButton.get()!!.value = bookmarkObj.get()!!.BookmarkChecker(
            verseValue.get()!![index].book_num,
            verseValue.get()!![index].chapter_num,
            verseValue.get()!![index].verse_num,
        )
        popUpState.targetState = !popUpState.targetState
        bookNum.value = verseValue.get()!![index].book_num
        chapterNum.value = verseValue.get()!![index].chapter_num
        verseIndex.value = verseValue.get()!![index].verse_num
        tickSetter.value = copyVerse.get()!!.getColor(
            verseValue.get()!![index].book_num,
            verseValue.get()!![index].chapter_num,
            verseValue.get()!![index].verse_num
        )
        textClickChecker.get()!!.value = index

        // Decides the marker from the toggled target. For example, with index 2 and the pop-up
        // closed, the tap opens it and leaves 2; a second tap closes it and writes -1.
        if (popUpState.targetState == false) {
            textClickChecker.get()!!.value = -1
        } else {
            textClickChecker.get()!!.value = index
        }
        verseContent.value = verseValue.get()!![index].content
    }
}
