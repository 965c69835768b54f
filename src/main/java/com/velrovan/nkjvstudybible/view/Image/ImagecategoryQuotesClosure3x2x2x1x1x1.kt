/*
 * Re-checks connectivity through checkForInternet and stores the result in the MutableState inside
 * networkStatus, which must already be set because !! throws on null.
 */
package com.velrovan.nkjvstudybible.view.Image

import androidx.compose.runtime.MutableState
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.checkForInternet
import java.util.concurrent.atomic.AtomicReference

internal class ImagecategoryQuotesClosure3x2x2x1x1x1(
    private val networkStatus: AtomicReference<MutableState<Boolean>?>,
    private val mainActivity: MainActivity
) : () -> Unit {
    override fun invoke() {
        networkStatus.get()!!.value = checkForInternet(mainActivity)
    }
}
