/*
 * Click handler that copies the Book at position index in the shared readName list into Compose
 * states. It stores the view model's name for the book's number, its title, its chapter count and
 * its number, and sets counter to true.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.nkjvstudybible.Entity.roomEntity.Book
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import java.util.concurrent.atomic.AtomicReference

internal class HomeHomeClosure5x1x1x3x2x1x1x1x1(
    private val bookTitle: AtomicReference<MutableState<String>?>,
    private val vm: AtomicReference<BibleViewModel?>,
    private val readName: AtomicReference<List<Book>?>,
    private val index: Int,
    private val tempbookname: AtomicReference<MutableState<String>?>,
    private val counter: AtomicReference<MutableState<Boolean>?>,
    private val counters: AtomicReference<MutableState<Int>?>,
    private val tempbooknumber: AtomicReference<MutableState<Int>?>
) : Function0<Unit> {
    override fun invoke() {
        // Each get() is unwrapped with !!, so an empty holder throws NullPointerException, and an
        // index past the end of the list throws IndexOutOfBoundsException.
        bookTitle.get()!!.value = vm.get()!!.getBookname(
            readName.get()!![index].book_num
        )
        tempbookname.get()!!.value = readName.get()!![index].title
        counter.get()!!.value = true
        counters.get()!!.value = readName.get()!![index].chapter_count
        tempbooknumber.get()!!.value = readName.get()!![index].book_num
    }
}
