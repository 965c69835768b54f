package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Empty composable content used by menuScreen.kt
internal object ComposableSingletonsMenuScreenKtClosure : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        if ((i and 0b1011 != 0b0010 || !composer.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2012730102, i, -1,
                    "com.velrovan.nkjvstudybible.view.ComposableSingletons\$MenuScreenKt.lambda-1.<anonymous>" +
                            " (menuScreen.kt:874)")
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
