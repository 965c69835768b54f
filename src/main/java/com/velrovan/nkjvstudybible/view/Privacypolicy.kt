/*
 * Shows the privacy policy as fixed text through the shared textPage layout, with the title taken
 * from a string resource.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R

@Composable
fun Privacypolicy(navController: NavController, mainActivity: MainActivity) {
    // Only the title is looked up in resources. The body is a literal string, so it stays in
    // English in every locale, and each doubled \n leaves a blank line between paragraphs.
    textPage(
        navController, mainActivity, stringResource(R.string.label_privacy_policy),
        "Your highlights, notes, bookmarks and settings are stored only on your device.\n\n" +
                "To send notifications and content, the app registers a device identifier, a push token, the country " +
                "and the app version with our server.\n\n" +
                "Feedback you send, with the name and email you enter, is used only to answer you.\n\n" +
                "Ads are served by Google AdMob, which may use device identifiers as described in Google's privacy policy. " +
                "Purchases are handled by Google Play; we do not see your payment details.\n\n" +
                "We do not sell personal information. Contact us through Feedback in the app for any request about your data."
    )
}
