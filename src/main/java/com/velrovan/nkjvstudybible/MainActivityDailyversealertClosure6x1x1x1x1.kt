/*
 * Dismiss action for the daily verse alert: it sets the alert's open state to false, then saves
 * currentDate under DAILYVERSE_KEY through the shared helper.
 */
package com.velrovan.nkjvstudybible

import androidx.compose.runtime.MutableState
import com.velrovan.nkjvstudybible.view.utils
import java.util.concurrent.atomic.AtomicReference

internal class MainActivityDailyversealertClosure6x1x1x1x1(
    private val open: AtomicReference<MutableState<Boolean>?>,
    private val mainActivity: MainActivity,
    private val currentDate: String) : Function0<Unit> {
    override fun invoke() {
        // The !! throws if the reference is still null, and the date is then never saved.
        open.get()!!.value= false
        utils.sharedHelper
            .putString(mainActivity, utils.DAILYVERSE_KEY, currentDate)

    }
}
