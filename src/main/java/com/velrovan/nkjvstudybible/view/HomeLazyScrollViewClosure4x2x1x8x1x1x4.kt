/*
 * Marks the current book and chapter as unread. It clears adchanger, removes the mark through
 * deleter, and refreshes markbutton from finder for the same book and chapter.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState

import com.velrovan.nkjvstudybible.viewModel.mark_viewModel

import java.util.concurrent.atomic.AtomicReference

internal class HomeLazyScrollViewClosure4x2x1x8x1x1x4(
    private val adchanger: AtomicReference<MutableState<Boolean>?>,
    private val marker: AtomicReference<mark_viewModel?>,
    private val booknum: MutableState<Int>,
    private val chapernum: MutableState<Int>,
    private val markbutton: AtomicReference<MutableState<Boolean>?>
) : () -> Unit {
    override fun invoke() {
        adchanger.get()!!.value = false
        marker.get()!!.deleter(booknum.value, chapernum.value)
        // finder runs after deleter, so markbutton reflects the state following the delete call.
        markbutton.get()!!.value = marker.get()!!.finder(booknum.value, chapernum.value)
    }
}
