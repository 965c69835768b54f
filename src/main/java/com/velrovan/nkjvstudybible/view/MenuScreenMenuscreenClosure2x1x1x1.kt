/*
 * Toggles the stored dark-mode preference and mirrors it into the shared darkmode state.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.nkjvstudybible.MainActivity
import java.util.concurrent.atomic.AtomicReference

// Night-mode icon of the menu top bar: flips the dark preference
internal class MenuScreenMenuscreenClosure2x1x1x1(
    private val darkmode: AtomicReference<MutableState<Boolean>?>,
    private val mainActivity: MainActivity
) : () -> Unit {
    override fun invoke() {
        utils.sharedHelper.putBoolean(mainActivity, utils.dark, !darkmode.get()!!.value)
        // Reads the stored value back so the state matches preferences; both get()!! calls need
        // the reference filled.
        darkmode.get()!!.value = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    }
}
