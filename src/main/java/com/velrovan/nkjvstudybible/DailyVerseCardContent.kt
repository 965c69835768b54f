/*
 * Builds the contents of the verse-of-the-day dialog as one centered column: a close icon, a
 * title, an illustration, the verse text, its reference and an action button. The verse is located
 * by passing displayMaxTImeStam() to verseOfTheDay's booknum, chapternum and versenum. Those three
 * values both fetch the text through verseviewmodels.getverse and form the reference under it. The
 * close icon calls dismissDailyVerseAlert and the button calls buttonDailyVerseAction. Both
 * receive open and currentDate, and the button also receives the position state holders and the
 * list state.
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
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.velrovan.nkjvstudybible.view.buttonWord
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.verse_of_the_day_viewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel

import kotlinx.coroutines.CoroutineScope

/**
 * booknum, chapernum, versenum and pagerStateforlazycolumn are not read here; they are only
 * forwarded to buttonDailyVerseAction. statuebarColor is an Int colour used for the button
 * background.
 */
@Composable
fun DailyVerseCardContent(
    verseviewmodels: verse_viewModel,
    verseOfTheDay: verse_of_the_day_viewModel,
    mainActivity: MainActivity,
    bibleViewModels: BibleViewModel,
    open: MutableState<Boolean>,
    currentDate: String,
    statuebarColor: Int,
    booknum: MutableState<Int>,
    chapernum: MutableState<Int>,
    versenum: MutableState<Int>,
    pagerStateforlazycolumn: LazyListState
) {
    Column(
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Box spans the full width so the icon aligned to TopEnd sits at the right edge, inset
        // by the 15dp end padding.
        Box(
            Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, end = 15.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Icon(
                painter = painterResource(id = R.drawable.cancel),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .buttonWord(stringResource(R.string.label_Close))
                    .clickable {
                        // The dismissal receives open and currentDate, so closing needs no state
                        // from this composable beyond those arguments.
                        dismissDailyVerseAlert(open,mainActivity,currentDate)
                    }
            )
        }
        // The font size comes from utils.textcontent, read as sp so it follows the user's system
        // font scaling.
        Text(
            "Verse of the Day",
            modifier = Modifier.padding(top = 9.dp),
            color = Color.Black,
            fontSize = utils.textcontent.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {

            Image(
                painter = painterResource(id = R.drawable.dailyversepopup),
                contentDescription = null,
                modifier = Modifier
                    .height(300.dp)
                    .width(270.dp)
                    .align(Alignment.Center)
            )
        }
        // Each index is looked up again by calling displayMaxTImeStam(). The verse number is
        // converted with toInt() before it is passed to getverse, while book and chapter are
        // passed as returned.
        Text(
            verseviewmodels.getverse(
                verseOfTheDay.booknum(verseOfTheDay.displayMaxTImeStam()),
                verseOfTheDay.chapternum(verseOfTheDay.displayMaxTImeStam()),
                verseOfTheDay.versenum(verseOfTheDay.displayMaxTImeStam()).toInt()
            ),
            modifier = Modifier.padding(9.dp),
            color = Color.Black,
            fontFamily = FontFamily(Font(R.font.regular)),
            textAlign = TextAlign.Center,
            style = TextStyle(textDirection = if (mainActivity.getString(R.string.isarabic)=="true") {
                TextDirection.Rtl
            } else {
                TextDirection.Ltr
            })

        )

        // Chapter and verse are shown with 1 added and the book number is not. For example, a
        // chapternum of 2 and a versenum of 15 display as "3:16".
        Text(
            "-" + bibleViewModels.getBookname(
                verseOfTheDay.booknum(verseOfTheDay.displayMaxTImeStam())
            ) + " " + (verseOfTheDay.chapternum(verseOfTheDay.displayMaxTImeStam()) + 1) + ":" + (verseOfTheDay.versenum(verseOfTheDay.displayMaxTImeStam()).toInt() + 1),
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 12.dp),
            color = Color.Black,
            fontFamily = FontFamily(Font(R.font.regular)),
            textAlign = TextAlign.End
        )

        // The scope survives recomposition and is cancelled when this content leaves the
        // composition. Any work buttonDailyVerseAction launches in it ends with the dialog.
        val coroutineScope: CoroutineScope = rememberCoroutineScope()

        Box (modifier= Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart){
            // Color(statuebarColor) reads the Int as a packed ARGB value. The label is supplied by
            // dailyVerseButtonLabel.
            Button(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(top = 8.dp, bottom = 10.dp),
                onClick = {
                    buttonDailyVerseAction(
                        mainActivity,
                        verseOfTheDay,
                        booknum,
                        chapernum,
                        currentDate,
                        coroutineScope,
                        versenum, open,
                        pagerStateforlazycolumn = pagerStateforlazycolumn
                    )
                },
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(
                    Color(statuebarColor)
                ),
                content = {
                    dailyVerseButtonLabel()
                }
            )


        }
    }
}
