/*
 * Provides textPage, a full-screen page of scrolling text under a top bar whose back action pops
 * the navigation stack. TermsandCondition uses it to show the terms of use, with the app's name
 * taken from resources.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R

// Plain text page with a back arrow
@Composable
fun textPage(navController: NavController, mainActivity: MainActivity, title: String, text: String) {
    // Dark mode is read from shared preferences at each composition rather than observed as state.
    val darkmode = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(if (darkmode) Color.Black else Color.White)
    ) {
        // Back pops the NavController stack, so this page must be reached through navigation.
        topBarWithBack(mainActivity, title) { navController.popBackStack() }
        // verticalScroll is applied before padding, so the 20 dp margin scrolls with the text.
        // Only the text scrolls; the top bar stays in place.
        Text(
            text = text,
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            color = if (darkmode) Color.White else Color.Black,
            fontSize = utils.size16.sp,
            fontFamily = FontFamily(Font(R.font.regular))
        )
    }
}

@Composable
fun TermsandCondition(navController: NavController, mainActivity: MainActivity) {
    // The body is a literal English string. Only the app name is looked up and spliced into the
    // first sentence.
    textPage(
        navController, mainActivity, stringResource(R.string.label_term),
        "By using " + stringResource(R.string.app_name) + " you agree to these terms.\n\n" +
                "The app lets you read the Bible, save highlights, notes and bookmarks on your device, and use quotes, " +
                "images, wallpapers and videos from our server for personal, non-commercial use.\n\n" +
                "Images, wallpapers and videos remain the property of their owners. Do not resell or redistribute them.\n\n" +
                "The app is provided as it is, without warranty of any kind. We may change or end any part of it at any time.\n\n" +
                "Subscriptions are billed through Google Play and can be cancelled there.\n\n" +
                "Questions about these terms can be sent through Feedback in the app."
    )
}
