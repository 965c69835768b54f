/*
 * Lays out the exit dialog's content: the app name, a question and two buttons tinted with
 * statuebarColor, an ARGB Int turned into a Compose Color. The dialog's visibility lives in the
 * MutableState inside closeapp, which No sets to false.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import java.util.concurrent.atomic.AtomicReference

// Exit dialog of the menu: Yes closes the app, No closes the dialog
internal class MenuScreenMenuscreenClosure5x1(
    private val mainActivity: MainActivity,
    private val statuebarColor: Int,
    private val closeapp: AtomicReference<MutableState<Boolean>?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(modifier = Modifier.padding(20.dp)) {
            Text(
                text = mainActivity.resources.getString(R.string.app_name),
                fontSize = utils.size18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular))
            )
            // The question is a fixed English string, not a resource, unlike the title.
            Text(
                text = "Do you want to exit the app?",
                modifier = Modifier.padding(top = 10.dp, bottom = 20.dp),
                fontSize = utils.size16.sp,
                fontFamily = FontFamily(Font(R.font.regular))
            )
            // Arrangement.End pushes both buttons to the right edge, No first, with Yes 10dp after
            // it.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // closeapp must be filled before the click, as get()!! throws on null.
                OutlinedButton(onClick = { closeapp.get()!!.value = false }) {
                    // No uses the status-bar colour as text on an outlined button, while Yes uses
                    // it as its fill with white text.
                    Text(text = "No", color = Color(statuebarColor))
                }
                Button(
                    onClick = { mainActivity.finish() },
                    modifier = Modifier.padding(start = 10.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(statuebarColor))
                ) {
                    Text(text = "Yes", color = Color.White)
                }
            }
        }
    }
}
