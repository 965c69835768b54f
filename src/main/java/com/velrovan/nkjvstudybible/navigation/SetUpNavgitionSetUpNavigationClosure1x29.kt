package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.verseeditor.textquotes
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class SetUpNavgitionSetUpNavigationClosure1x29(private val mainActivity: MainActivity,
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
                1266990224,
                i,
                -1,
                "com.velrovan.nkjvstudybible.navigation.SetUpNavigation.<anonymous>.<anonymous> (SetUpNavgition.kt:240)"
            )
        }
        utils.setScreenBackCondition("quotestext")
        val imageCategoryId=it.arguments?.getString("imagecategoryid").toString()
        val imageCategoryName=it.arguments?.getString("imagecategoryname").toString()
        val index=it.arguments?.getString("index").toString()
        textquotes(mainActivity = mainActivity,navController,imageCategoryId,imageCategoryName,index,
            composer,
            (dirty shr 3) and 14 or 64)


        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }


}
