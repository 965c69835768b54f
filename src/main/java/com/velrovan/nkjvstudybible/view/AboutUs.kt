/*
 * Shows the About screen: the app icon, the name with a version, a description and buttons for
 * feedback, sharing and rating. The background is black or white according to the dark-mode
 * preference. topBarWithBack colours the status bar and then draws the shared top bar, whose back
 * action pops the navigation stack. The feedback button navigates only when checkForInternet
 * reports a connection. The rating button sets a local flag that composes rateus_alert and hands
 * that flag to it.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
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
import androidx.navigation.NavController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.view.image.topbarcolor
import com.velrovan.nkjvstudybible.view.verseeditor.quotesTopBar

// Top bar with a back arrow, in the theme colour (black in dark mode)
@Composable
fun topBarWithBack(mainActivity: MainActivity, title: String, onBack: () -> Unit) {
    // Set as a side effect on every composition of the top bar, so the status bar follows the
    // current theme colour each time the screen is drawn.
    mainActivity.window.statusBarColor = topbarcolor(mainActivity)
    quotesTopBar(mainActivity, title, onBack = onBack)
}

@Composable
fun AboutUs(navController: NavController, mainActivity: MainActivity) {
    // Read from preferences once per screen entry and then remembered, and held as state so the
    // same object can be passed to rateus_alert.
    val darkmode = remember { mutableStateOf(utils.sharedHelper.getBoolean(mainActivity, utils.dark)) }
    val rateUs = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(if (darkmode.value) Color.Black else Color.White)
    ) {
        // Back pops exactly one entry, returning to whichever screen opened About.
        topBarWithBack(mainActivity, stringResource(R.string.about_us_title)) { navController.popBackStack() }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            Image(painter = painterResource(R.drawable.playstoreicon), contentDescription = null, modifier = Modifier.size(100.dp))
            // The version is a fixed string appended to the app name, not read from the package at
            // run time.
            Text(
                text = stringResource(R.string.app_name) + " 1.0.4",
                color = if (darkmode.value) Color.White else Color.Black,
                fontSize = utils.size18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular))
            )
            Text(
                text = "Read the New King James Version of the Bible book by book. Highlight, bookmark and write notes " +
                        "on verses, search the whole Bible, listen to chapters, get a verse every day and share verses " +
                        "as text, images and wallpapers.",
                color = if (darkmode.value) Color.White else Color.Black,
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Center
            )
            // One colour object is shared by all three buttons, which also share the width from
            // utils.
            val buttonColors = ButtonDefaults.buttonColors(backgroundColor = Color(android.graphics.Color.parseColor("#3e54af")))
            // The feedback route gets "/AboutUs" appended, naming this screen as the source. With
            // no connection, a toast with the no-internet text shows instead and no navigation
            // happens.
            Button(
                onClick = {
                    if (checkForInternet(mainActivity)) navController.navigate(Screen.feedback.route + "/AboutUs")
                    else utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.no_internet_desc))
                },
                modifier = Modifier.width(utils.widthforaboutusbutton.dp),
                colors = buttonColors,
                content = `ComposableSingletons$AboutusKt`.lambda_1
            )
            // The shared text is the app name, a newline, then a store listing link that ends with
            // this app's package name, handed to initShareIntent.
            Button(
                onClick = {
                    initShareIntent(mainActivity, mainActivity.resources.getString(R.string.app_name) +
                            "\nhttps://play.google.com/store/apps/details?id=" + mainActivity.packageName)
                },
                modifier = Modifier.width(utils.widthforaboutusbutton.dp),
                colors = buttonColors,
                content = `ComposableSingletons$AboutusKt`.lambda_2
            )
            Button(
                onClick = { rateUs.value = true },
                modifier = Modifier.width(utils.widthforaboutusbutton.dp),
                colors = buttonColors,
                content = `ComposableSingletons$AboutusKt`.lambda_3
            )
        }
    }
    // Composed outside the Column, so the dialog is drawn above the screen. It gets the same
    // "AboutUs" source string as the feedback route, plus the flag it was opened by.
    if (rateUs.value) {
        rateus_alert(rateUs, darkmode, navController, mainActivity, "AboutUs")
    }
}
