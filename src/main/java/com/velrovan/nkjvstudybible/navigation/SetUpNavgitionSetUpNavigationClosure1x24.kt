package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.wallpaper.wallpaperdownload
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class SetUpNavgitionSetUpNavigationClosure1x24(private val mainActivity: MainActivity,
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
                -349206155,
                i,
                -1,
                "com.velrovan.nkjvstudybible.navigation.SetUpNavigation.<anonymous>.<anonymous> (SetUpNavgition.kt:205)"
            )
        }

        utils.setScreenBackCondition("wallpapersdownloadScreen")
        val index= it.arguments?.getString("index").toString()
        val value=it.arguments?.getString("value").toString()
        wallpaperdownload(index, mainActivity, navController, value,
            composer,
            dirty and 112 or 512)


        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }


}
