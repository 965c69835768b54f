package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.wallpaper.wallpaperfavourite
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class SetUpNavgitionSetUpNavigationClosure1x22(private val navController: NavHostController,
                           private val mainActivity: MainActivity,private val dirty: Int) : Lambda<Unit>(
    3
), Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        it: NavBackStackEntry,
        composer: Composer,
        i: Int
    ) {
        if (isTraceInProgress()) {
            traceEventStart(
                1581295671,
                i,
                -1,
                "com.velrovan.nkjvstudybible.navigation.SetUpNavigation.<anonymous>.<anonymous> (SetUpNavgition.kt:192)"
            )
        }

        utils.setScreenBackCondition("wallapaperfavScreen")
        val arguments = it.arguments
        val index = arguments!!.getString("index").toString()
        wallpaperfavourite(
            navController = navController, mainActivity = mainActivity, index = index,
            composer,
            dirty and 112 or 8
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }


}
