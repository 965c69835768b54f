package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.verseeditor.verseimage
import kotlin.Unit
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

internal class SetUpNavgitionSetUpNavigationClosure1x31(
	private val mainActivity: MainActivity,
	private val navController: NavHostController,
	private val dirty: Int,
) : Lambda<Unit>(3), Function3<NavBackStackEntry, Composer, Int, Unit> {
	override fun invoke(backStackEntry: NavBackStackEntry, composer: Composer, `$changed`: Int) {
		if (isTraceInProgress())
			traceEventStart(-1606427943, `$changed`, -1,
					"com.velrovan.nkjvstudybible.navigation.SetUpNavigation.<anonymous>.<anonymous> (SetUpNavgition.kt:262)")
			utils.setScreenBackCondition("quotesImage")
			val imagecategoryid = backStackEntry.arguments?.getString("imagecategoryid").toString()
			val imagecategoryname =
					backStackEntry.arguments?.getString("imagecategoryname").toString()
					val index = backStackEntry.arguments!!.getString("index")
					val indextext = backStackEntry.arguments!!.getString("indextext")
					val booknum = backStackEntry.arguments!!.getString("booknum")
			val chapternum = backStackEntry.arguments!!.getString("chapternum")
			val bibleviewmodels = backStackEntry.arguments!!.getString("BibleViewModels")
			verseimage(mainActivity = mainActivity, navController = navController, index = index,
					indextext = indextext, imagecategoryid = imagecategoryid, imagecategoryname =
					imagecategoryname, booknum = booknum, chapternum = chapternum, bibleviewmodels =
					bibleviewmodels, composer = composer, `$changed` = (dirty shr 3 and 14 or 64))
			if (isTraceInProgress()
	)
		traceEventEnd()
	}
}
