/*
 * Save action for a verse note. It reads the note text from the shared note state. If the text has
 * visible characters, it either updates the existing note for the current book, chapter and verse
 * or inserts a new one. It then closes the editor by setting makeNote to false and shows a
 * message. If the text is empty or only whitespace, the editor stays open and the user is asked to
 * enter something.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.velrovan.nkjvstudybible.Entity.roomEntity.NoteEntity
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.Note_viewModel
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference

internal class HomeLazyScrollViewClosure4x11x1x1x2(
    private val mainActivity: MainActivity,
    private val booknum: MutableState<Int>,
    private val chapernum: MutableState<Int>,
    private val verseIndex: MutableState<Int>,
    private val noter: AtomicReference<Note_viewModel?>,
    private val makeNote: MutableState<Boolean>,
    private val noteState: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        // Text such as "   " fails this check, because isBlank is true for whitespace-only text,
        // so nothing is stored.
        if (
            getLazyScrollViewNote(noteState).text.isNotEmpty() &&
                !getLazyScrollViewNote(noteState).text.isBlank()
        ) {
            val calendar = Calendar.getInstance()
            // This entity is built up front with id 0, trimmed text and the current time in
            // milliseconds, but it is only used on the insert path; the update path passes the
            // same fields directly.
            val newNote = NoteEntity(
                0,
                booknum.value,
                chapernum.value,
                verseIndex.value,
                getLazyScrollViewNote(noteState).text.trim(),
                calendar.timeInMillis,
            )
            // noter must hold a view model, or the !! throws a NullPointerException. NoteChecker
            // decides whether this verse already has a note, which chooses between update and
            // insert.
            if (
                noter.get()!!.NoteChecker(booknum.value, chapernum.value, verseIndex.value)
            ) {
                val calendar = Calendar.getInstance()
                noter.get()!!.updateNote(
                    booknum.value,
                    chapernum.value,
                    verseIndex.value,
                    getLazyScrollViewNote(noteState).text.trim(),
                    calendar.timeInMillis,
                )
                utils.ToastMessage(
                    this.mainActivity,
                    this.mainActivity.resources.getString(R.string.notesupdated),
                )
                makeNote.value = false
            } else {
                noter.get()!!.InsertNote(newNote)
                makeNote.value = false
                utils.ToastMessage(
                    this.mainActivity,
                    this.mainActivity.resources.getString(R.string.notesaved),
                )
            }
        } else {
            utils.ToastMessage(
                this.mainActivity,
                this.mainActivity.resources.getString(R.string.please_enter_something),
            )
        }
    }
}
