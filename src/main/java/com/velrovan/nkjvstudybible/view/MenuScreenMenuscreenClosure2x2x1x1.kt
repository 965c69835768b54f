/*
 * Turns a tap on a menu entry into its action. The constructor captures the entry's index along
 * with the shared coroutine scope, navigation controller, state holders and sheet states, and
 * invoke dispatches on that index to a single branch. Most branches navigate to a route, some
 * first set a flag on utils or a shared MutableState, and several launch coroutines in the shared
 * scope, sometimes after a 500 ms delay on the main looper. scope, menuscreenToHomeLoader and
 * rateUs are read with !!, so each must hold a value when its branch runs, or invoke throws
 * NullPointerException.
 */
package com.velrovan.nkjvstudybible.view

import android.os.Handler
import android.os.Looper
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.google.accompanist.pager.PagerState
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.navigation.Screen
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-in is required because ModalBottomSheetState and its show call belong to the
 * experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class MenuScreenMenuscreenClosure2x2x1x1(private val index: Int,private val scope: AtomicReference<CoroutineScope?>, private val navController:NavController,  private val menuscreenToHomeLoader:AtomicReference<MutableState<Boolean>?>, private val rateUs:AtomicReference<MutableState<Boolean>?>, private val mainActivity: MainActivity,private val booknames: ModalBottomSheetState, private val pagerState: PagerState, private val modalBottomSheetStates: AtomicReference<ModalBottomSheetState?>)  : ()->Unit {
    override fun invoke() {
        // Indices 0 through 14 each have a branch; any other index falls through and does nothing.
        when (index) {
            0 -> {
                // Branches 0 and 1 launch the pager block at once, but show booknames only 500 ms
                // later. The scope reference is read inside the posted runnable, so it must still
                // be set when the delay ends.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    scope.get()!!.launch {
                        booknames.show()
                    }
                }, 500)
                scope.get()!!.launch(block = MenuScreenMenuscreenClosure2x2x1x1x2(pagerState))
            }

            1 -> {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    scope.get()!!.launch {
                        booknames.show()
                    }
                }, 500)
                scope.get()!!.launch(block = MenuScreenMenuscreenClosure2x2x1x1x4(pagerState))
            }

            2 -> {
                     // Branch 2 passes pagerState, the scope reference and booknames to one
                     // coroutine block, with no delayed show posted here.
                     scope.get()!!.launch(block = MenuScreenMenuscreenClosure2x2x1x1x5(pagerState,scope,booknames))
            }

            3 -> {
                utils.im = false
                navController.navigate(Screen.quotes.route)
            }

            4 -> {
                // The loader flag turns true immediately, and navigation waits 500 ms, so
                // observers of the flag see it before the route changes.
                menuscreenToHomeLoader.get()!!.value = true
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({

                    // Concatenating null yields the text "null", so the route is the home route
                    // followed by "/null /null /null /null", with a space before each later slash.
                    navController.navigate(
                        Screen.home.route + "/" + null + " /" + null + " /" + null + " /" + null
                    )
                }, 500)
            }

            5 -> {

                utils.res = false
                navController.navigate(Screen.videocategory.route)
            }

            6 -> {

                navController.navigate(Screen.wallpapercat.route)
            }

            7 -> {
                navController.navigate(Screen.search.route)
            }

            8 -> {
                navController.navigate(Screen.daily_verse.route)
            }

            9 -> {

                utils.myLibraryFav_Screen = 0

                navController.navigate(Screen.mylib.route)
            }

            10 -> {
                navController.navigate(Screen.CalendarScreen.route)
            }

            11 -> {

                // This branch does not navigate; it only sets the shared rateUs state to true.
                rateUs.get()!!.value = true
            }

            12 -> {
                navController.navigate(Screen.AboutUs.route)

            }

            13 -> {
                // Feedback opens only when checkForInternet reports a connection; otherwise a
                // toast with no_internet_desc is shown and navigation is skipped.
                if (checkForInternet(mainActivity)) {
                    navController.navigate(Screen.feedback.route + "/bottomSheet")

                } else {
                    utils.ToastMessage(
                        mainActivity,
                        mainActivity.resources.getString(R.string.no_internet_desc)
                    )
                }
            }

            14 -> {
                // The stored flag selects the path: values 1 and 2 each compare dates before
                // choosing a sheet block, and any other value, such as 0, goes straight to the
                // subscription screen.
                if (utils.sharedHelper.getInt(
                        mainActivity,
                        "subcribtion_rewared_ads_enable"
                    ) == 1
                ) {
                    // The stored validity time is a Long that sdf formats as dd-MM-yyyy in the
                    // default locale, the same pattern passed to getCountOfDays.
                    val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                    val currentDate = utils.CurrentDate()
                    val countOfDays = utils.getCountOfDays(
                        currentDate, sdf.format(
                            utils.sharedHelper.getLong(
                                mainActivity,
                                "subcribtion_valid"
                            )
                        ), "dd-MM-yyyy"
                    )
                    // For example, a countOfDays of 2 falls in 0..3 and reaches the x7 launch
                    // below. A count of 5 launches x8, and -1 resets the flag to 0 and opens the
                    // subscription screen. The return stops both out-of-range cases from also
                    // launching x7.
                    if (countOfDays !in 0..3) {
                        if (countOfDays >= 4) {
                            scope.get()!!.launch(block = MenuScreenMenuscreenClosure2x2x1x1x8(modalBottomSheetStates))
                        } else {
                            utils.sharedHelper.putInt(
                                mainActivity,
                                "subcribtion_rewared_ads_enable",
                                0
                            )
                            navController.navigate(Screen.subscription.route)

                        }
                        return
                    }
                    scope.get()!!.launch(block = MenuScreenMenuscreenClosure2x2x1x1x7(modalBottomSheetStates))
                }
                 else if (utils.sharedHelper.getInt(
                                mainActivity,
                                "subcribtion_rewared_ads_enable"
                            ) == 2
                         ) {

                    val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                    val currentDate = utils.CurrentDate()
                    val countOfDays = utils.getCountOfDays(
                        currentDate, sdf.format(
                            utils.sharedHelper.getLong(
                                mainActivity,
                                "subcribtion_valid"
                            )
                        ), "dd-MM-yyyy"
                    )
                    // currentDate1 is the stored purchase time as dd-MM-yyyy, and countOfDays1
                    // compares it with today. A negative result launches x9 before the validity
                    // time is checked at all.
                    val currentDate1 =
                        sdf.format(
                            utils.sharedHelper.getLong(
                                mainActivity,
                                "subcribtion_purchage_time"
                            )
                        )

                    val currentDate2 = currentDate
                    val countOfDays1 = utils.getCountOfDays(currentDate1, currentDate2, "dd-MM-yyyy")

                    if (countOfDays1 < 0) {
                        scope.get()!!.launch(block = MenuScreenMenuscreenClosure2x2x1x1x9(modalBottomSheetStates))
                    } else if (utils.sharedHelper.getLong(
                            mainActivity, "subcribtion_valid"
                        ) != 0L
                    ) {

                        // With a nonzero validity time, a count of -1 or less resets the flag to 0
                        // and opens the subscription screen, while any count of 0 or more launches
                        // x10.
                        if (countOfDays <= -1) {
                            utils.sharedHelper.putInt(
                                mainActivity,
                                "subcribtion_rewared_ads_enable",
                                0
                            )
                            navController.navigate(Screen.subscription.route)
                            return
                        }
                        scope.get()!!.launch(block = MenuScreenMenuscreenClosure2x2x1x1x10(modalBottomSheetStates))
                    } else {
                        // A stored validity time of 0L leads here, to the x11 block.
                        scope.get()!!.launch(block = MenuScreenMenuscreenClosure2x2x1x1x11(modalBottomSheetStates))
                    }
                }
                 else {

                    navController.navigate(Screen.subscription.route)
                }
            }

        }
    }
}
