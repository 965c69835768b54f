package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.myLibrary
import com.velrovan.nkjvstudybible.view.utils
import kotlin.Unit
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class SetUpNavgitionSetUpNavigationClosure1x6(
	private val mainActivity: MainActivity,
	private val navController: NavHostController,
	private val dirty: Int,
) : Lambda<Unit>(3), Function3<NavBackStackEntry, Composer, Int, Unit> {
	override fun invoke(backStackEntry: NavBackStackEntry, composer: Composer, `$changed`: Int) {
		if (isTraceInProgress())
			traceEventStart(-1300956903, `$changed`, -1,
					"com.velrovan.nkjvstudybible.navigation.SetUpNavigation.<anonymous>.<anonymous> (SetUpNavgition.kt:67)")
			utils.setScreenBackCondition("libScreen")
			myLibrary(mainActivity = mainActivity, navController = navController, composer = composer,
					`$changed` = (dirty shr 3 and 14 or 64))
					if (isTraceInProgress())
					traceEventEnd()
					}
					}
