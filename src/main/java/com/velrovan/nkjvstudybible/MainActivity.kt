/*
 * Builds the main Activity and three Compose popups: one for a push notification, one for the
 * daily verse and one for an alert message. onCreate sets the "onetime" flag in utils.sharedHelper
 * from the launch intent and then composes navigation and NotficationAlert. NotficationAlert reads
 * that flag, waits 6 seconds and shows NotficationAlertContent, whose buttons clear the flag and
 * either open a chapter or follow a deep link. dailyversealert compares the date stored under
 * utils.DAILYVERSE_KEY with today to decide whether to show the verse popup, and every way of
 * closing that popup stores today's date. utils.activity must be set in onCreate before alerttoast
 * composes, because alerttoast reads its theme through that reference.
 */
package com.velrovan.nkjvstudybible

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import coil.compose.rememberAsyncImagePainter
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.navigation.SetUpNavigation
import com.velrovan.nkjvstudybible.view.DailyNotificationCall
import com.velrovan.nkjvstudybible.view.EditImageViewModel
import com.velrovan.nkjvstudybible.view.buttonWord
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.verse_of_the_day_viewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import java.util.concurrent.atomic.AtomicReference

/**
 * Shows the push popup only while both the stored "onetime" flag and notoficationAlert are true.
 * The string arguments come from intent extras converted with toString(), so a missing extra
 * arrives as the text "null" rather than as null.
 */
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
    // These vals have no initializer, which Kotlin allows because each one is assigned exactly
    // once, and only inside the branch that uses it.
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

            // Dark mode always gives black. Otherwise the stored theme string is used, or the
            // default blue when none is stored. A stored theme must be a form that
            // Color.parseColor accepts, such as "#RRGGBB", or parseColor throws
            // IllegalArgumentException.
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

            // ViewModelProvider is scoped to the activity, so these are the same view model
            // instances as those of any other screen that uses the activity as owner.
            verseViewModel = ViewModelProvider(mainActivity).get(verse_viewModel::class.java)
            bibleViewModel = ViewModelProvider(mainActivity).get(BibleViewModel::class.java)


            // notificationopen is remembered, so it keeps its value across recompositions. It is
            // separate from notoficationAlert, which decides only whether this branch runs at all.
            val notificationopen = remember { mutableStateOf(false) }

            val notificationhandler = Handler(Looper.getMainLooper())

            // The label is "Read Chapter" for type "2" and "View" for type "4". Any other type
            // leaves it empty, which gives a button with no text.
            var TXT_button = ""

            if (NOTIFICATIONTYPE == "2") {
                TXT_button = "Read Chapter"
            } else if (NOTIFICATIONTYPE == "4") {
                TXT_button = "View"
            }


            // The dialog only appears after a short delay, once
            remember {
                notificationhandler.postDelayed(
                    {
                        notificationopen.value = true
                    }, 6000
                )
            }


            if (notificationopen.value) {
                // Tapping outside only hides the dialog for this composition and leaves "onetime"
                // unchanged. The close icon and the action button also clear that flag.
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


/**
 * Shows the verse-of-the-day popup after 9000 ms. It appears on the first run, when no date is
 * stored, and later only when utils.solve_popup_intercation is true and at least one day has
 * passed since the stored date. Each close path stores today's date, which holds the popup back
 * until the next day.
 */
@Composable
fun dailyversealert(
    navController: NavController,
    mainActivity: MainActivity,
    booknum: MutableState<Int>,
    chapernum: MutableState<Int>,
    verseIndex: MutableState<Int>,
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
    // currentDate is compared with the stored date using the pattern "dd-MM-yyyy", so both values
    // must be in that form.
    val currentDate = utils.CurrentDate()

    val daily_Verse_Months = utils.sharedHelper.getString(mainActivity, utils.DAILYVERSE_KEY)

    if (daily_Verse_Months.isNullOrEmpty()) {

        // This post is not wrapped in remember, so every composition of this branch schedules
        // another flip of verseopen to true.
        val handler = Handler(Looper.getMainLooper())

        // The dialog only appears after a short delay
        handler.postDelayed(
            {
                verseopen.value = true
            }, 9000
        )


        if (verseopen.value) {
            // Storing today's date here moves later launches into the else branch, where the day
            // count is 0 until the date changes.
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


                        // The shared book, chapter and verse states and the list state are passed
                        // down, so the card can move the reader to the verse of the day.
                        DailyVerseCardContent(
                            verseViewModel,
                            verseofthedayViewModel,
                            mainActivity, bibleViewModel, verseopen,
                            currentDate, colorCode, booknum,
                            chapernum, verseIndex, pagerStateforlazycolumn

                        )


                    }
                },

                shape = RoundedCornerShape(10.dp)
            )
        }


    } else {

        // Counts the days between the stored date and today with the same "dd-MM-yyyy" pattern;
        // the result is then converted with toInt.
        val countofdays = utils.getCountOfDays(
            utils.sharedHelper.getString(mainActivity, utils.DAILYVERSE_KEY),
            currentDate, "dd-MM-yyyy"
        )
        // Unlike the first-run branch, a repeat showing also needs this global flag to be true.
        if (utils.solve_popup_intercation) {

            // If the stored date is yesterday, the count is 1 and the popup is scheduled. If it is
            // today, the count is 0 and nothing is drawn.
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


                                // The view models and the open state are wrapped in
                                // AtomicReference, and the function this call returns is invoked
                                // at once to draw the card content.
                                MainActivityDailyversealertClosure6x1(
                                    AtomicReference(verseViewModel),
                                    AtomicReference(verseofthedayViewModel), AtomicReference(bibleViewModel),
                                    AtomicReference(verseopen), mainActivity, currentDate
                                    , colorCode, booknum, chapernum, verseIndex, pagerStateforlazycolumn
                                )()


                            }
                        },
                        shape = RoundedCornerShape(10.dp)
                    )
                }

            }

        }

    }


}


