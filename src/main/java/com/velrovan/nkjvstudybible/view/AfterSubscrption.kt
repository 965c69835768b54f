/*
 * Shows a bottom sheet describing the current subscription: an icon, a title, one status sentence
 * and a Close button that hides the sheet. The status sentence is built from two stored
 * preferences, an expiry time in milliseconds and a rewarded-ad flag. It is computed on each
 * composition. The sheet slides over the content given to ModalBottomSheetLayout.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import androidx.navigation.NavController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

// Status sheet of an active subscription (1 = rewarded ad, 2 = purchase)
@Composable
fun AfterSbuscrption(navController: NavController, mainActivity: MainActivity, sheet: ModalBottomSheetState?, scope: CoroutineScope?) {
    // The expiry time in epoch milliseconds; a value of 0 is treated as having no end date.
    val valid = utils.sharedHelper.getLong(mainActivity, "subcribtion_valid")
    // Formatted as day-month-year with the device's default locale and time zone.
    val until = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(valid)
    // The rewarded flag is checked first; only when it is not 1 does the expiry decide. For
    // example, flag 0 with expiry 0 gives the sentence without a date, and flag 0 with any other
    // expiry gives the one with a date.
    val status = if (utils.sharedHelper.getInt(mainActivity, "subcribtion_rewared_ads_enable") == 1) "Your free access from the rewarded video is active until $until."
    else if (valid == 0L) "Your subscription is active."
    else "Your subscription is active until $until."
    // sheet is force-unwrapped, so callers must pass a non-null state even though the parameter
    // allows null.
    ModalBottomSheetLayout(
        sheetState = sheet!!,
        sheetShape = RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp),
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon is decorative, so it has no content description.
                Image(painter = painterResource(R.drawable.dollar), contentDescription = null, modifier = Modifier.size(60.dp))
                Text(
                    text = stringResource(R.string.subscription),
                    fontSize = utils.size18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )
                Text(
                    text = status,
                    modifier = Modifier.padding(vertical = 15.dp),
                    fontFamily = FontFamily(Font(R.font.regular)),
                    textAlign = TextAlign.Center
                )
                // hide is a suspend function, so it is launched in the caller's scope. scope must
                // be non-null by the time Close is tapped.
                Button(onClick = { scope!!.launch { sheet.hide() } }) {
                    Text(text = stringResource(R.string.label_Close))
                }
            }
        },
        content = ComposableSingletonsAfterSubscrptionKt.lambda_1
    )
}
