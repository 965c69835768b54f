/*
 * Shows a rate-the-app dialog whose visibility is controlled by a MutableState flag that the
 * caller owns. Every way out of the dialog sets that flag to false so the caller stops composing
 * it: dismissing outside, tapping Rate Us, or tapping Maybe Later. Rate Us first tries the store
 * app through a market URI and falls back to the web store page if no activity handles it. Both
 * links use the running package name. The darkmode flag picks black or white background and text
 * colors on each recomposition.
 */
package com.velrovan.nkjvstudybible.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import androidx.navigation.NavController
import com.velrovan.nkjvstudybible.MainActivity

import com.velrovan.nkjvstudybible.R

/**
 * Passed as the dialog title so the title slot draws nothing; the whole visible layout is placed
 * in the buttons slot instead.
 */
internal val rateUsEmptyContent: @Composable () -> Unit = {
}

// Label of the "maybe later" outlined button
internal val mayBeLaterButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.label_may_be_later),
        color = Color.Gray,
        fontFamily = FontFamily(Font(R.font.regular))
    )
}

// Rate-us dialog: Rate Us opens the store page of the app, Maybe Later closes it
@Composable
fun rateus_alert(show: MutableState<Boolean>, darkmode: MutableState<Boolean>, navController: NavController, mainActivity: MainActivity, tag: String) {
    // No text slot is given, so the icon, heading, message and both buttons all come from the
    // Column in buttons.
    AlertDialog(
        onDismissRequest = { show.value = false },
        title = rateUsEmptyContent,
        backgroundColor = if (darkmode.value) Color.Black else Color.White,
        shape = RoundedCornerShape(10.dp),
        buttons = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // contentDescription is null, so accessibility services treat the store icon as
                // decorative and skip it.
                Image(painter = painterResource(R.drawable.playstoreicon), contentDescription = null, modifier = Modifier.size(60.dp))
                Text(
                    text = stringResource(R.string.rate_the_app),
                    color = if (darkmode.value) Color.White else Color.Black,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )
                // This message is a literal, unlike the other labels, so it stays the same
                // whatever string resources are loaded.
                Text(
                    text = "If you enjoy the app, please take a moment to rate it.",
                    modifier = Modifier.padding(vertical = 10.dp),
                    color = if (darkmode.value) Color.White else Color.Black,
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Center
                )
                // The flag is cleared before the store is launched, so the dialog is already gone
                // when the user returns.
                Button(
                    onClick = {
                        show.value = false
                        try {
                            // A market: URI resolves only when a store app is installed; otherwise
                            // startActivity throws ActivityNotFoundException and the catch opens
                            // the https page.
                            mainActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mainActivity.packageName)))
                        } catch (anfe: ActivityNotFoundException) {
                            // If no activity handles this https link either, the exception is not
                            // caught here and leaves the click handler.
                            mainActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mainActivity.packageName)))
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(android.graphics.Color.parseColor("#3e54af")))
                ) {
                    Text(text = stringResource(R.string.rateus), color = Color.White, fontFamily = FontFamily(Font(R.font.regular)))
                }
                // Maybe Later only hides the dialog and records nothing, so whether and when it
                // appears again is left to the caller's flag.
                OutlinedButton(
                    onClick = { show.value = false },
                    modifier = Modifier.fillMaxWidth(),
                    content = mayBeLaterButtonContent
                )
            }
        }
    )
}
