package com.velrovan.nkjvstudybible

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.verse_of_the_day_viewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel

@Composable
fun NotficationAlert(
    navController: NavController,
    mainActivity: MainActivity,
    booknum: String,
    chapernum: String,
    versenum: String,
    NOTIFICATIONTITTLE: String,
    NOTIFICATIONDEC: String,
    NOTIFICATIONDEEPLINK: String,
    notoficationAlert: MutableState<Boolean>,
    NOTIFICATIONTYPE: String,
    NOTIFICATIONIMAGE: String
) {
    val verseViewModel: verse_viewModel
    val bibleViewModel: BibleViewModel

    System.out.println(
        "Notifcation Ont time Click " + utils.sharedHelper.getBoolean(
            mainActivity,
            "onetime"
        )
    )


    if (utils.sharedHelper.getBoolean(mainActivity, "onetime")) {

        if (notoficationAlert.value) {

            val colorCode: Int
            if (utils.sharedHelper.getBoolean(
                    mainActivity,
                    utils.dark
                )
            ) {
                colorCode = Color.parseColor("#000000")
            } else {
                val theme = utils.sharedHelper.getString(
                    mainActivity,
                    utils.theme
                )
                if (theme.isNullOrEmpty()) {
                    colorCode = Color.parseColor("#3e54af")
                } else {
                    colorCode = Color.parseColor(
                        utils.sharedHelper.getString(
                            mainActivity,
                            utils.theme
                        )
                    )
                }
            }

            verseViewModel = ViewModelProvider(mainActivity).get(verse_viewModel::class.java)
            bibleViewModel = ViewModelProvider(mainActivity).get(BibleViewModel::class.java)


            val notificationopen = remember { mutableStateOf(false) }

            val notificationhandler = Handler(Looper.getMainLooper())

            var TXT_button = ""

            if (NOTIFICATIONTYPE == "2") {
                TXT_button = "Read Chapter"
            } else if (NOTIFICATIONTYPE == "4") {
                TXT_button = "View"
            }


            // The dialog only appears after a short delay
            notificationhandler.postDelayed(
                {
                    notificationopen.value = true
                }, 6000
            )


            if (notificationopen.value) {
                AlertDialog(
                    onDismissRequest = { notificationopen.value = false },
                    buttons =
                    {
                        Card(
                            modifier = Modifier
                                .wrapContentHeight()
                                .width(450.dp),
                            backgroundColor = androidx.compose.ui.graphics.Color.White,
                        )
                        {

                            NotficationAlertContent(
                                NOTIFICATIONTITTLE,
                                NOTIFICATIONIMAGE,
                                NOTIFICATIONTYPE,
                                verseViewModel,
                                booknum,
                                chapernum,
                                versenum,
                                bibleViewModel,
                                NOTIFICATIONDEC,
                                notificationopen,
                                mainActivity,
                                colorCode,
                                NOTIFICATIONDEEPLINK, navController,
                                TXT_button
                            )


                        }
                    },
                    shape = RoundedCornerShape(10.dp)
                )

            }


        }


    }


}


