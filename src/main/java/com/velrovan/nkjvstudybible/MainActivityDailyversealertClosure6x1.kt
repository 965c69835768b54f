/*
 * Builds the content of the daily verse popup: a close icon, a title, an image, the day's verse
 * text with its reference, and a Read button. The verse is found by asking the verse-of-the-day
 * view model for book, chapter and verse at the index returned by displayMaxTImeStam(), then
 * passing those values to the verse and Bible view models. Every view model comes through an
 * AtomicReference and must be set before composition. Clicks are handled by separate closure
 * classes that receive the shared open flag, the activity, the date and, for Read, the selection
 * states, list state and a coroutine scope.
 */
package com.velrovan.nkjvstudybible

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velrovan.nkjvstudybible.view.buttonWord
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.verse_of_the_day_viewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope

/**
 * Implementing the composable function type lets an instance be passed anywhere a composable
 * lambda is expected, with all its inputs fixed at construction.
 */
class MainActivityDailyversealertClosure6x1(
    private val verseviewmodels: AtomicReference<verse_viewModel?>,
    private val verseOfTheDay: AtomicReference<verse_of_the_day_viewModel?>,
    private val bibleViewModels: AtomicReference<BibleViewModel?>,
    private val open: AtomicReference<MutableState<Boolean>?>,
    private val mainActivity: MainActivity,
    private val currentDate: String,
    private val statuebarColor: Int,
    private val booknum: MutableState<Int>,
    private val chapernum: MutableState<Int>,
    private val versenum: MutableState<Int>,
    private val pagerStateforlazycolumn: LazyListState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.wrapContentSize(),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The box spans the full width so that TopEnd places the close icon at the right edge,
            // 15dp in from it.
            Box(modifier = Modifier.fillMaxWidth().padding(top = 10.dp, end = 15.dp)) {
                // The close click goes to a closure that receives the open flag, the activity and
                // the current date, so it can act on the popup's shared state.
                Icon(
                    painter = painterResource(id = R.drawable.cancel),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .buttonWord(stringResource(R.string.label_Close))
                        .clickable(onClick = MainActivityDailyversealertClosure6x1x1x1x1(open, mainActivity, currentDate))
                )
            }
            // The font size is the number in utils.textcontent, read as sp.
            Text(
                text = "Verse of the Day",
                modifier = Modifier.padding(top = 9.dp),
                color = Color.Black,
                fontSize = utils.textcontent.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Box(modifier = Modifier.fillMaxWidth()) {
                Image(
                    painter = painterResource(id = R.drawable.dailyversepopup),
                    contentDescription = null,
                    modifier = Modifier
                        .height(300.dp)
                        .width(270.dp)
                        .align(Alignment.Center)
                )
            }
            // The non-null assertion makes a missing view model throw a NullPointerException here,
            // so the references must be filled before the popup is shown.
            val verseOfTheday = verseOfTheDay.get()!!
            // The zero-based indexes go to getverse unchanged, and versenum is parsed from a
            // String, so non-numeric text throws NumberFormatException. Each lookup calls
            // displayMaxTImeStam() again, and all three use its result as the key.
            val dailyVerseText = verseviewmodels.get()!!.getverse(
                verseOfTheday.booknum(verseOfTheday.displayMaxTImeStam()),
                verseOfTheday.chapternum(verseOfTheday.displayMaxTImeStam()),
                Integer.parseInt(verseOfTheday.versenum(verseOfTheday.displayMaxTImeStam()))
            )
            Text(
                text = dailyVerseText,
                modifier = Modifier.padding(9.dp),
                color = Color.Black,
                textAlign = TextAlign.Center
            )
            // chapter and verse numbers are stored zero-based
            val dailyVerseReference = "-" + bibleViewModels.get()!!
                .getBookname(
                    verseOfTheday.booknum(verseOfTheday.displayMaxTImeStam())
                ) + " " + (verseOfTheday.chapternum(verseOfTheday.displayMaxTImeStam()) + 1) + ":" + (Integer.parseInt(
                verseOfTheday.versenum(verseOfTheday.displayMaxTImeStam())
            ) + 1)
            // Right-aligned across the full width, so the reference sits under the verse at the
            // right edge, 12dp in. For example, chapternum 2 and versenum "15" give "-<book name>
            // 3:16".
            Text(
                text = dailyVerseReference,
                modifier = Modifier.fillMaxWidth().padding(end = 12.dp),
                color = Color.Black,
                textAlign = TextAlign.End
            )
            // rememberCoroutineScope returns the same scope across recompositions, but a new
            // holder is made on each one, so each click closure it is given gets a filled
            // reference.
            val scopeRef = AtomicReference<CoroutineScope?>()
            scopeRef.set(rememberCoroutineScope())
            Box(modifier = Modifier.fillMaxWidth()) {
                // Read is handled by a closure that gets the book, chapter and verse states, the
                // list state and the scope, so it can change the selection and run coroutine work
                // on that list.
                Button(
                    onClick = MainActivityDailyversealertClosure6x1x1x3x1(
                        mainActivity,
                        verseOfTheDay,
                        booknum,
                        chapernum,
                        currentDate,
                        scopeRef,
                        versenum,
                        open,
                        pagerStateforlazycolumn
                    ),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(top = 8.dp, bottom = 10.dp),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(statuebarColor))
                ) {
                    Text(text = "Read")
                }
            }
        }
    }
}
