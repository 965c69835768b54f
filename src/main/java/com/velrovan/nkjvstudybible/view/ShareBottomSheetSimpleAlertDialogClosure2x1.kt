/*
 * Draws the body of a dialog that says storage permission is needed and offers an "allow" action.
 * Content is emitted top to bottom: a bold title, the explanation text, then a green action text
 * aligned to the right. Tapping the action writes false to the shared openDialog state and then
 * opens this app's details page in system settings. The caller supplies the interaction source for
 * the click, and the click shows no ripple.
 */
package com.velrovan.nkjvstudybible.view

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R

/**
 * openDialog is state shared with the caller, and this class only ever sets it to false.
 */
internal class ShareBottomSheetSimpleAlertDialogClosure2x1(
    private val mainActivity: MainActivity,
    private val interactionSource: MutableInteractionSource,
    private val openDialog: MutableState<Boolean>,
    private val capture: Int
) {
    @Composable
    operator fun invoke() {
        Text(
            text = mainActivity.resources.getString(R.string.info),
            modifier = Modifier.padding(start = 20.dp, top = 10.dp),
            fontWeight = FontWeight.Black
        )
        Spacer(modifier = Modifier.padding(10.dp))
        Text(
            text = mainActivity.resources.getString(R.string.storage_permission),
            modifier = Modifier.padding(
                start = 20.dp,
                top = 40.dp,
                end = 10.dp
            ),
            fontFamily = FontFamily(Font(R.font.regular))
        )
        Spacer(modifier = Modifier.padding(20.dp))
        // Alignment.End places the action text against the column's end edge, away from the
        // left-aligned text above it.
        Column(
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.End,
            modifier = Modifier
        ) {
            Text(
                modifier = Modifier
                    .padding(end = 15.dp, bottom = 10.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null, onClick = remember(openDialog, mainActivity) {
                            {
                                // The dialog state is cleared before settings is launched, so the
                                // dialog is already marked closed when settings opens.
                                openDialog.value = false
                                // Opens this app's system settings page so the permission can be granted
                                val intent = Intent()
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                // The "package" scheme with this app's own package name opens this
                                // app's settings page. The fragment is null because the page needs
                                // none.
                                val uri = Uri.fromParts("package", mainActivity.packageName, null)
                                intent.setData(uri)
                                // This launches from the activity's context, so no new-task flag
                                // is added to the intent.
                                mainActivity.startActivity(intent)
                            }
                        }
                    ),
                text = mainActivity.resources.getString(R.string.allow),
                textAlign = TextAlign.End,
                color = Color.Green,
                fontFamily = FontFamily(Font(R.font.regular))
            )
        }
    }
}
