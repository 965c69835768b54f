/*
 * Builds the daily verse screen in Compose and adds helpers that read the bundled daily verse JSON
 * and format timestamps as weekday names. daily_verse reads stored preferences for font, dark mode
 * and theme colour, and fetches three view models scoped to the activity. It draws a top bar and,
 * when the verse-of-the-day data is non-empty, a lazy list whose rows are rendered by a closure
 * object that receives the colours, view models, clipboard and shared flags. The back gesture
 * picks a navigation route from utils.APPTHEME and utils.screenBackHandler.
 */
package com.velrovan.nkjvstudybible.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.alerttoast
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.ui.theme.five
import com.velrovan.nkjvstudybible.ui.theme.four
import com.velrovan.nkjvstudybible.ui.theme.one
import com.velrovan.nkjvstudybible.ui.theme.six
import com.velrovan.nkjvstudybible.ui.theme.three
import com.velrovan.nkjvstudybible.ui.theme.two
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.verse_of_the_day_viewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlin.text.Charsets

@Composable
fun daily_verse(
    mainActivity: MainActivity, navController: NavHostController
) {
    // Holds the six theme colours that are handed to each list row.
    val colosList = AtomicReference<List<Color>?>(listOf(one,two, three, four, five, six))
    // Remembered, so the stored font name is read from preferences only when this composable first
    // enters the composition.
    val fontisState = remember {
        mutableStateOf(utils.sharedHelper.getString(mainActivity,utils.fontis))
    }
    // Maps the stored font name to a bundled font resource, and any unmatched name falls back to
    // the default. It has no remember key, so it is computed once and does not follow later
    // changes to fontisState.
    val fontFamilyState = remember {
        mutableStateOf(
            when (fontisState.value) {
                "Euphemia" -> FontFamily(Font(R.font.regular))
                "Athelas" -> FontFamily(Font(R.font.athelasregular))
                "PlayfairDisplay" -> FontFamily(Font(R.font.playfairdisplayregular))
                "OpenSans" -> FontFamily(Font(R.font.opensans))
                "AmericanTypewriter" -> FontFamily(Font(R.font.americantypewriterregular))
                "FlamaSemicondensed" -> FontFamily(Font(R.font.flamasemicondensed))
                else -> FontFamily(Font(R.font.gillsansmedium)) // Default font family
            }
        )
    }
    // Loading flag that starts false and is shared by the list rows and onboardingLoader at the
    // end.
    val loadIssueHandler = AtomicReference<MutableState<Boolean>?>(remember {
        mutableStateOf(false)
    })
    // ViewModelProvider with the activity as owner returns the same instances on every screen that
    // uses this activity.
    val verseViewModel = AtomicReference<verse_viewModel?>(ViewModelProvider(mainActivity).get(verse_viewModel::class.java))
    val verse_of_thday_viewModel =
        AtomicReference<verse_of_the_day_viewModel?>(ViewModelProvider(mainActivity).get(verse_of_the_day_viewModel::class.java))
    val bibleViewModel = AtomicReference<BibleViewModel?>(ViewModelProvider(mainActivity).get(BibleViewModel::class.java))

    // Get the instance of clipboard manager
    val clipboardManager = LocalClipboardManager.current

    // Dark mode paints the whole screen black, otherwise white.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color.Black
                else Color.White
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // In dark mode the bar is black; otherwise it uses the stored theme string, and parseColor
        // throws IllegalArgumentException if that string is not a valid colour.
        TopAppBar(

            // on below line we are specifying
            // background color for our top app bar.
            backgroundColor =
            if (utils.sharedHelper.getBoolean(mainActivity,utils.dark))
                Color(android.graphics.Color.parseColor("#000000"))
            else
                Color(android.graphics.Color.parseColor(
                utils.sharedHelper.getString(mainActivity,utils.theme)))
        ) {
            // Repeats the bar's colour choice so the box fills the bar with the same shade.
            Box(
                Modifier
                    .fillMaxSize()
                    .background(
                        Color(android.graphics.Color.parseColor(if (utils.sharedHelper.getBoolean(mainActivity,utils.dark)) "#000000"
                        else utils.sharedHelper.getString(mainActivity,utils.theme))
                        )
                    )
            ) {
                // Back arrow with no ripple, because indication is null; the click goes to the
                // closure built with navController.
                Icon(
                    imageVector = Icons.Default.KeyboardArrowLeft,
                    contentDescription = "",
                    modifier =
                    Modifier
                        .size(utils.iconfortopbar.dp)
                        .align(Alignment.CenterStart)
                        .clickable(
                            indication = null,
                            interactionSource = utils.interactionSource,
                            onClick = DailyVerseDailyVerseClosure1x1x1x1(navController)
                        ),
                    tint = Color.White
                )

                // The title always uses the regular font rather than the user's chosen font.
                Text(
                    text = mainActivity.resources.getString(R.string.daily_verse),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .clickable(onClick = DailyVerseDailyVerseClosure1x1x1x2),
                    color = Color.White,
                    fontSize = utils.fontsizefortoppar.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )

            }

        }


        // Dialog flag passed both to alerttoast and to each row, so rows can set it and show the
        // toast.
        val alertState = remember {
            mutableStateOf(false)
        }



        alerttoast(alertState)

        // The list is only composed once the view model has verse data, and it always asks for
        // nine rows, each built by invoking the closure with the row index.
        if(!verse_of_thday_viewModel.get()!!.getdata().isEmpty()){
            LazyColumn  {
                items(
                    9,
                    itemContent = { item -> with(DailyVerseDailyVerseClosure1x2x1(
                        colosList,
                        verseViewModel,
                        verse_of_thday_viewModel,
                        mainActivity,
                        bibleViewModel,
                        clipboardManager,
                        alertState,
                        loadIssueHandler,
                        navController
                    )) { invoke(item) } }
                )

            }
        }
    }
    // Under APPTHEME 2 with screenBackHandler "Menu", back leads to the menu. In every other case
    // it leads to home with four "/null" arguments added to the route.
    BackHandler {

        if (utils.APPTHEME == 2) {
            if (utils.screenBackHandler == "Menu") {
                navController.navigate(Screen.menu.route)
            } else {
                navController.navigate(Screen.home.route + "/null /null /null /null")
            }
        } else {
            navController.navigate(Screen.home.route + "/null /null /null /null")
        }

    }

