/*
 * Handles a tap on the verse at position index in verseValue. It flips the pop-up's target
 * visibility and marks that row as clicked. It copies the verse's book, chapter, verse number and
 * text into shared Compose state, along with its color string and bookmark flag from the two view
 * models. Each AtomicReference is unwrapped with !!, so a null holder or an index outside the list
 * throws.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.viewModel.Bookmark_viewModel
import com.velrovan.nkjvstudybible.viewModel.verseColorSaver_viewModel
import java.util.concurrent.atomic.AtomicReference

internal class HomeLazyScrollViewClosure4x2x1x2(
    val popUpState: MutableTransitionState<Boolean>,
    val textClickChecker: AtomicReference<MutableState<Int>?>,
    val index: Int,
    val bookNum: MutableState<Int>,
    val verseValue: AtomicReference<List<verse>?>,
    val chapterNum: MutableState<Int>,
    val verseIndex: MutableState<Int>,
    val tickSetter: MutableState<String>,
    val copyVerse: AtomicReference<verseColorSaver_viewModel?>,
    val verseContent: MutableState<String>,
    val bookmarkButton: AtomicReference<MutableState<Boolean>?>,
    val bookmarkObj: AtomicReference<Bookmark_viewModel?>
) : () -> Unit {
    override fun invoke() {
        // Toggles rather than sets, so a second tap hides the pop-up again, yet textClickChecker
        // below still receives index either way.
        popUpState.targetState = !popUpState.targetState
        textClickChecker.get()!!.value = index
        bookNum.value = verseValue.get()!![index].book_num
        chapterNum.value = verseValue.get()!![index].chapter_num
        verseIndex.value = verseValue.get()!![index].verse_num
        tickSetter.value = copyVerse.get()!!.getColor(
            verseValue.get()!![index].book_num,
            verseValue.get()!![index].chapter_num,
            verseValue.get()!![index].verse_num
        )
        verseContent.value = verseValue.get()!![index].content
        bookmarkButton.get()!!.value = bookmarkObj.get()!!.BookmarkChecker(
            verseValue.get()!![index].book_num,
            verseValue.get()!![index].chapter_num,
            verseValue.get()!![index].verse_num,
        )
    }

}
