/*
 * Draws the festival calendar: a month header with previous and next arrows, a Sunday-first
 * weekday row and a 42-cell day grid. It also has dialogs for writing a day's note, confirming its
 * deletion and showing today's festival. The shown month lives in a Calendar pinned to day 1, from
 * which the month name, year, starting weekday and last-day index are derived. Each change of year
 * reruns an effect that downloads that year's festivals into the local store and then looks up
 * today's festival. Notes and festivals are keyed by unpadded day, month and year strings, and
 * DayClick turns a tapped cell into such a day.
 */
package com.velrovan.nkjvstudybible.view

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.Entity.ApiEntity.calendar.festivalstorage
import com.velrovan.nkjvstudybible.Entity.roomEntity.calendar_note
import com.velrovan.nkjvstudybible.Entity.roomEntity.local_festival
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.view.verseeditor.quotesTopBar
import com.velrovan.nkjvstudybible.viewModel.Apiviewmodel_viewmodel.api_festival_viewmodel
import com.velrovan.nkjvstudybible.viewModel.calendar_note_viewModel
import com.velrovan.nkjvstudybible.viewModel.local_festival_srotage_viewmodel
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Image link of the festival last shown in the popup. It is top-level, so it outlives this screen
 * and keeps the same festival from popping up again when the screen is reopened or the year effect
 * reruns.
 */
var image: String? = null
/**
 * Decoded festival image, set before festivalPopup turns on; it is null when the download or
 * decoding failed.
 */
var bitmapForFestivalPopup: Bitmap? = null