@Composable
fun dailyversealert(
    navController: NavController,
    mainActivity: MainActivity,
    booknum: MutableState<Int?>,
    chapernum: MutableState<Int?>,
    versenum: MutableState<Int?>,
    pagerStateforlazycolumn: LazyListState
) {


    val colorCode: Int
    if (utils.sharedHelper.getBoolean(
            mainActivity,
            utils.dark
        )
    ) {
        colorCode = Color.parseColor("#000000")
    } else {
        val theme = utils.sharedHelper.getString(
            mainActivity,
            utils.theme
        )
        if (theme.isNullOrEmpty()) {
            colorCode = Color.parseColor("#3e54af")
        } else {
            colorCode = Color.parseColor(
                utils.sharedHelper.getString(
                    mainActivity,
                    utils.theme
                )
            )
        }
    }

    val verseofthedayViewModel: verse_of_the_day_viewModel =
        ViewModelProvider(mainActivity).get(verse_of_the_day_viewModel::class.java)
    val verseViewModel: verse_viewModel = ViewModelProvider(mainActivity).get(verse_viewModel::class.java)
    val bibleViewModel: BibleViewModel = ViewModelProvider(mainActivity).get(BibleViewModel::class.java)
    val verseopen: MutableState<Boolean> = remember { mutableStateOf(false) }
    val currentDate = utils.CurrentDate()

    val context = LocalContext.current

    val daily_Verse_Months = utils.sharedHelper.getString(mainActivity, utils.DAILYVERSE_KEY)

    if (daily_Verse_Months.isNullOrEmpty()) {

        val handler = Handler(Looper.getMainLooper())

        // The dialog only appears after a short delay
        handler.postDelayed(
            {
                verseopen.value = true
            }, 9000
        )


        if (verseopen.value) {
            AlertDialog(
                onDismissRequest = {

                    verseopen.value = false
                    utils.sharedHelper.putString(
                        mainActivity,
                        utils.DAILYVERSE_KEY, currentDate
                    )


                },
                buttons =
                {
                    Card(
                        modifier = Modifier
                            .wrapContentHeight()
                            .width(450.dp),
                        backgroundColor = androidx.compose.ui.graphics.Color.White,
                    )
                    {


                        DailyVerseCardContent(
                            verseViewModel,
                            verseofthedayViewModel,
                            mainActivity, bibleViewModel, verseopen,
                            currentDate, colorCode, booknum,
                            chapernum, versenum, pagerStateforlazycolumn

                        )


                    }
                },

                shape = RoundedCornerShape(10.dp)
            )
        }


    } else {

        val countofdays = utils.getCountOfDays(
            utils.sharedHelper.getString(mainActivity, utils.DAILYVERSE_KEY),
            currentDate, "dd-MM-yyyy"
        )
        if (utils.solve_popup_intercation) {

            if (countofdays.toInt() >= 1) {

                val handler = Handler(Looper.getMainLooper())

                handler.postDelayed(
                    {
                        verseopen.value = true
                    }, 9000
                )


                if (verseopen.value) {
                    AlertDialog(
                        onDismissRequest = {

                            verseopen.value = false
                            utils.sharedHelper.putString(
                                mainActivity,
                                utils.DAILYVERSE_KEY, currentDate
                            )

                        },
                        buttons =
                        {
                            Card(
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .width(450.dp),
                                backgroundColor = androidx.compose.ui.graphics.Color.White,
                            )
                            {


                                DailyVerseCardCountContent(
                                    verseViewModel,
                                    verseofthedayViewModel, bibleViewModel,
                                    verseopen, mainActivity, currentDate
                                    , colorCode, booknum, chapernum, versenum, pagerStateforlazycolumn
                                )


                            }
                        },
                        shape = RoundedCornerShape(10.dp)
                    )
                }

            }

        }

    }


}


@Composable
fun alerttoast(
    startAnimation: MutableState<Boolean>
) {

    val colorCode: Int
    if (utils.sharedHelper.getBoolean(
            com.velrovan.nkjvstudybible.view.utils.activity!!,
            com.velrovan.nkjvstudybible.view.utils.dark
        )
    ) {
        colorCode = Color.parseColor("#000000")
    } else {
        val theme = com.velrovan.nkjvstudybible.view.utils.sharedHelper.getString(
            com.velrovan.nkjvstudybible.view.utils.activity!!,
            com.velrovan.nkjvstudybible.view.utils.theme
        )
        if (theme.isNullOrEmpty()) {
            colorCode = Color.parseColor("#3e54af")
        } else {
            colorCode = Color.parseColor(
                com.velrovan.nkjvstudybible.view.utils.sharedHelper.getString(
                    com.velrovan.nkjvstudybible.view.utils.activity!!,
                    com.velrovan.nkjvstudybible.view.utils.theme
                )
            )
        }
    }

    AnimatedVisibility(
        visible = startAnimation.value,
    ) {


        AlertDialog(
            onDismissRequest = {
                alerttoastDismiss()
            },
            buttons = { alerttoastText(colorCode, startAnimation) },
            shape = RoundedCornerShape(10.dp)
        )
    }
}
