/*
 * Reads the current book, chapter and verse from Compose states held in AtomicReferences, then
 * writes to the verse-colour view model: a stored colour equal to the palette entry at index is
 * deleted, a different one is replaced with a fresh timestamp, and a missing one is inserted.
 * Afterwards it reads the stored colour back into ticksetter, which the check-icon composable
 * compares against.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.nkjvstudybible.Entity.roomEntity.versecolorSaver
import com.velrovan.nkjvstudybible.viewModel.verseColorSaver_viewModel
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference

// Toggles the chosen highlight colour on the current verse and refreshes the tick state
internal class HomeHomeClosure2x1x2x3x1x1x1x1(
    private val vercolorChanger1: verseColorSaver_viewModel,
    private val booknum: AtomicReference<MutableState<Int>?>,
    private val chapernum: AtomicReference<MutableState<Int>?>,
    private val verseIndex: AtomicReference<MutableState<Int>?>,
    private val index: Int,
    private val ticksetter: AtomicReference<MutableState<String>?>
) : () -> Unit {
    override fun invoke() {
        // Every !! throws NullPointerException if its reference has not been set yet.
        if (vercolorChanger1.check(booknum.get()!!.value, chapernum.get()!!.value, verseIndex.get()!!.value)) {
            // The same colour tapped twice clears the highlight, so the action toggles it.
            if (vercolorChanger1.getColor(
                    booknum.get()!!.value,
                    chapernum.get()!!.value,
                    verseIndex.get()!!.value
                ) == utils.color_popup[index]
            ) {
                vercolorChanger1.deleteColor(
                    booknum.get()!!.value, chapernum.get()!!.value, verseIndex.get()!!.value
                )
            } else {
                vercolorChanger1.updateColor(
                    booknum.get()!!.value,
                    chapernum.get()!!.value,
                    verseIndex.get()!!.value,
                    utils.color_popup[index],
                    Calendar
                        .getInstance()
                        .timeInMillis
                )
            }
        } else {
            val newColorEntry = versecolorSaver(
                0,
                booknum.get()!!.value,
                chapernum.get()!!.value,
                verseIndex.get()!!.value,
                utils.color_popup[index],
                Calendar
                    .getInstance()
                    .timeInMillis
            )
            vercolorChanger1.insertAllColor(newColorEntry)
        }
        // Re-reading from the view model makes the tick show what was stored, not what was chosen.
        ticksetter.get()!!.value = vercolorChanger1.getColor(
            booknum.get()!!.value, chapernum.get()!!.value, verseIndex.get()!!.value
        )
    }
}