/**
 * Shows utils.ALERTCONTENT in a dialog, with an animation, while startAnimation is true. The theme
 * lookup uses utils.activity!!, so it throws NullPointerException unless MainActivity.onCreate has
 * already assigned that reference.
 */
@Composable
fun alerttoast(
    startAnimation: MutableState<Boolean>
) {

    val colorCode: Int
    if (utils.sharedHelper.getBoolean(
            utils.activity!!,
            utils.dark
        )
    ) {
        colorCode = Color.parseColor("#000000")
    } else {
        val theme = utils.sharedHelper.getString(
            utils.activity!!,
            utils.theme
        )
        if (theme.isNullOrEmpty()) {
            colorCode = Color.parseColor("#3e54af")
        } else {
            colorCode = Color.parseColor(
                utils.sharedHelper.getString(
                    utils.activity!!,
                    utils.theme
                )
            )
        }
    }

    AnimatedVisibility(
        visible = startAnimation.value,
    ) {


        // Tapping outside calls alerttoastDismiss, which has an empty body. Only the button in
        // alerttoastText sets startAnimation to false and hides the dialog.
        AlertDialog(
            onDismissRequest = {
                alerttoastDismiss()
            },
            buttons = { alerttoastText(colorCode, startAnimation) },
            shape = RoundedCornerShape(10.dp)
        )
    }
}


/**
 * Entry Activity: it publishes itself and its NavController through utils, records whether it was
 * opened from a notification, and composes the navigation graph with the notification popup on
 * top.
 */
