/*
 * Button label for the note editor. It shows the update string when NoteChecker reports an
 * existing note for the current book, chapter and verse, and the save string otherwise. This is
 * the same check that HomeLazyScrollViewClosure4x11x1x1x2 branches on, so the label matches the
 * path its save action takes.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.Note_viewModel
import java.util.concurrent.atomic.AtomicReference

internal class HomeLazyScrollViewClosure4x11x1x1x3(
    private val noter: AtomicReference<Note_viewModel?>,
    private val booknum: MutableState<Int>,
    private val chapernum: MutableState<Int>,
    private val verseIndex: MutableState<Int>,
    private val mainActivity: MainActivity,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // The check reads the booknum, chapernum and verseIndex state values during composition,
        // so the label is recomposed when any of them changes. noter must be non-null here, or the
        // !! throws. The font size comes from utils.fontsizefortoppar.
        Text(
            text =
                if (
                    noter.get()!!.NoteChecker(
                        booknum.value,
                        chapernum.value,
                        verseIndex.value,
                    )
                )
                    mainActivity.resources.getString(R.string.dialog_update)
                else mainActivity.resources.getString(R.string.save),
            color = Color.White,
            fontSize = utils.fontsizefortoppar.sp,
            fontFamily = FontFamily(Font(R.font.regular)),
        )
    }
}
