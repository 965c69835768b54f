/*
 * A composable lambda object that draws the note editor for a single verse, and Compose calls it
 * through invoke. It reads the verse position from booknum, chapernum and verseIndex, and it reads
 * the typed note from noteDelegate. The view models are reached through AtomicReference holders,
 * and each access uses !!, so both holders must be set before the first composition. The save
 * button and both text links share the same MutableState objects with the caller. The editor
 * closes by setting makeNote to false, and each action that closes it also sets the noteIcon flag
 * to false and empties noteDelegate.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.Note_viewModel

import java.util.concurrent.atomic.AtomicReference

/**
 * Note editor content for the selected verse: verse header, verse text,
 * note input field and the save / delete / not-now actions.
 */
internal class HomeLazyScrollViewClosure4x11x1(
    private val bibleViewModels: AtomicReference<BibleViewModel?>,
    private val booknum: MutableState<Int>,
    private val chapernum: MutableState<Int>,
    private val verseIndex: MutableState<Int>,
    private val verseContent: MutableState<String>,
    private val mainActivity: MainActivity,
    private val fonterFamily: MutableState<FontFamily>,
    private val noteDelegate: MutableState<TextFieldValue>,
    private val statuebarColor: Int,
    private val noter: AtomicReference<Note_viewModel?>,
    private val makeNote: MutableState<Boolean>,
    private val noteIcon: AtomicReference<MutableState<Boolean>?>
) : @Composable () -> Unit {
    /**
     * Every MutableState read here (positions, verse text, font, note text) subscribes this
     * composition, so a change to any of them redraws the whole panel.
     */
    @Composable
    override operator fun invoke() {
        Column(
            modifier = Modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Chapter and verse are stored zero-based and are shown one-based: booknum 0,
            // chapernum 2 and verseIndex 4 give the book name from getBookname followed by "3 :
            // 5". The !! throws if bibleViewModels has not been set yet.
            Text(
                text = bibleViewModels.get()!!.getBookname(booknum.value).toString() + " " + (chapernum.value + 1) + " : " + (verseIndex.value + 1),
                modifier = Modifier.padding(10.dp),
                fontSize = utils.textcontent.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular))
            )
            // Text direction follows the isarabic string resource, which is compared as the exact
            // text "true", so the layout switches per localized build rather than per verse.
            Text(
                text = verseContent.value,
                modifier = Modifier.padding(
                    start = 20.dp,
                    end = 20.dp,
                    bottom = 20.dp
                ),
                fontFamily = FontFamily(Font(R.font.regular)),
                fontSize = utils.textcontent.sp,
                textAlign = TextAlign.Justify,
                style = TextStyle.Default.copy(
                    textDirection = if (mainActivity.getString(R.string.isarabic) == "true") {
                        // Chosen only when the resource equals "true" exactly.
                        TextDirection.Rtl
                    } else {
                        // Any other value, such as "True" or "false", falls back to left-to-right.
                        TextDirection.Ltr
                    }
                )
            )
            // The field is controlled: it shows whatever noteDelegate holds, so clearing
            // noteDelegate elsewhere empties the field on the next recomposition.
            OutlinedTextField(
                value = noteDelegate.value,
                onValueChange = remember(noteDelegate) {
                    // remember keyed on noteDelegate builds this change handler once and reuses it
                    // across recompositions; a new one is made only if a different MutableState
                    // instance is passed in.
                    HomeLazyScrollViewClosure4x11x1x1x1x1(noteDelegate)
                },
                textStyle = TextStyle.Default.copy(
                    fontFamily = fonterFamily.value,
                    fontSize = utils.fontsizefortoppar.sp
                ),
                modifier = Modifier
                    .height(150.dp)
                    .fillMaxWidth()
                    .padding(
                        start = 20.dp,
                        top = 0.dp,
                        end = 20.dp
                    ),
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    focusedBorderColor = Color.Gray,
                    unfocusedBorderColor = Color.LightGray,
                )
            )
            // A zero-size Spacer padded by 7dp on every side leaves a 14dp gap between the field
            // and the button.
            Spacer(modifier = Modifier.padding(7.dp))
            // The click handler is constructed on every recomposition with the current state
            // holders, and the content lambda forwards its RowScope receiver to the label object.
            Button(
                onClick = HomeLazyScrollViewClosure4x11x1x1x2(
                    mainActivity, booknum, chapernum, verseIndex, noter, makeNote, noteDelegate
                ),
                modifier = Modifier,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color(
                        statuebarColor
                    )
                ),
                content = { HomeLazyScrollViewClosure4x11x1x1x3(
                    noter, booknum, chapernum, verseIndex, mainActivity
                )(this) }
            )
            // NoteChecker runs on every recomposition with the current indices, and the delete
            // link is shown only while it returns true for this verse.
            if (noter.get()!!.NoteChecker(
                    booknum.value, chapernum.value, verseIndex.value
                )
            ) {
                // The delete action resets the icon flag, empties the typed text, removes the
                // stored note for the current verse, and finally sets makeNote to false to close
                // the editor.
                Text(
                    text = mainActivity.getResources()
                        .getString(R.string.delete_note),
                    modifier = Modifier
                        .padding(10.dp)
                        .clickable(
                            onClick = {
                                noteIcon.get()!!.value = false
                                noteDelegate.value = TextFieldValue(text = "")
                                noter.get()!!.deleteNote(
                                    booknum.value, chapernum.value, verseIndex.value
                                )
                                makeNote.value = false
                            }),
                    fontSize = utils.fontsizefortoppar.sp,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    color = Color.Red
                )
            }
            // Does the same as delete except that it removes nothing, so any saved note stays
            // stored and only the unsaved text is discarded.
            Text(
                text = mainActivity.getResources()
                    .getString(R.string.not_now),
                modifier = Modifier
                    .padding(10.dp)
                    .clickable(onClick = {
                        noteIcon.get()!!.value = false
                        noteDelegate.value = TextFieldValue(text = "")
                        makeNote.value = false
                    }),
                fontSize = utils.fontsizefortoppar.sp,
                fontFamily = FontFamily(Font(R.font.regular))
            )
        }
    }
}
