package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.verseeditor.versetext
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class SetUpNavgitionSetUpNavigationClosure1x28(private val mainActivity: MainActivity,
                                      private val navController: NavHostController,private val dirty: Int) : Lambda<Unit>(
    3
), Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        it: NavBackStackEntry,
        composer: Composer,
        i: Int
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                84757489,
                i,
                -1,
                "com.velrovan.nkjvstudybible.navigation.SetUpNavigation.<anonymous>.<anonymous> (SetUpNavgition.kt:235)"
            )
        }
        utils.setScreenBackCondition("quotescategory")
        versetext(mainActivity = mainActivity,navController,
            composer,
            (dirty shr 3) and 14 or 64)


        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }


}