class MainActivity : ComponentActivity() {
    /**
     * utils.activity and the "onetime" flag are written before setContent, so the first
     * composition of NotficationAlert and of anything that reads utils.activity already sees them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        utils.activity = this
        DailyNotificationCall(this)
        // get() is Koin's Android extension; it resolves EditImageViewModel from the Koin
        // container, and the result is passed on to the navigation setup.
        val viewModel: EditImageViewModel = get()
        val extras = intent.extras
        // the push popup shows once, when the app is opened from a notification
        utils.sharedHelper.putBoolean(this, "onetime", extras?.getString("type") != null)
        setContent {
            val navController = rememberNavController()
            // Stores the controller in utils so that code outside this composition can navigate
            // with it.
            utils.navControllerrs = navController
            SetUpNavigation(navController, this, viewModel)
            // No code here sets this state to false, so whether the popup appears depends only on
            // the "onetime" flag.
            val notoficationAlert = remember { mutableStateOf(true) }
            // A non-numeric or missing chapternum falls back to "0", for example "abc" becomes
            // "0". A missing image becomes "", which skips the image view. Type "2" later calls
            // toInt() on booknum and versenum, so they must be numeric for that type, or
            // NumberFormatException is thrown.
            NotficationAlert(
                navController, this,
                extras?.get("booknum").toString(),
                (extras?.get("chapternum").toString().toIntOrNull() ?: 0).toString(),
                extras?.get("versenum").toString(),
                extras?.getString("title").toString(),
                extras?.getString("desc").toString(),
                extras?.getString("deeplink").toString(),
                notoficationAlert,
                extras?.getString("type").toString(),
                extras?.getString("image") ?: ""
            )
        }
    }
}


/**
 * Body of the push popup: a close icon, the title, an optional image, the verse or description
 * text and one action button. Both the icon and the button set "onetime" to false, so the popup
 * does not come back while the activity keeps running.
 */
@Composable
fun NotficationAlertContent(
    NOTIFICATIONTITTLE: String,
    NOTIFICATIONIMAGE: String,
    NOTIFICATIONTYPE: String,
    verseViewModel: verse_viewModel,
    booknum: String,
    chapernum: String,
    versenum: String,
    bibleViewModel: BibleViewModel,
    NOTIFICATIONDEC: String,
    notificationopen: MutableState<Boolean>,
    mainActivity: MainActivity,
    colorCode: Int,
    NOTIFICATIONDEEPLINK: String,
    navController: NavController,
    buttonText: String
) {
    Column(
        modifier = Modifier.wrapContentSize(),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, end = 15.dp)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.cancel),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .buttonWord(stringResource(R.string.label_Close))
                    .clickable {
                        notificationopen.value = false
                        utils.sharedHelper.putBoolean(mainActivity, "onetime", false)
                    }
            )
        }
        Text(
            NOTIFICATIONTITTLE,
            modifier = Modifier.padding(top = 9.dp),
            color = androidx.compose.ui.graphics.Color.Black,
            fontSize = utils.textcontent.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        if (NOTIFICATIONIMAGE.isNotEmpty()) {
            // rememberAsyncImagePainter is Coil's painter; it loads the image from the
            // NOTIFICATIONIMAGE string in the background.
            Image(
                painter = rememberAsyncImagePainter(NOTIFICATIONIMAGE),
                contentDescription = null,
                modifier = Modifier
                    .padding(9.dp)
                    .height(200.dp)
                    .width(270.dp)
            )
        }
        // For type "2" the indices are zero-based; only the displayed reference adds 1 to the
        // chapter and the verse. For example, chapernum "2" and versenum "4" show as chapter 3,
        // verse 5 after the book name.
        if (NOTIFICATIONTYPE == "2") {
            Text(
                verseViewModel.getverse(booknum.toInt(), chapernum.toInt(), versenum.toInt()),
                modifier = Modifier.padding(9.dp),
                color = androidx.compose.ui.graphics.Color.Black,
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Center
            )
            Text(
                "-" + bibleViewModel.getBookname(booknum.toInt()) + " " + (chapernum.toInt() + 1) + ":" + (versenum.toInt() + 1),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 12.dp),
                color = androidx.compose.ui.graphics.Color.Black,
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.End
            )
        } else {
            Text(
                NOTIFICATIONDEC,
                modifier = Modifier.padding(9.dp),
                color = androidx.compose.ui.graphics.Color.Black,
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Center
            )
        }
        Button(
            modifier = Modifier.padding(top = 8.dp, bottom = 10.dp),
            onClick = {
                notificationopen.value = false
                utils.sharedHelper.putBoolean(mainActivity, "onetime", false)
                if (NOTIFICATIONTYPE == "2") {
                    // Book and chapter are saved to the store and to utils.libearyChapterNo before
                    // navigating, so the home screen opens at that chapter.
                    utils.sharedHelper.putInt(mainActivity, utils.booknum_key, booknum.toInt())
                    utils.sharedHelper.putInt(mainActivity, utils.chapternum, chapernum.toInt())
                    utils.libearyChapterNo = chapernum.toInt()
                    navController.navigate(Screen.home.route + "/" + booknum + " /" + chapernum + " /" + bibleViewModel.getBookname(booknum.toInt()) + " /" + versenum)
                } else if (NOTIFICATIONTYPE == "4") {
                    // ACTION_VIEW passes the deep link to whichever app handles the URI.
                    // startActivity throws ActivityNotFoundException if no installed app can
                    // handle it.
                    mainActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(NOTIFICATIONDEEPLINK)))
                }
            },
            shape = RoundedCornerShape(10.dp),
            colors = ButtonDefaults.buttonColors(androidx.compose.ui.graphics.Color(colorCode))
        ) {
            // For type "2" the label is fixed and buttonText is ignored. For other types the label
            // is buttonText, which the caller builds from the type.
            if (NOTIFICATIONTYPE == "2") {
                Text(
                    text = "Read Chapter",
                    color = androidx.compose.ui.graphics.Color.White
                )
            } else {
                Text(
                    text = buttonText,
                    color = androidx.compose.ui.graphics.Color.White
                )
            }
        }
    }
}


