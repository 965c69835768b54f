/*
 * Steps back to the previous chapter. It resets the stored text-to-speech verse position and loads
 * the first verse text for chapernum - 1. It then shows the progress and top indicators, launches
 * a scroll block, and decrements and saves the chapter. Last, it may show an interstitial, gated
 * by a timestamp stored under utils.AD_KEY. Every AtomicReference here is dereferenced with !!, so
 * each must already hold a value when invoke runs.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString

import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel

import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HomeLazyScrollViewClosure4x2x1x8x1x1x1(
    private val mainActivity: MainActivity,
    private val indexs: MutableState<Int>,
    private val text: MutableState<AnnotatedString>,
    private val verModel: AtomicReference<verse_viewModel?>,
    private val booknum: MutableState<Int>,
    private val chapernum: MutableState<Int>,
    private val progress: AtomicReference<MutableState<Boolean>?>,
    private val showtop: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val verseIndex: MutableState<Int>,
    private val loadinDialogAds: AtomicReference<MutableState<Boolean>?>,
    private val pagerStateforlazycolumn: LazyListState
) : () -> Unit {
    override fun invoke() {
        // Writing 0 and reading it back makes indexs hold whatever the stored verse position now
        // returns.
        utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse, 0);
        indexs.value = utils.sharedHelper.getInt(mainActivity, utils.tts_currentverse)
        // The verse is looked up with chapernum.value - 1 before chapernum itself is decremented,
        // so it fetches the chapter being moved to: with chapernum at 5 the lookup passes 4, and
        // chapernum then becomes 4.
        text.value = AnnotatedString(
            verModel.get()!!.getverse(
                booknum.value, chapernum.value - 1, 0
            )
        )
        progress.get()!!.value = true
        showtop.value = true
        // launch returns at once, so the chapter update below does not wait for the scroll block.
        coroutineScope.launch(block = HomeLazyScrollViewClosure4x2x1x8x1x1x1x1(pagerStateforlazycolumn))
        chapernum.value = chapernum.value - 1
        utils.sharedHelper.putInt(mainActivity, utils.chapternum, chapernum.value)
        verseIndex.value = 0
        // Interstitial is shown on first use, then only after the configured interval has passed
        if (utils.sharedHelper.getLong(mainActivity, utils.AD_KEY) == 0L) {
            intersitial(
                mainActivity, loadinDialogAds.get()!!
            )
            utils.sharedHelper.putLong(
                mainActivity, utils.AD_KEY, Calendar.getInstance().timeInMillis
            )
        } else {
            // Example: if R.string.Intertial parses to 5 and getDuration returns 7, the ad is
            // shown and the stored time is reset to now; at 3 nothing changes. toInt() throws if
            // that string is not a plain integer.
            if (getDuration(
                    Calendar.getInstance().timeInMillis, utils.sharedHelper.getLong(
                        mainActivity, utils.AD_KEY
                    )
                ) >= mainActivity.getString(R.string.Intertial).toInt()
            ) {
                intersitial(
                    mainActivity, loadinDialogAds.get()!!
                )
                utils.sharedHelper.putLong(
                    mainActivity, utils.AD_KEY, Calendar.getInstance().timeInMillis
                )
            }
        }
    }
}
