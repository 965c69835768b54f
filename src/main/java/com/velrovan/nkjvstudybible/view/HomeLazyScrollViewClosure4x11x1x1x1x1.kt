/*
 * This text-change callback forwards each edited TextFieldValue, including its selection as well
 * as its text, to setLazyScrollViewNote on the shared note state.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class HomeLazyScrollViewClosure4x11x1x1x1x1(private val noteState: MutableState<TextFieldValue>) :
    (TextFieldValue) -> Unit {
        override fun invoke(it: TextFieldValue) {
            setLazyScrollViewNote(noteState, it)
        }
    }
