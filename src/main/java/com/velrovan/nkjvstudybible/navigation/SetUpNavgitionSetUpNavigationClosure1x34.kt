package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.TextQuotes.textquoteseditor
import com.velrovan.nkjvstudybible.view.utils
import kotlin.Unit
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class SetUpNavgitionSetUpNavigationClosure1x34(
  private val mainActivity: MainActivity,
  private val navController: NavHostController,
  private val dirty: Int,
) : Lambda<Unit>(3), Function3<NavBackStackEntry, Composer, Int, Unit> {
  override fun invoke(
    backStackEntry: NavBackStackEntry,
    composer: Composer,
    `$changed`: Int,
  ) {
    if (isTraceInProgress()) {
        traceEventStart(1940270262, `$changed`, -1,
        "com.velrovan.nkjvstudybible.navigation.SetUpNavigation.<anonymous>.<anonymous> (SetUpNavgition.kt:296)")
    }
    utils.setScreenBackCondition("textquoteseditor")
    val imagecategoryid = backStackEntry.arguments?.getString("imagecategoryid").toString()
    val imagecategoryname = backStackEntry.arguments?.getString("imagecategoryname").toString()
    val index = backStackEntry.arguments?.getString("index").toString()
    textquoteseditor(mainActivity = mainActivity, navController = navController,
    imagecategoryid = imagecategoryid, imagecategoryname = imagecategoryname, index = index,
    composer = composer, `$changed` = (dirty shr 3 and 14 or 64))
    if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
