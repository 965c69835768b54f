/*
 * Share handler: builds a heading of book name, chapter and verse, a blank line, then the verse
 * text fetched from verModel, and passes it with the activity to ShareText.
 */
package com.velrovan.nkjvstudybible.view

import com.velrovan.nkjvstudybible.Entity.roomEntity.Bookmarks
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel

internal class MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x6x5(
   private val bibleViewModel: BibleViewModel,
   private val readAllverser: List<Bookmarks>,
   private val index: Int,
   private val verModel: verse_viewModel,
   private val mainActivity: MainActivity,
) : Function0<Unit> {
   override fun invoke() {
      // Chapter and verse are shown plus one while getverse receives the raw numbers; for example
      // chapternum 2 and versenum 4 give the book name followed by " 3 : 5".
      ShareText(
         mainActivity,
         bibleViewModel.getBookname(readAllverser[index].booknum) + " " + (readAllverser[index].chapternum + 1) + " : " + (readAllverser[index].versenum + 1) + "\n\n" + verModel.getverse(
            readAllverser[index].booknum,
            readAllverser[index].chapternum,
            readAllverser[index].versenum,
         ),
      )
   }
}
