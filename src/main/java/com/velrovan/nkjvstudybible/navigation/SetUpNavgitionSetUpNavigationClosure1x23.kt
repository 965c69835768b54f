package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.video.favvideo
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class SetUpNavgitionSetUpNavigationClosure1x23(private val navController: NavHostController,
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
                -1531438890,
                i,
                -1,
                "com.velrovan.nkjvstudybible.navigation.SetUpNavigation.<anonymous>.<anonymous> (SetUpNavgition.kt:197)"
            )
        }

        utils.setScreenBackCondition("videofavScreen")
        val arguments = it.arguments
        val videoImage = arguments!!.getString("videoimage").toString()
        val id = it.arguments!!.getString("id").toString()
        favvideo(
            navController = navController, mainActivity = mainActivity, videoImage = videoImage, id = id,
            composer,
            dirty and 112 or 8
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }


}