/**
 * Closes the daily verse popup and stores today's date under DAILYVERSE_KEY, the same steps as the
 * inline dismiss handlers.
 */
fun dismissDailyVerseAlert(open: MutableState<Boolean>, mainActivity: MainActivity, currentDate: String) {
    open.value = false
    utils.sharedHelper
        .putString(mainActivity, utils.DAILYVERSE_KEY, currentDate)
}


/**
 * Moves the reader to the current verse of the day. Book and chapter come from verseOfTheDay at
 * displayMaxTImeStam() and are saved to the store. They are then read back into the shared states,
 * the list scrolls to the verse and the popup closes. Today's date is stored so the popup stays
 * hidden until the next day.
 */
fun buttonDailyVerseAction(
    mainActivity: MainActivity,
    verseOfTheDay: verse_of_the_day_viewModel,
    booknum: MutableState<Int>,
    chapernum: MutableState<Int>,
    currentDate: String,
    scope: CoroutineScope,
    versenum: MutableState<Int>,
    open: MutableState<Boolean>,
    pagerStateforlazycolumn: LazyListState
) {
    utils.sharedHelper
        .putInt(
            mainActivity,
            utils.booknum_key,
            verseOfTheDay.booknum(verseOfTheDay.displayMaxTImeStam())
        )
    utils.sharedHelper
        .putInt(
            mainActivity,
            utils.chapternum,
            verseOfTheDay.chapternum(verseOfTheDay.displayMaxTImeStam())
        )
    // Reading the values back from the store keeps the Compose state equal to what was saved.
    booknum.value = utils.sharedHelper
        .getInt(mainActivity, utils.booknum_key)
    chapernum.value =
        utils.sharedHelper.getInt(mainActivity, utils.chapternum)
    utils.libearyChapterNo = chapernum.value

    utils.sharedHelper
        .putString(mainActivity, utils.DAILYVERSE_KEY, currentDate)


    // Scroll the list to the verse of the day
    scope.launch {
        // scrollToItem is a suspend function, so it runs in the given scope. The verse number is
        // used directly as the list item index.
        pagerStateforlazycolumn.scrollToItem(verseOfTheDay.versenum(verseOfTheDay.displayMaxTImeStam()).toInt())
    }
    versenum.value = verseOfTheDay.versenum(verseOfTheDay.displayMaxTImeStam()).toInt()
    println("verseindexis " +verseOfTheDay.versenum(verseOfTheDay.displayMaxTImeStam()))
    open.value=false
    utils.sharedHelper
        .putString(mainActivity, utils.DAILYVERSE_KEY, currentDate)
}


@Composable
fun dailyVerseButtonLabel() {
    Text(text = "Read")
}


fun alerttoastDismiss() {
}


@Composable
fun alerttoastText(colorCode: Int, startAnimation: MutableState<Boolean>) {
    // Message and dismiss button of alerttoast. The button sets startAnimation to false, which
    // hides the AnimatedVisibility that wraps the dialog.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(15.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = utils.ALERTCONTENT,
            color = androidx.compose.ui.graphics.Color.Black,
            fontSize = utils.textcontent.sp,
            fontFamily = FontFamily(Font(R.font.regular)),
            textAlign = TextAlign.Center
        )
        Button(
            modifier = Modifier.padding(top = 10.dp),
            onClick = { startAnimation.value = false },
            shape = RoundedCornerShape(10.dp),
            colors = ButtonDefaults.buttonColors(androidx.compose.ui.graphics.Color(colorCode))
        ) {
            Text(
                text = stringResource(id = R.string.dismiss,),
                color = androidx.compose.ui.graphics.Color.White,
                fontSize = utils.fontsizefortoppar.sp,
                fontFamily = FontFamily(Font(R.font.regular,))
            )
        }
    }
}
