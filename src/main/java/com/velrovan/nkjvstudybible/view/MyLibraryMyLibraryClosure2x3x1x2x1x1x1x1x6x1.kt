/*
 * Copy handler: stores a localized success message in utils.ALERTCONTENT, raises the toast flag
 * and puts the sharer text on the clipboard as an AnnotatedString.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import java.util.concurrent.atomic.AtomicReference

internal class MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x6x1(
   private val mainActivity: MainActivity,
   private val toast: MutableState<Boolean>,
   private val clipboardManager: ClipboardManager,
   private val sharer: AtomicReference<String?>,
) : Function0<Unit> {
   override fun invoke() {                       // to copy verse
      utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_copied_successfully)
      toast.value = true
      // sharer must hold text here; a null value makes !! throw after the toast flag is already
      // set.
      clipboardManager.setText(AnnotatedString((sharer.get())!!))
   }
}
