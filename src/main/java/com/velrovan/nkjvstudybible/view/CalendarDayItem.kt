/*
 * Draws one cell of a month calendar grid in Jetpack Compose. It turns the cell's grid index into
 * a day number and picks the cell's look from shared state. The caller supplies every formatter,
 * color, view model and MutableState holder through the constructor, then calls CalendarDay for
 * each index inside a lazy grid item. Each call first decides whether the cell falls before the
 * month, inside it or after it. Inside the month, the festival view model and the noted-day list
 * calValue choose one of three layouts. Days from currentDate onward get a click handler from
 * DayClick, and the cell matching today's formatted day, month and year gets its own fill.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.calendar_note_viewModel
import com.velrovan.nkjvstudybible.viewModel.local_festival_srotage_viewmodel
import java.text.SimpleDateFormat
import java.time.YearMonth
import java.util.Calendar
import java.util.Date

/**
 * Holds no state of its own, because every MutableState here belongs to the caller; reading a
 * value during CalendarDay makes the cell recompose when the caller changes it. daystartwith maps
 * a grid index to a day number (day = index - daystartwith + 2). days bounds the month's cells.
 * The first three characters of month must be an entry of monthlist. calValue holds the day
 * numbers drawn with the notes icon.
 */
internal class CalendarDayItem(
    private val daystartwith: MutableState<Int>,
    private val monthlist: List<String>,
    private val month: MutableState<String>,
    private val festivalYear: MutableState<Int>,
    private val formatter12: SimpleDateFormat,
    private val cardColor: Color,
    private val days: MutableState<Int>,
    private val festivalroomviewmodel: local_festival_srotage_viewmodel,
    private val monthNumber: SimpleDateFormat,
    private val calendar: MutableState<Calendar>,
    private val currentDateFormat: SimpleDateFormat,
    private val monthDate: SimpleDateFormat,
    private val currentYearFormat: SimpleDateFormat,
    private val currentDate: Date,
    private val calValue: List<Int>,
    private val alertDisplayer: MutableState<Boolean>,
    private val dater: MutableState<Int>,
    private val calendarNote: calendar_note_viewModel,
    private val calendarNoter: MutableState<String>,
    private val calendarTitle: MutableState<String>,
    private val blackColor: Color
) {
    /**
     * Extension on LazyGridItemScope, so it can only be called inside a lazy grid item, with this
     * CalendarDayItem in scope. it is the zero-based cell index. Example with daystartwith = 4 and
     * days = 30: cells 0 to 2 are leading, cell 3 is day 1 and cell 32 is day 30. Cell 33 yields
     * day 31, which the days check still keeps in the month branch, and cell 34 is the first
     * trailing cell.
     */
    @Composable
    fun LazyGridItemScope.CalendarDay(it: Int) {

        // Builds a day-month-year string for this cell and parses it with formatter12; the month
        // part is the position of month's three-letter prefix in monthlist plus one. The result is
        // computed for every cell, but only the current-month branches read it, to decide
        // clickability and gray text. If the prefix is not in monthlist, indexOf returns -1 and
        // the month part becomes 0.
        val date = formatter12.parse("${it - daystartwith.value + 2}-${
            monthlist.indexOf(
                month.value.subSequence(
                    0,
                    3
                )
            ) + 1
        }-${festivalYear.value}")
        // Cells before index daystartwith - 1 come before day 1 and show the previous month's
        // tail. The previous month's number is the prefix's zero-based monthlist index, so an
        // index of 2 selects month 2; index 0 maps to 12.
        if (daystartwith.value - 1 > it) {
            // Leading cells show the last days of the previous month
            Box(
                modifier = Modifier
                    .height(50.dp)
                    .width(40.dp)
                    .background(cardColor),
                Alignment.TopStart
            )
            {
                    // Shows previous-month length - daystartwith + it + 2, so the last leading
                    // cell shows that month's last day. Example: length 31 and daystartwith 4 give
                    // 29, 30 and 31 in cells 0, 1 and 2. Index 0 measures month 12 of festivalYear
                    // itself, which has 31 days in any year. YearMonth.of throws for a month
                    // outside 1 to 12, and substring throws for text shorter than three
                    // characters.
                    Text(
                        "${
                            YearMonth.of(
                                festivalYear.value,
                                if (monthlist.indexOf(month.value.substring(0, 3)) == 0) 12
                                else monthlist.indexOf(month.value.substring(0, 3))
                            ).lengthOfMonth() - daystartwith.value + it + 2
                        }",
                        modifier = Modifier
                            .padding(5.dp)
                            .align(Alignment.Center),
                        color = Color(
                            android.graphics.Color.parseColor("#d1cfcf")
                        ),
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
        }
            }

        else {
            // Compares day number minus one with days, so cells whose day number is at most days +
            // 1 take the in-month layouts. Larger numbers fall to the trailing branch at the end.
            if (days.value >= it - daystartwith.value + 2 - 1) {

                // Festival lookup receives the day as text, the month formatted from the calendar
                // state rather than from month, and the year as text. A festival takes precedence:
                // a noted day reaches the note branch only when this returns false. In all three
                // in-month layouts, clickable is enabled only when the parsed date is not before
                // currentDate. Its handler is the value DayClick returns, evaluated with the raw
                // index and daystartwith each time this cell composes.
                if (festivalroomviewmodel.checkisthere(
                        (it - daystartwith.value + 2).toString(),
                        monthNumber.format(calendar.value.timeInMillis),
                        festivalYear.value.toString()
                    )
                ) {
                    // Day with a festival
                    Box(modifier = Modifier

                        .padding(start = 25.dp, top = 0.dp, end = 25.dp, bottom = 16.dp)
                        .clip(
                            RoundedCornerShape(
                                17.dp
                            )
                        )
                        .height(48.dp)
                        .width(40.dp)
                        .border(
                            BorderStroke(
                                2.dp,
                                if (currentDateFormat.format(System.currentTimeMillis())
                                        .toInt() == (it - daystartwith.value + 2) &&
                                    monthDate.format(System.currentTimeMillis()) == month.value &&
                                    festivalYear.value == currentYearFormat.format(System.currentTimeMillis())
                                        .toInt()
                                ) Color.White
                                else Color(android.graphics.Color.parseColor("#3CF9FE"))
                            ), RoundedCornerShape(16.dp)
                        )
                        .clickable(
                            enabled = date.time >= currentDate.time,
                            onClick = DayClick(
                                alertDisplayer = alertDisplayer,
                                dater = dater,
                                it = it,
                                daystartwith = daystartwith,
                                calendarNote = calendarNote,
                                month = month,
                                festivalYear = festivalYear,
                                calendarNoter = calendarNoter,
                                calendarTitle = calendarTitle
                            )
                        )
                        .background(
                            if (currentDateFormat.format(System.currentTimeMillis())
                                    .toInt() == (it - daystartwith.value + 2) &&
                                monthDate.format(System.currentTimeMillis()) == month.value &&
                                festivalYear.value == currentYearFormat.format(System.currentTimeMillis())
                                    .toInt()
                            ) Color.White
                            else if (calValue.contains(it - daystartwith.value + 2)) {
                                // A noted festival day gets a white fill, and so does today's
                                // festival cell above; only today's cell also gets a white border
                                // instead of #3CF9FE.
                                Color.White
                            } else {
                                // Reached only when neither today nor a noted day matched above,
                                // so these repeated tests fail the same way and the fill ends as
                                // cardColor.
                                if (currentDateFormat.format(System.currentTimeMillis())
                                        .toInt() == (it - daystartwith.value + 2) &&
                                    monthDate.format(System.currentTimeMillis()) == month.value &&
                                    festivalYear.value == currentYearFormat.format(System.currentTimeMillis())
                                        .toInt()
                                ) Color(android.graphics.Color.parseColor("#4285F4"))
                                else if (calValue.contains(it - daystartwith.value + 2)) {
                                    Color(android.graphics.Color.parseColor("#4285F4"))
                                } else cardColor
                            }
                        ), Alignment.TopStart) {
                        // Today test used throughout: currentDateFormat and currentYearFormat of
                        // the system time must give plain digits, because toInt throws otherwise.
                        // monthDate's output must equal month.value exactly. Here a full-size card
                        // holding AnimatedCircle comes first, so the icons and number drawn after
                        // it sit on top in the Box.
                        if (currentDateFormat.format(System.currentTimeMillis())
                                .toInt() == (it - daystartwith.value + 2) &&
                            monthDate.format(System.currentTimeMillis()) == month.value &&
                            festivalYear.value == currentYearFormat.format(System.currentTimeMillis())
                                .toInt()
                        ) {
                            Card(
                                modifier = Modifier.fillMaxSize()
                            ) {

                                AnimatedCircle()
                            }
                            // The festival icon is tinted with blackColor here, while the noted
                            // case below tints it LightGray or Black by date.
                            Image(
                                painterResource(id = R.drawable.festival),
                                contentDescription = null,
                                Modifier
                                    .align(Alignment.TopStart)
                                    .padding(6.dp),
                                colorFilter = ColorFilter.tint(blackColor)
                            )

                            // Today's cell can carry both markers: the notes icon is added at the
                            // top end when calValue also lists this day.
                            if (calValue.contains(it - daystartwith.value + 2)) {

                                Image(
                                    painterResource(id = R.drawable.notes),
                                    contentDescription = null,
                                    Modifier
                                        .align(Alignment.TopEnd)
                                        .padding(6.dp)
                                )
                            }
                            // Number color: LightGray when the parsed date is before currentDate,
                            // White when it equals currentDate to the millisecond, blackColor
                            // otherwise. The same three-way rule recurs in every in-month layout
                            // below, with Black or Gray in place of blackColor in some of them.
                            Text(
                                "${it - daystartwith.value + 2}",
                                modifier = Modifier
                                    .padding(5.dp)
                                    .align(Alignment.Center),
                                color = if (date.time < currentDate.time) {
                                    Color.LightGray
                                } else {
                                    // Any later date that is not exactly equal falls through to
                                    // blackColor.
                                    if (date.time == currentDate.time) {
                                        Color.White
                                    } else blackColor
                                },
                                fontFamily = FontFamily(Font(R.font.regular)),
                                textAlign = TextAlign.Center
                            )
                        } else if (calValue.contains(it - daystartwith.value + 2)) {
                            // Noted festival day that is not today: festival icon at top start,
                            // tinted LightGray for past dates and Black otherwise, plus the notes
                            // icon at top end.
                            Image(
                                painterResource(id = R.drawable.festival),
                                contentDescription = null,
                                Modifier
                                    .align(Alignment.TopStart)
                                    .padding(6.dp),
                                colorFilter = ColorFilter.tint(
                                    if (date.time < currentDate.time) {
                                        Color.LightGray
                                    } else Color.Black
                                )
                            )

                            Image(
                                painterResource(id = R.drawable.notes),
                                contentDescription = null,
                                Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(6.dp)
                            )
                            // Future dates use fixed Black rather than blackColor, the same
                            // pairing as the icon tint above, drawn on the white fill this case
                            // gets.
                            Text(
                                "${it - daystartwith.value + 2}",
                                modifier = Modifier
                                    .padding(5.dp)
                                    .align(Alignment.Center),
                                color = if (date.time < currentDate.time) {
                                    Color.LightGray
                                } else {
                                    if (date.time == currentDate.time) {
                                        Color.White
                                    } else Color.Black
                                },
                                fontFamily = FontFamily(Font(R.font.regular)),
                                textAlign = TextAlign.Center
                            )
                        } else {
                            // Festival day that is neither today nor noted: only the festival
                            // icon, tinted LightGray before currentDate and blackColor after.
                            Image(
                                painterResource(id = R.drawable.festival),
                                contentDescription = null,
                                Modifier
                                    .align(Alignment.TopStart)
                                    .padding(6.dp),
                                colorFilter = ColorFilter.tint(
                                    if (date.time < currentDate.time) {
                                        Color.LightGray
                                    } else blackColor
                                )
                            )
                            // On the cardColor fill the number follows the caller's blackColor,
                            // like the icon above, except for past dates, which turn LightGray.
                            Text(
                                "${it - daystartwith.value + 2}",
                                modifier = Modifier
                                    .padding(5.dp)
                                    .align(Alignment.Center),
                                color = if (date.time < currentDate.time) {
                                    Color.LightGray
                                } else {
                                    if (date.time == currentDate.time) {
                                        Color.White
                                    } else blackColor
                                },
                                fontFamily = FontFamily(Font(R.font.regular)),
                                textAlign = TextAlign.Center
                            )
                        }
                    }


                }
                else if (calValue.contains(it - daystartwith.value + 2)) {
                    // Day with a saved note
                    Box(modifier = Modifier
                        .padding(start = 25.dp, top = 0.dp, end = 25.dp, bottom = 16.dp)
                        .clip(
                            RoundedCornerShape(
                                17.dp
                            )
                        )
                        .height(48.dp)
                        .width(40.dp)
                        .clickable(
                            enabled = date.time >= currentDate.time,

                            onClick = DayClick(
                                alertDisplayer = alertDisplayer,
                                dater = dater,
                                it = it,
                                daystartwith = daystartwith,
                                calendarNote = calendarNote,
                                month = month,
                                festivalYear = festivalYear,
                                calendarNoter = calendarNoter,
                                calendarTitle = calendarTitle

                            )
                        )
                        .background(
                            Color(
                                if (currentDateFormat.format(System.currentTimeMillis())
                                        .toInt() == (it - daystartwith.value + 2) &&
                                    monthDate.format(System.currentTimeMillis()) == month.value &&
                                    festivalYear.value == currentYearFormat.format(System.currentTimeMillis())
                                        .toInt()
                                ) android.graphics.Color.parseColor("#4285F4")
                                else android.graphics.Color.parseColor("#FDEED0")

                            )
                        ), Alignment.TopStart) {
                        // Note branch, today's cell, which has the #4285F4 fill from the
                        // background above. The festival store is asked again here; if it reports
                        // this day, the festival icon is added at top start without a tint.
                        if (currentDateFormat.format(System.currentTimeMillis())
                                .toInt() == it - daystartwith.value + 2 &&
                            monthDate.format(System.currentTimeMillis()) == month.value &&
                            festivalYear.value == currentYearFormat.format(System.currentTimeMillis())
                                .toInt()
                        ) {
                            if (festivalroomviewmodel.checkisthere(
                                    (it - daystartwith.value + 2).toString(),
                                    monthNumber.format(calendar.value.timeInMillis),
                                    festivalYear.value.toString()
                                )
                            ) {
                                Image(
                                    painterResource(id = R.drawable.festival),
                                    contentDescription = null,
                                    Modifier
                                        .align(Alignment.TopStart)
                                        .padding(6.dp)
                                )
                            }
                            // Both sub-cases of the note branch draw the notes icon at top end.
                            Image(
                                painterResource(id = R.drawable.notes),
                                contentDescription = null,
                                Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(6.dp)
                            )



                            // For a future date this layout uses Gray rather than blackColor; past
                            // and exact-equal dates follow the usual LightGray and White.
                            Text(
                                "${it - daystartwith.value + 2}",
                                modifier = Modifier
                                    .padding(5.dp)
                                    .align(Alignment.Center),
                                color = if (date.time < currentDate.time) {
                                    Color.LightGray
                                } else {
                                    if (date.time == currentDate.time) {
                                        Color.White
                                    } else Color.Gray
                                },
                                fontFamily = FontFamily(Font(R.font.regular)),
                                textAlign = TextAlign.Center
                            )


                        } else {
                            // Noted day that is not today: #FDEED0 fill, notes icon and no
                            // festival icon.
                            Image(
                                painterResource(id = R.drawable.notes),
                                contentDescription = null,
                                Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(6.dp)
                            )

                            // The column test uses the raw grid index, not the day number, so
                            // cells 0, 7, 14 and so on qualify. They show Red, or #ffb8cd once the
                            // date is past. Cells elsewhere use LightGray, White or Black by date.
                            Text(
                                "${it - daystartwith.value + 2}",
                                modifier = Modifier
                                    .padding(5.dp)
                                    .align(Alignment.Center),
                                color = if (it == 0 || it % 7 == 0) {
                                    // Because the column test runs first, a qualifying cell never
                                    // takes the White used for an exact currentDate match.
                                    if (date.time < currentDate.time) {
                                        Color(android.graphics.Color.parseColor("#ffb8cd"))
                                    } else Color.Red
                                } else if (date.time < currentDate.time) {
                                    Color.LightGray
                                } else {
                                    if (date.time == currentDate.time) {
                                        Color.White
                                    } else Color.Black
                                },
                                fontFamily = FontFamily(Font(R.font.regular)),
                                textAlign = TextAlign.Center
                            )


                        }
                    }

                } else {
                    // Plain day of the current month; weekly column in red
                    Box(modifier = Modifier
                        .padding(start = 25.dp, top = 0.dp, end = 25.dp, bottom = 16.dp)
                        .padding()
                        .clip(
                            RoundedCornerShape(
                                17.dp
                            )
                        )
                        .height(48.dp)
                        .width(40.dp)
                        .clickable(
                            enabled = date.time >= currentDate.time,

                            onClick = DayClick(
                                alertDisplayer = alertDisplayer,
                                dater = dater,
                                it = it,
                                daystartwith = daystartwith,
                                calendarNote = calendarNote,
                                month = month,
                                festivalYear = festivalYear,
                                calendarNoter = calendarNoter,
                                calendarTitle = calendarTitle
                            )
                        )
                        .background(
                            if (currentDateFormat.format(System.currentTimeMillis())
                                    .toInt() == (it - daystartwith.value + 2) &&
                                monthDate.format(System.currentTimeMillis()) == month.value &&
                                festivalYear.value == currentYearFormat.format(System.currentTimeMillis())
                                    .toInt()
                            ) Color(android.graphics.Color.parseColor("#4285F4"))
                            else cardColor
                        ), Alignment.TopStart) {
                        // Plain day with no festival and no note: fill #4285F4 for today and
                        // cardColor otherwise, with no icons. Text follows the same index-column
                        // rule as the note branch, with blackColor for future days in other
                        // columns. A column cell that is today still gets Red text, not White.
                        Text(
                            "${it - daystartwith.value + 2}",
                            modifier = Modifier
                                .padding(5.dp)
                                .align(Alignment.Center),
                            color = if (it == 0 || it % 7 == 0) {
                                // Past days in this column use #ffb8cd instead of LightGray.
                                if (date.time < currentDate.time) {
                                    Color(android.graphics.Color.parseColor("#ffb8cd"))
                                } else Color.Red
                            } else if (date.time < currentDate.time) {
                                Color.LightGray
                            } else {
                                if (date.time == currentDate.time) {
                                    Color.White
                                } else blackColor
                            },
                            fontFamily = FontFamily(Font(R.font.regular)),
                            textAlign = TextAlign.Center
                        )



                    }
                }


            } else {
                // Trailing cells show the first days of the next month
                Box(
                    modifier = Modifier
                        .height(50.dp)
                        .width(40.dp)
                        .background(color = cardColor),
                    Alignment.TopStart
                )
                {
                        // Shows day number - 1 - days. Example: days 30 and daystartwith 4: cell
                        // 34 has day number 32 and shows 1, and cell 35 shows 2. Trailing cells,
                        // like leading ones, have no click handler and a fixed #d1cfcf text color.
                        Text(
                            "${it - daystartwith.value + 1 - days.value}",
                            modifier = Modifier
                                .padding(5.dp)
                                .align(Alignment.Center),
                            color = Color(
                                android.graphics.Color.parseColor("#d1cfcf")
                            ),
                            fontFamily = FontFamily(Font(R.font.regular)),
                            textAlign = TextAlign.Center
                        )

                }
            }
        }
    }
}
