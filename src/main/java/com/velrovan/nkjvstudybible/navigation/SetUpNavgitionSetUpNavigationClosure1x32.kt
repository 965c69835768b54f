package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.EditImageViewModel
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.verseeditor.Imageedit
import kotlin.Unit
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class SetUpNavgitionSetUpNavigationClosure1x32(
	private val navController: NavHostController,
	private val mainActivity: MainActivity,
	private val viewModel: EditImageViewModel,
	private val dirty: Int,
) : Lambda<Unit>(3), Function3<NavBackStackEntry, Composer, Int, Unit> {
	override fun invoke(backStackEntry: NavBackStackEntry, composer: Composer, `$changed`: Int) {
		if (isTraceInProgress())
			traceEventStart(-424195208, `$changed`, -1,
					"com.velrovan.nkjvstudybible.navigation.SetUpNavigation.<anonymous>.<anonymous> (SetUpNavgition.kt:275)")
			utils.setScreenBackCondition("Imageeditor")
			val index = backStackEntry.arguments!!.getString("index")
			val indextext = backStackEntry.arguments!!.getString("indextext")
			val booknum = backStackEntry.arguments!!.getString("booknum")
			val chapternum = backStackEntry.arguments!!.getString("chapternum")
			val bibleviewmodels = backStackEntry.arguments!!.getString("BibleViewModels")
			Imageedit(navController1 = navController, mainActivity = mainActivity,
					index = index, indextext = indextext, viewModel = viewModel, booknum = booknum,
					chapternum = chapternum, bibleviewmodels = bibleviewmodels, composer = composer,
					`$changed` = (dirty and 112 or 32776))
					if (isTraceInProgress())
					traceEventEnd()
					}
					}
