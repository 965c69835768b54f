/*
 * On invoke, checks connectivity through the activity and writes the result into the MutableState
 * held in the AtomicReference; that reference must already be set, or !! throws.
 */
package com.velrovan.nkjvstudybible.view.Image

import androidx.compose.runtime.MutableState
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.checkForInternet
import java.util.concurrent.atomic.AtomicReference

internal class ImagecategoryQuotesClosure3x2x2x5x1x1(
    private val networkStatus :AtomicReference<MutableState<Boolean>?>,
    private val activity :MainActivity
) : Function0<Unit> {
    override fun invoke() {
        networkStatus.get()!!.value = checkForInternet(activity)
    }
}
