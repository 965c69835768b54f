/*
 * When invoked, raises the bookmark alert flag and copies the book, chapter and verse numbers of
 * the bookmark at index in readAllverser into the three shared states, so whatever reads them sees
 * that bookmark.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.nkjvstudybible.Entity.roomEntity.Bookmarks
import java.util.concurrent.atomic.AtomicReference

internal class MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x1x1(
   private val bookmarkAlertState: MutableState<Boolean>,
   private val booknum: AtomicReference<MutableState<Int>?>,
   private val readAllverser: List<Bookmarks>,
   private val index: Int,
   private val chapternum: AtomicReference<MutableState<Int>?>,
   private val versenum: AtomicReference<MutableState<Int>?>,
) : Function0<Unit> {
   override fun invoke() {
      bookmarkAlertState.value = true
      // Each reference must already hold a state and index must lie within the list, or these
      // lines throw.
      booknum.get()!!.value = readAllverser[index].booknum
      chapternum.get()!!.value = readAllverser[index].chapternum
      versenum.get()!!.value = readAllverser[index].versenum
   }
}