@Composable
fun sample_calendar(mainActivity: MainActivity, navController: NavHostController) {
    // All three view models come from the activity's ViewModelProvider, so any screen of the same
    // activity gets the same instances.
    val festivalroomviewmodel = ViewModelProvider(mainActivity).get(local_festival_srotage_viewmodel::class.java)
    val calendarNote = ViewModelProvider(mainActivity).get(calendar_note_viewModel::class.java)
    val festivalviewmodel = ViewModelProvider(mainActivity).get(api_festival_viewmodel::class.java)
    val dark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    // Hex colour string for the Save button: black in dark mode, otherwise the stored theme
    // colour, which parseColor must be able to read.
    val theme = if (dark) "#000000"
    else utils.sharedHelper.getString(mainActivity, utils.theme)
    val cardColor = if (dark) Color.Black else Color.White
    val blackColor = if (dark) Color.White else Color.Black
    val monthlist = listOf("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec")
    val formatter12 = SimpleDateFormat("d-M-yyyy", Locale.ENGLISH)
    // "M" gives the month as 1 to 12 with no leading zero. This is the same form DayClick builds
    // from Calendar.MONTH + 1, so lookups and saves use matching keys.
    val monthNumber = SimpleDateFormat("M", Locale.ENGLISH)
    val currentDateFormat = SimpleDateFormat("dd", Locale.ENGLISH)
    val monthDate = SimpleDateFormat("MMMM", Locale.ENGLISH)
    val currentYearFormat = SimpleDateFormat("yyyy", Locale.ENGLISH)
    // Pinned to day 1 so DAY_OF_WEEK gives the weekday the month starts on (1 = Sunday to 7 =
    // Saturday), and so adding months never clamps an end-of-month day. changeMonth assigns a
    // modified clone rather than mutating this instance, so the state sees a new value.
    val calendar = remember { mutableStateOf(Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }) }
    val month = remember { mutableStateOf(monthDate.format(calendar.value.timeInMillis)) }
    // Year of the shown month. It is the key of the download effect, so going from December to the
    // next January starts a new fetch.
    val festivalYear = remember { mutableStateOf(calendar.value.get(Calendar.YEAR)) }
    val daystartwith = remember { mutableStateOf(calendar.value.get(Calendar.DAY_OF_WEEK)) }
    // index of the month's last day, as CalendarDayItem counts
    val days = remember { mutableStateOf(calendar.value.getActualMaximum(Calendar.DAY_OF_MONTH) - 1) }
    // Formatting the current time as d-M-yyyy and parsing it back drops the time of day, leaving
    // today at midnight in the default time zone.
    val currentDate = formatter12.parse(formatter12.format(System.currentTimeMillis()))!!
    val alertDisplayer = remember { mutableStateOf(false) }
    val deleteAlert = remember { mutableStateOf(false) }
    val festivalPopup = remember { mutableStateOf(false) }
    // Incremented after a download is stored, only to make this composable recompose.
    val festivalsLoaded = remember { mutableStateOf(0) }
    // Day of the month of the tapped cell, set by DayClick and used as the note key.
    val dater = remember { mutableStateOf(1) }
    val calendarNoter = remember { mutableStateOf("") }
    val calendarTitle = remember { mutableStateOf("") }
    // Reading the counter subscribes this composable to it. Each increment after a download
    // recomposes the screen, so the grid picks up the newly stored festivals.
    festivalsLoaded.value
    // Days with notes for the shown month and year, read again on every recomposition.
    val calValue = calendarNote.noteDays(monthNumber.format(calendar.value.timeInMillis), festivalYear.value.toString())

    // Moves the shown month by the given number of months
    val changeMonth = { step: Int ->
        val next = calendar.value.clone() as Calendar
        next.add(Calendar.MONTH, step)
        calendar.value = next
        month.value = monthDate.format(next.timeInMillis)
        festivalYear.value = next.get(Calendar.YEAR)
        daystartwith.value = next.get(Calendar.DAY_OF_WEEK)
        days.value = next.getActualMaximum(Calendar.DAY_OF_MONTH) - 1
    }

    // Runs on first composition and again whenever the shown year changes. A year change while a
    // download is pending cancels the wait, but the earlier callback still stores its festivals
    // when it arrives.
    LaunchedEffect(festivalYear.value) {
        // Offline, the fetch is skipped, and today's festival is looked up from whatever earlier
        // runs stored.
        if (checkForInternet(mainActivity)) {
            // Turns the callback into a suspension point: the lookup of today's festival waits
            // until the response or the failure has been handled.
            val stored = CompletableDeferred<Unit>()
            // The shown year is passed as a string between two fixed arguments, through the view
            // model to the festivals call.
            festivalviewmodel.getcalendarviewmode("41", festivalYear.value.toString(), "1")
                .enqueue(object : Callback<festivalstorage> {
                    override fun onResponse(call: Call<festivalstorage>, response: Response<festivalstorage>) {
                        try {
                            // Only a successful response whose result field is "1" is stored. A
                            // null body throws at the force-unwrap and lands in the catch, which
                            // only logs it.
                            if (response.isSuccessful && response.body()!!.result == "1") {
                                response.body()!!.data.forEach {
                                    // The check is by day, month and year, so a rerun for the same
                                    // year adds nothing, and only the first festival listed for a
                                    // date is kept.
                                    if (!festivalroomviewmodel.checkisthere(it.day, it.month, it.year)) {
                                        // Stored with id 0 and the festival's title and image
                                        // link.
                                        festivalroomviewmodel.insertFestival(
                                            local_festival(0, it.day, it.month, it.year, it.title, it.image)
                                        )
                                    }
                                }
                                festivalsLoaded.value++
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Completed after the try, so the waiting effect resumes even when storing
                        // threw.
                        stored.complete(Unit)
                    }

                    override fun onFailure(call: Call<festivalstorage>, t: Throwable) {
                        println("OnResponse Failure " + t.message)
                        // A failure also completes the wait; nothing is stored.
                        stored.complete(Unit)
                    }
                })
            stored.await()
        }
        // Today's festival, if any, is shown once in a popup with its downloaded image
        val today = Calendar.getInstance()
        // The month is Calendar.MONTH + 1, the same 1-based, unpadded form the note dialog uses
        // when it looks up a day's festival.
        val festival = festivalroomviewmodel.getFestival(
            today.get(Calendar.DAY_OF_MONTH).toString(),
            (today.get(Calendar.MONTH) + 1).toString(),
            today.get(Calendar.YEAR).toString()
        )
        // The popup opens only when today's image differs from the last one shown, so it appears
        // once per festival image rather than every time the effect runs.
        if (festival != null && image != festival.image) {
            image = festival.image
            // The download and decode run on the IO dispatcher. The effect then resumes in the
            // composition's context, where the popup flag is set.
            bitmapForFestivalPopup = withContext(Dispatchers.IO) {
                try {
                    URL(image).openStream().use { BitmapFactory.decodeStream(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
            // Set even when the bitmap is null, so the popup still opens after a failed download.
            festivalPopup.value = true
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(cardColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The same back action object is invoked by the BackHandler at the end, so the top bar
        // arrow and the system back button behave alike.
        quotesTopBar(mainActivity, mainActivity.resources.getString(R.string.festivalcalendar), onBack = DailyVerseDailyVerseClosure1x1x1x1(navController))
        // The header area is 250dp on tablets and 150dp otherwise, with different content for
        // each.
        Box(modifier = Modifier.fillMaxWidth().height(if (utils.isTabDevice(mainActivity)) 250.dp else 150.dp)) {
            if (utils.isTabDevice(mainActivity)) ComposableSingletonsCalendarKtClosure() else ComposableSingletonsCalendarKtClosure10()
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Previous-month arrow. Its label is aligned to the start edge so it stays on the
            // screen, and a tap moves back one month.
            Icon(
                painter = painterResource(R.drawable.leftarrow),
                contentDescription = "",
                modifier = Modifier.size(30.dp).buttonWord(stringResource(R.string.previous), Alignment.Start).clickable { changeMonth(-1) },
                tint = blackColor
            )
            // Month name from the English MMMM format plus the year, both refreshed by
            // changeMonth.
            Text(
                text = month.value + " " + festivalYear.value,
                color = blackColor,
                fontSize = utils.fontsizefortoppar.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular))
            )
            // Next-month arrow, with its label aligned to the end edge; a tap moves forward one
            // month, rolling the year after December.
            Icon(
                painter = painterResource(R.drawable.rightarrow),
                contentDescription = "",
                modifier = Modifier.size(30.dp).buttonWord(stringResource(R.string.label_next), Alignment.End).clickable { changeMonth(1) },
                tint = blackColor
            )
        }
        Row(modifier = Modifier.fillMaxWidth()) {
            // Sunday first, matching Calendar's DAY_OF_WEEK numbering; index 0, Sunday, is drawn
            // in red.
            listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat").forEachIndexed { index, day ->
                Text(
                    text = day,
                    modifier = Modifier.weight(1f),
                    color = if (index == 0) Color.Red else blackColor,
                    textAlign = TextAlign.Center,
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            }
        }
        // Seven fixed columns line up under the seven weekday labels above.
        LazyVerticalGrid(columns = GridCells.Fixed(7), modifier = Modifier.fillMaxWidth()) {
            // 42 cells make six weeks, enough for any month: a 31-day month starting on Saturday
            // needs 6 leading cells + 31 = 37.
            items(42) {
                // a day cell is wider than a phone's seventh of the screen: it overflows its column, centred
                Box(Modifier.wrapContentWidth(unbounded = true)) {
                // Every cell gets the same shared state and helpers; only the cell index passed to
                // CalendarDay differs.
                with(
                    CalendarDayItem(
                        daystartwith, monthlist, month, festivalYear, formatter12, cardColor, days,
                        festivalroomviewmodel, monthNumber, calendar, currentDateFormat, monthDate,
                        currentYearFormat, currentDate, calValue, alertDisplayer, dater, calendarNote,
                        calendarNoter, calendarTitle, blackColor
                    )
                ) { CalendarDay(it) }
                }
            }
        }
    }

    // The note dialog keys its lookups by the tapped day, the shown month as an unpadded number,
    // and the year.
    if (alertDisplayer.value) {
        val day = dater.value.toString()
        val monthNo = monthNumber.format(calendar.value.timeInMillis)
        val year = festivalYear.value.toString()
        // Read during composition; it decides whether Save updates or inserts, and whether Delete
        // is offered.
        val saved = calendarNote.getCalendarNote(day, monthNo, year)
        AlertDialog(
            onDismissRequest = { alertDisplayer.value = false },
            modifier = Modifier.width(300.dp), // within the platform's dialog width: the window is measured once, so no remeasure is left pending
            title = {
                Column {
                    Text(
                        text = dater.value.toString() + " " + month.value + " " + year,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                    // The day's festival title, if any, shows in red under the date.
                    festivalroomviewmodel.getFestival(day, monthNo, year)?.let {
                        Text(text = it.title, color = Color.Red, fontFamily = FontFamily(Font(R.font.regular)))
                    }
                }
            },
            text = {
                Column {
                    OutlinedTextField(
                        value = calendarTitle.value,
                        onValueChange = { calendarTitle.value = it },
                        placeholder = ComposableSingletonsCalendarKtClosure14.lambda7,
                        singleLine = true
                    )
                    OutlinedTextField(
                        value = calendarNoter.value,
                        onValueChange = { calendarNoter.value = it },
                        modifier = Modifier.padding(top = 10.dp).height(120.dp),
                        label = ComposableSingletonsCalendarKtClosure15.lambda8
                    )
                }
            },
            buttons = {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(10.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    // Delete appears only for a day that already has a note, and it opens a
                    // confirmation instead of deleting at once.
                    if (saved != null) {
                        OutlinedButton(
                            onClick = { deleteAlert.value = true },
                            content = ComposableSingletonsCalendarKtClosure2.lambda10
                        )
                    }
                    // Save writes the typed title and note under the same three keys, updating the
                    // existing row or inserting a new one with id 0, then closes the dialog.
                    OutlinedButton(
                        onClick = {
                            if (saved != null) {
                                calendarNote.updateCalendarNote(day, monthNo, year, calendarTitle.value, calendarNoter.value)
                            } else {
                                calendarNote.insertCalendarNote(
                                    calendar_note(0, day, monthNo, year, calendarTitle.value, calendarNoter.value)
                                )
                            }
                            alertDisplayer.value = false
                        },
                        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color(android.graphics.Color.parseColor(theme))),
                        content = ComposableSingletonsCalendarKtClosure16.lambda9
                    )
                    // Cancel closes without saving. The typed text stays in calendarTitle and
                    // calendarNoter until the next DayClick reloads them.
                    Button(
                        onClick = { alertDisplayer.value = false },
                        content = ComposableSingletonsCalendarKtClosure12.lambda5
                    )
                }
            }
        )
    }

    // Confirmation dialog, composed after the note dialog so it appears above it.
    if (deleteAlert.value) {
        AlertDialog(
            onDismissRequest = { deleteAlert.value = false },
            title = ComposableSingletonsCalendarKtClosure11.lambda4,
            text = {
                Text(mainActivity.resources.getString(R.string.delete_note), fontFamily = FontFamily(Font(R.font.regular)))
            },
            buttons = {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(10.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    OutlinedButton(
                        onClick = { deleteAlert.value = false },
                        content = ComposableSingletonsCalendarKtClosure3.lambda11
                    )
                    // Deletes by the tapped day, the shown month and the year, then closes both
                    // dialogs.
                    Button(
                        onClick = {
                            calendarNote.deleteCalendarNote(
                                dater.value.toString(),
                                monthNumber.format(calendar.value.timeInMillis),
                                festivalYear.value.toString()
                            )
                            deleteAlert.value = false
                            alertDisplayer.value = false
                        },
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Red),
                        content = ComposableSingletonsCalendarKtClosure4.lambda12
                    )
                }
            }
        )
    }

    // Today's festival popup, opened by the effect once the image download has finished.
    if (festivalPopup.value) {
        Dialog(onDismissRequest = { festivalPopup.value = false }) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Box(modifier = Modifier.size(300.dp)) {
                    ComposableSingletonsCalendarKtClosure6.lambda14()
                }
                Button(
                    onClick = { festivalPopup.value = false },
                    modifier = Modifier.padding(10.dp),
                    content = ComposableSingletonsCalendarKtClosure13.lambda6
                )
            }
        }
    }

    // System back runs the same action as the top bar arrow.
    BackHandler {
        DailyVerseDailyVerseClosure1x1x1x1(navController)()
    }
}

// Today's festival cell: a pulsing circle
@Composable
fun AnimatedCircle() {
    val transition = rememberInfiniteTransition()
    // The scale swings from 0.6 to 1 over 1000 ms and back again, forever.
    val scale by transition.animateFloat(
        initialValue = 0.6f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(1000), RepeatMode.Reverse)
    )
    Canvas(modifier = Modifier.fillMaxSize()) {
        // The radius is half the smaller side times the scale: in a 40 by 40 cell it swings
        // between 12 and 20.
        drawCircle(Color(android.graphics.Color.parseColor("#4285F4")), radius = size.minDimension / 2 * scale)
    }
}

// A tap on a day (festival, note or plain day): loads that day's note and opens the note dialog
internal class DayClick(
    private val alertDisplayer: MutableState<Boolean>,
    private val dater: MutableState<Int>,
    private val it: Int,
    private val daystartwith: MutableState<Int>,
    private val calendarNote: calendar_note_viewModel,
    private val month: MutableState<String>,
    private val festivalYear: MutableState<Int>,
    private val calendarNoter: MutableState<String>,
    private val calendarTitle: MutableState<String>
) : () -> Unit {
    /**
     * Fills the note fields before opening the dialog, so the dialog shows the chosen day's saved
     * text.
     */
    override fun invoke() {
        // Converts the cell index to a day of the month. The month's first day sits in cell
        // daystartwith - 1, so for a month starting on Wednesday (daystartwith 4), cell 3 gives 3
        // - 4 + 2 = 1 and cell 9 gives 7.
        dater.value = it - daystartwith.value + 2
        val monthCalendar = Calendar.getInstance()
        // Parsing the English month name gives a date in that month, and Calendar.MONTH is
        // 0-based, so 1 is added: "March" gives 2 + 1 = 3.
        monthCalendar.time = SimpleDateFormat("MMMM", Locale.ENGLISH).parse(month.value)!!
        val note = calendarNote.getCalendarNote(
            dater.value.toString(),
            (monthCalendar.get(Calendar.MONTH) + 1).toString(),
            festivalYear.value.toString()
        )
        // Missing notes give blanks, so text from a previously tapped day never carries over into
        // another day's dialog.
        calendarTitle.value = note?.title ?: ""
        calendarNoter.value = note?.note ?: ""
        // Opened last, after dater and both fields are set, so the dialog's first composition
        // already sees this day's values.
        alertDisplayer.value = true
    }
}
