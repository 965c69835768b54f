/*
 * Prepares note-taking for the verse at index. Its book, chapter and verse numbers are written
 * into shared state before makeNote is set true, so whatever reacts to makeNote sees the new
 * location. A null list or an out-of-range index throws.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import java.util.concurrent.atomic.AtomicReference

internal class HomeLazyScrollViewClosure4x2x1x3x1x1x2(
    val bookNum: MutableState<Int>,
    val verseValue: AtomicReference<List<verse>?>,
    val index: Int,
    val chapterNum: MutableState<Int>,
    val verseIndex: MutableState<Int>,
    val makeNote: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        bookNum.value = verseValue.get()!![index].book_num
        chapterNum.value = verseValue.get()!![index].chapter_num
        verseIndex.value = verseValue.get()!![index].verse_num
        makeNote.value = true
    }
}
