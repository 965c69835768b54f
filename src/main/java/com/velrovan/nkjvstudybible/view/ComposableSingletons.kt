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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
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
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

// Composable lambdas without captures, kept once per screen file
object ComposableSingletons {
    object HomeKt {

        internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(357941659, false,
            ComposableSingletonsHomeKtClosure) as Function2<Composer, Int, Unit>
        internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(45077796, false,
            ComposableSingletonsHomeKtClosure2) as Function2<Composer, Int, Unit>
        internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(-1021408631, false,
            ComposableSingletonsHomeKtClosure3) as Function2<Composer, Int, Unit>
        internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(-1790557152, false,
            ComposableSingletonsHomeKtClosure4) as Function2<Composer, Int, Unit>
        internal val lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(1119833411, false,
            ComposableSingletonsHomeKtClosure5) as Function2<Composer, Int, Unit>
        internal val lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(-1279751174, false,
            ComposableSingletonsHomeKtClosure6) as Function2<Composer, Int, Unit>
        internal val lambda_7: Function2<Composer, Int, Unit> = composableLambdaInstance(997484857.toInt(), false, @Composable {
            Icon(
                painterResource(R.drawable.play), "",
                modifier = Modifier.size(utils.icon.dp),
                tint = Color.White
            )
        }) as Function2<Composer, Int, Unit>
        internal val lambda_8: Function2<Composer, Int, Unit> = composableLambdaInstance(-1430691269.toInt(), false, @Composable {
            Icon(
                painterResource(R.drawable.more), "",
                modifier = Modifier.size(utils.icon.dp),
                tint = Color.White
            )
        }) as Function2<Composer, Int, Unit>
        internal val lambda_9: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
            -2130998288.toInt(),
            false, @Composable { button: RowScope ->
            Text(
                stringResource(R.string.dialog_update),
                color = Color.White,
                fontSize = 16.sp
            )
        }) as Function3<RowScope, Composer, Int, Unit>
    }
    object LoginKt {

        internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(1567994387.toInt(), false) { composer: Composer, i: Int ->
            if ((i and 0b1011 != 0b0010 || !composer.skipping)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1567994387.toInt(), i, -1,
                        "com.velrovan.nkjvstudybible.view.ComposableSingletons\$LoginKt.lambda-1.<anonymous>" +
                                " (Login.kt:112)")
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>
        internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(604219196.toInt(), false) { composer: Composer, i: Int ->
            if ((i and 0b1011 != 0b0010 || !composer.skipping)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        604219196.toInt(), i, -1,
                        "com.velrovan.nkjvstudybible.view.ComposableSingletons\$LoginKt.lambda-2.<anonymous>" +
                                " (Login.kt:172)")
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>
        internal val lambda_3: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
            -2071040729.toInt(),
            false, @Composable { outlinedButton: RowScope ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_facebook),
                    contentDescription = "Subscription Icon",
                    modifier = Modifier
                        .size(30.dp)
                        .padding(start = 10.dp)
                )
                Text(
                    text = stringResource(R.string.continue_with_facebook), fontSize = 16.sp, fontFamily = FontFamily(
                        Font(R.font.regular)), color = Color.Black,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center
                )
            }
        }) as Function3<RowScope, Composer, Int, Unit>
    }}
