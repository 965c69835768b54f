/*
 * Sets the shared themeopen state to false, which requires the reference to already hold a state.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicReference

class HomeHomeClosure4x1x3x1(
    private val themeopen: AtomicReference<MutableState<Boolean>?>
) : () -> Unit {
    override fun invoke() {
        themeopen.get()!!.value = false
    }
}
