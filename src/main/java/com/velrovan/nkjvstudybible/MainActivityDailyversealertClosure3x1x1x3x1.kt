package com.velrovan.nkjvstudybible

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.viewModel.verse_of_the_day_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

internal class MainActivityDailyversealertClosure3x1x1x3x1(
    private val mainActivity: MainActivity,
    private val verseOfTheDay: AtomicReference<verse_of_the_day_viewModel?>,
    private val booknum: MutableState<Int>,
    private val chapernum: MutableState<Int>,
    private val currentDate: String,
    private val scope: AtomicReference<CoroutineScope?>,
    private val versenum: MutableState<Int>,
    private val open: AtomicReference<MutableState<Boolean>?>,
    private val pagerStateforlazycolumn: LazyListState
) : Function0<Unit> {
    override fun invoke() {
        utils.sharedHelper
            .putInt(
                mainActivity,
                utils.booknum_key,
                verseOfTheDay.get()!!.booknum(verseOfTheDay.get()!!.displayMaxTImeStam())
            )
        utils.sharedHelper
            .putInt(
                mainActivity,
                utils.chapternum,
                verseOfTheDay.get()!!.chapternum(verseOfTheDay.get()!!.displayMaxTImeStam())
            )
        booknum.value = utils.sharedHelper
            .getInt(mainActivity, utils.booknum_key)
        chapernum.value =
            utils.sharedHelper.getInt(mainActivity, utils.chapternum)
        utils.libearyChapterNo = chapernum.value

        utils.sharedHelper
            .putString(mainActivity, utils.DAILYVERSE_KEY, currentDate)


        // Scroll the list to the verse of the day
        scope.get()!!.launch(block = MainActivityDailyversealertClosure3x1x1x3x1x1(pagerStateforlazycolumn, verseOfTheDay))
        versenum.value = verseOfTheDay.get()!!.versenum(verseOfTheDay.get()!!.displayMaxTImeStam()).toInt()
        println("verseindexis " +verseOfTheDay.get()!!.versenum(verseOfTheDay.get()!!.displayMaxTImeStam()))
        open.get()!!.value=false
        utils.sharedHelper
            .putString(mainActivity, utils.DAILYVERSE_KEY, currentDate)
    }
}
