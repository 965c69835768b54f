/*
 * Stores reusable composable content for two screens as lambda values, so each block is built once
 * and shared by every call that passes it as a slot. HomeKt supplies a white check mark, four
 * white icon buttons sized from utils.icon, three blank slots and a white label for the update
 * dialog. LoginSingletons supplies two blank slots and a Facebook sign-in row. Icons and text are
 * looked up through resources when the lambda runs, so their labels follow the device's current
 * locale.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.nkjvstudybible.R
import kotlin.Unit

// Composable lambdas without captures, kept once per screen file
object ComposableSingletons {
    object HomeKt {

        /**
         * The empty content description gives accessibility services no label to read for this
         * check mark.
         */
        internal val lambda_1: @Composable () -> Unit = {
            Icon(painterResource(R.drawable.check), "", tint = Color.White)
        }
        /**
         * This lambda and the next two emit nothing, so any slot given one of them stays blank.
         */
        internal val lambda_2: @Composable () -> Unit = {
        }
        internal val lambda_3: @Composable () -> Unit = {
        }
        internal val lambda_4: @Composable () -> Unit = {
        }
        /**
         * Size is applied first, fixing the icon's box at utils.icon dp, and then buttonWord
         * receives the localized daily verse label; the next three icons follow the same pattern.
         */
        internal val lambda_5: @Composable () -> Unit = {
            Icon(painterResource(R.drawable.verse), "", Modifier.size(utils.icon.dp).buttonWord(stringResource(R.string.daily_verse)), Color.White)
        }
        internal val lambda_6: @Composable () -> Unit = {
            Icon(painterResource(R.drawable.search), "", Modifier.size(utils.icon.dp).buttonWord(stringResource(R.string.search)), Color.White)
        }
        internal val lambda_7: @Composable () -> Unit = {
            Icon(
                painterResource(R.drawable.play), "",
                modifier = Modifier.size(utils.icon.dp).buttonWord(stringResource(R.string.listen)),
                tint = Color.White
            )
        }
        internal val lambda_8: @Composable () -> Unit = {
            Icon(
                painterResource(R.drawable.more), "",
                modifier = Modifier.size(utils.icon.dp).buttonWord(stringResource(R.string.more)),
                tint = Color.White
            )
        }
        /**
         * The RowScope receiver lets this be passed where row content is expected, such as a
         * button body.
         */
        internal val lambda_9: @Composable RowScope.() -> Unit = {
            Text(
                stringResource(R.string.dialog_update),
                color = Color.White,
                fontSize = 16.sp
            )
        }
    }
    object LoginSingletons {

        internal val lambda_1: @Composable () -> Unit = {
        }
        internal val lambda_2: @Composable () -> Unit = {
        }
        internal val lambda_3: @Composable RowScope.() -> Unit = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Padding comes after size, so the 10 dp sits inside the 30 dp box and the logo is
                // drawn in the remaining 20 dp of width.
                Image(
                    painter = painterResource(id = R.drawable.ic_facebook),
                    contentDescription = "Subscription Icon",
                    modifier = Modifier
                        .size(30.dp)
                        .padding(start = 10.dp)
                )
                // Inside the Row, fillMaxWidth takes only the width left after the logo, so the
                // text is centred in that remaining space rather than across the whole row.
                Text(
                    text = stringResource(R.string.continue_with_facebook), fontSize = 16.sp, fontFamily = FontFamily(
                        Font(R.font.regular)), color = Color.Black,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
            }
        }
    }}
