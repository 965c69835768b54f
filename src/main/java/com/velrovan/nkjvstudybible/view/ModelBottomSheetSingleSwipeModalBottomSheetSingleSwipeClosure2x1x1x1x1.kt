/*
 * Turns a tap on a menu item into an action, chosen by the index the object was built with.
 * Indices 0 and 1 launch suspend blocks that get the sheet and pager states. Indices 2 to 8 set a
 * few shared utils flags and then navigate to a fixed route. Index 9 reads a stored integer flag
 * and stored timestamps through utils.sharedHelper and compares them with today's date. The result
 * either launches a sheet block, opens the subscription route or shows a no-internet toast. Any
 * other index does nothing.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ModalBottomSheetState
import androidx.navigation.NavController
import com.google.accompanist.pager.PagerState
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.navigation.Screen
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Acts as a no-argument callback, so it can be handed straight to a click handler. All inputs are
 * fixed when it is built, and each call to invoke reads only those inputs and the shared utils
 * state.
 */
class ModelBottomSheetSingleSwipeModalBottomSheetSingleSwipeClosure2x1x1x1x1(
    private val index: Int,
    private val coroutineScope: CoroutineScope,
    private val navController: NavController,
    private val activity: MainActivity,
    private val modalBottomSheetState:ModalBottomSheetState,
    private val pagerState: PagerState,
    private val booknames: ModalBottomSheetState) :  () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                // A new block object is built on every call, so it always gets the states held by
                // this instance.
                coroutineScope.launch(block = ModelBottomSheetSingleSwipeModalBottomSheetSingleSwipeClosure2x1x1x1x1x1(modalBottomSheetState, pagerState, coroutineScope, booknames))
            }

            1 -> {
                coroutineScope.launch(block = ModelBottomSheetSingleSwipeModalBottomSheetSingleSwipeClosure2x1x1x1x1x2(modalBottomSheetState, pagerState, coroutineScope, booknames))
            }

            2 -> {
                // Both flags are set to false before navigating, so they already hold false when
                // the quotes route opens.
                utils.im = false
                utils.textqu = false
                navController.navigate(Screen.quotes.route)
            }

            3 -> {
                utils.res = false
                navController.navigate(Screen.videocategory.route)
            }

            4 -> {
                navController.navigate(Screen.wallpapercat.route)
            }

            5 -> {
                navController.navigate(Screen.search.route)

            }

            6 -> {
                navController.navigate(Screen.daily_verse.route)
            }

            7 -> {
                // The screen index is reset to 0 before each navigation to the library route.
                utils.myLibraryFav_Screen = 0
                navController.navigate(Screen.mylib.route)
            }

            8 -> {
                navController.navigate(Screen.CalendarScreen.route)

            }

            9 -> {
                // The stored integer picks the path: 1 takes this branch, 2 takes the next one,
                // and any other value goes straight to subscription.
                if (utils.sharedHelper.getInt(activity, "subcribtion_rewared_ads_enable") == 1) {

                    // The stored millisecond value is formatted with the same dd-MM-yyyy pattern
                    // that is later passed to getCountOfDays, so both dates are read with one
                    // pattern.
                    val format = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

                    val currentDate = utils.CurrentDate()
                    val currentSubEndDate =
                        format.format(utils.sharedHelper.getLong(activity, "subcribtion_valid"))

                    val number: Long = utils.getCountOfDays(currentDate, currentSubEndDate, "dd-MM-yyyy")
                    // The day count picks the action. For example, 2 launches the x3 block, 4 or 9
                    // launches the x4 block, and a negative count such as -1 falls to the
                    // subscription path.
                    if (( 0 <= number) && (number< 4)) {
                        coroutineScope.launch(block = ModelBottomSheetSingleSwipeModalBottomSheetSingleSwipeClosure2x1x1x1x1x3(modalBottomSheetState))
                    }
                    else if (number>= 4) {
                        coroutineScope.launch(block = ModelBottomSheetSingleSwipeModalBottomSheetSingleSwipeClosure2x1x1x1x1x4(modalBottomSheetState))
                    }
                    else{
                        if (checkForInternet(activity)) {
                            // The flag is set to 0 before navigating, so a later tap takes the
                            // final else path instead of this one.
                            utils.sharedHelper.putInt(activity,"subcribtion_rewared_ads_enable",0)
                            navController.navigate(Screen.subscription.route)
                        }
                        else{
                            utils.ToastMessage(activity,activity.resources.getString(R.string.no_internet_desc))
                        }
                    }
                }
                else if (utils.sharedHelper.getInt(activity, "subcribtion_rewared_ads_enable") == 2) {

                    val format = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

                    val currentDate = utils.CurrentDate()
                    val currentSubEndDate =
                        format.format(utils.sharedHelper.getLong(activity, "subcribtion_valid"))
                    val number: Long = utils.getCountOfDays(
                        currentDate,
                        currentSubEndDate,
                        "dd-MM-yyyy"
                    )

                    //Purchage
                    val PurChageTime =
                        format.format(utils.sharedHelper.getLong(activity, "subcribtion_purchage_time"))
                    // Counts days from the stored purchase date to today, the reverse order of the
                    // count above.
                    val TimeNumber: Long = utils.getCountOfDays(
                        PurChageTime,
                        currentDate,
                        "dd-MM-yyyy"
                    )
                    // The checks run in order: a negative purchase count first, then a stored
                    // validity of 0, then a day count of -1 or less, and otherwise the sheet swap.
                    if (TimeNumber < 0) {
                        coroutineScope.launch(block = ModelBottomSheetSingleSwipeModalBottomSheetSingleSwipeClosure2x1x1x1x1x5(modalBottomSheetState))
                    } else if (utils.sharedHelper.getLong(activity, "subcribtion_valid") == 0L) {
                        // hide suspends until the first sheet is closed, so the second sheet is
                        // only shown after that.
                        coroutineScope.launch {
                            modalBottomSheetState.hide()
                            modalBottomSheetStates.show()
                        }
                    } else if (number <= -1) {
                        if (checkForInternet(activity)) {
                            utils.sharedHelper.putInt(
                                activity,
                                "subcribtion_rewared_ads_enable",
                                0
                            )
                            navController.navigate(Screen.subscription.route)
                        } else {
                            utils.ToastMessage(
                                activity,
                                activity.resources.getString(R.string.no_internet_desc)
                            )
                        }
                    } else {
                        // Same swap as above, for a day count of 0 or more.
                        coroutineScope.launch {
                            modalBottomSheetState.hide()
                            modalBottomSheetStates.show()
                        }
                    }
                }
                else{
                    // With no recognised flag value, subscription opens only when checkForInternet
                    // returns true. Otherwise a toast is shown.
                    if (checkForInternet(activity)) {
                        navController.navigate(Screen.subscription.route)
                    }
                    else{
                        utils.ToastMessage(activity,activity.resources.getString(R.string.no_internet_desc))
                    }
                }
            }
        }
    }
}
