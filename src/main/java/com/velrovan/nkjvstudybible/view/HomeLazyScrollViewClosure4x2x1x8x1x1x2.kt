/*
 * Marks the current book and chapter as read. It flips the two dialog flags, inserts a
 * MarkAsReadEntity with id 0 for booknum and chapernum, then refreshes markbutton from finder.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState

import com.velrovan.nkjvstudybible.Entity.roomEntity.MarkAsReadEntity
import com.velrovan.nkjvstudybible.viewModel.mark_viewModel

import java.util.concurrent.atomic.AtomicReference

internal class HomeLazyScrollViewClosure4x2x1x8x1x1x2(
    private val adchanger: AtomicReference<MutableState<Boolean>?>,
    private val AlertHelper: AtomicReference<MutableState<Boolean>?>,
    private val booknum: MutableState<Int>,
    private val chapernum: MutableState<Int>,
    private val marker: AtomicReference<mark_viewModel?>,
    private val markbutton: AtomicReference<MutableState<Boolean>?>
) : () -> Unit {
    override fun invoke() {
        adchanger.get()!!.value = false
        AlertHelper.get()!!.value = true
        val model = MarkAsReadEntity(0, booknum.value, chapernum.value)
        marker.get()!!.insertnewmark(model)
        // finder is called only after insertnewmark, so markbutton reflects the state following
        // the insert call.
        markbutton.get()!!.value = marker.get()!!.finder(booknum.value, chapernum.value)
    }
}