// Placed after the column, so the loader is drawn on top of the screen content and driven by the
// shared loading flag.
onboardingLoader(loadIssueHandler.get()!!)

}

/**
 * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8. On
 * IOException the trace is printed and the initial value is returned unchanged.
 */
fun readJsonFromAssets(mainActivity: MainActivity): String {
    var jsonString = ""
    try {
        val inputStream: InputStream = mainActivity.assets.open("JSON/dailyVerse.json")
        val buffer = ByteArray(inputStream.available())
        inputStream.read(buffer)
        inputStream.close()
        jsonString = String(buffer, Charsets.UTF_8)
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return jsonString
}
/**
 * Treats the timestamp as seconds and multiplies by 1000 for milliseconds. For example, 0 becomes
 * the epoch, which formats as "Thursday" in UTC. The result follows the device's default time
 * zone.
 */
fun getDayOfWeek(timestamp: Long): String {
    val dateFormat = SimpleDateFormat("EEEE", Locale.ENGLISH)
    return dateFormat.format(timestamp*1000)
}

/**
 * Passes the value straight through as milliseconds, and with the "EEEE" pattern the output is
 * only the English weekday name.
 */
fun convertToReadableDate(timestamp: Long): String {
    val dateFormat = SimpleDateFormat("EEEE", Locale.ENGLISH)
    return dateFormat.format(timestamp)
}
