/*
 * Handles a tap on one row of a settings bottom sheet, with the row's index choosing the action.
 * The class is a no-argument function object, so the caller can pass it straight in as a click
 * lambda, and every piece of state it touches comes in through the constructor. Rows that change
 * preferences (dark mode and reset) write a value through utils.sharedHelper and then read it back
 * into the matching Compose MutableState, so the UI recomposes from what was stored. Other rows
 * open a dialog or sheet, raise a flag, navigate with the NavController, or start an external
 * activity. Indices outside 0 to 8 do nothing.
 */
package com.velrovan.nkjvstudybible.view

import android.app.TimePickerDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.navigation.Screen
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Click action of a settings row; index selects which setting is handled.
@OptIn(ExperimentalMaterialApi::class)
internal class SettingButtonSheetSettingButtonSheetClosure4x1x1x1x1(
    private val index: Int,
    private val intent: Intent,
    private val darkmode: MutableState<Boolean>,
    private val mainActivity: MainActivity,
    private val themeStatusbar: MutableState<Int>,
    private val theme: MutableState<String>,
    private val coroutineScope: CoroutineScope,
    private val themeOpen: MutableState<Boolean>,
    private val timePickerDialog: TimePickerDialog,
    private val sharePrefValue: MutableState<String>,
    private val fontFamily: MutableState<FontFamily>,
    private val sliderPosition: MutableState<Float>,
    private val fontSpacing: MutableState<Float>,
    private val lineHeight: MutableState<Float>,
    private val navController: NavController,
    private val rateUs: AtomicReference<MutableState<Boolean>?>,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val modalBottomSheetStateFont: ModalBottomSheetState
) : () -> Unit {
    /**
     * Runs once per tap. Each branch stands alone, and only branches 0 and 4 write preferences.
     */
    override fun invoke() {
        when (index) {
            0 -> {
                // The extra is recorded before the toggle below, so it carries the dark-mode value
                // from the moment of the tap, not the new one.
                intent.putExtra("darkmode", darkmode.value)
                // Toggle: when dark mode is currently off, store true; otherwise the else branch
                // stores false. Example: darkmode false, so true is stored and darkmode becomes
                // true after the read-back.
                if (!darkmode.value) {
                    // The utils.dark key is the same one read on the next line and cleared again
                    // by the reset row.
                    utils.sharedHelper.putBoolean(context = mainActivity, key = utils.dark, value = true)
                    // Reading the value back, instead of assigning true directly, keeps the state
                    // equal to whatever the preference helper returns.
                    darkmode.value =
                        utils.sharedHelper.getBoolean(context = mainActivity, key = utils.dark)
                    // Status-bar colour: R.color.black whenever dark mode is on. In light mode the
                    // theme string picks a colour resource by exact match. For example, "#00944d"
                    // gives R.color.theme1, and any string not listed falls through to
                    // R.color.theme20.
                    themeStatusbar.value = if (darkmode.value) {
                        R.color.black
                    } else {
                        // The comparison is against the raw stored string and is case-sensitive,
                        // so a value in other letter case, or without the leading #, ends at
                        // R.color.theme20.
                        if (theme.value == "#2462aa") {
                            R.color.theme
                        } else if (theme.value == "#00944d") {
                            R.color.theme1
                        } else if (theme.value == "#e9d147") {
                            R.color.theme2
                        } else if (theme.value == "#ef9052") {
                            R.color.theme3
                        } else if (theme.value == "#d14ae0") {
                            R.color.theme4
                        } else if (theme.value == "#8d622b") {
                            R.color.theme5
                        } else if (theme.value == "#f93f3d") {
                            R.color.theme6
                        } else if (theme.value == "#ee1a62") {
                            R.color.theme7
                        } else if (theme.value == "#9f2bac") {
                            R.color.theme8
                        } else if (theme.value == "#3e54af") {
                            R.color.theme9
                        } else if (theme.value == "#0898ec") {
                            R.color.theme10
                        } else if (theme.value == "#00abef") {
                            R.color.theme11
                        } else if (theme.value == "#00bdd2") {
                            R.color.theme12
                        } else if (theme.value == "#009689") {
                            R.color.theme13
                        } else if (theme.value == "#41af5d") {
                            R.color.theme14
                        } else if (theme.value == "#87c15d") {
                            R.color.theme15
                        } else if (theme.value == "#ccdb5a") {
                            R.color.theme16
                        } else if (theme.value == "#5e7d8a") {
                            R.color.theme17
                        } else if (theme.value == "#7a5549") {
                            R.color.theme18
                        } else if (theme.value == "#ff9534") {
                            R.color.theme19
                        } else if (theme.value == "#2b47ac") {
                            // This is the string the reset row (index 4) stores, so after a reset
                            // it maps to R.color.reset.
                            R.color.reset
                        } else if (theme.value == "#693fb1") {
                            R.color.purp
                        } else if (theme.value == "#693fb1") {
                            R.color.purp
                        } else {
                            R.color.theme20
                        }
                    }
                }else {
                    // Turning dark mode off uses the same write-then-read pattern as above, with
                    // false.
                    utils.sharedHelper.putBoolean(context = mainActivity, key = utils.dark, value = false)
                    darkmode.value =
                        utils.sharedHelper.getBoolean(context = mainActivity, key = utils.dark)
                    // If the read-back returns the stored false, the theme mapping decides the
                    // colour here. The checks come in a slightly different order than in the
                    // branch above, but each listed string still reaches the same resource.
                    themeStatusbar.value = if (darkmode.value) {
                        R.color.black
                    } else {
                        if (theme.value == "#2462aa") {
                            R.color.theme
                        } else if (theme.value == "#00944d") {
                            R.color.theme1
                        } else if (theme.value == "#e9d147") {
                            R.color.theme2
                        } else if (theme.value == "#ef9052") {
                            R.color.theme3
                        } else if (theme.value == "#d14ae0") {
                            R.color.theme4
                        } else if (theme.value == "#8d622b") {
                            R.color.theme5
                        } else if (theme.value == "#f93f3d") {
                            R.color.theme6
                        } else if (theme.value == "#ee1a62") {
                            R.color.theme7
                        } else if (theme.value == "#9f2bac") {
                            R.color.theme8
                        } else if (theme.value == "#3e54af") {
                            R.color.theme9
                        } else if (theme.value == "#0898ec") {
                            R.color.theme10
                        } else if (theme.value == "#00abef") {
                            R.color.theme11
                        } else if (theme.value == "#00bdd2") {
                            R.color.theme12
                        } else if (theme.value == "#009689") {
                            R.color.theme13
                        } else if (theme.value == "#41af5d") {
                            R.color.theme14
                        } else if (theme.value == "#87c15d") {
                            R.color.theme15
                        } else if (theme.value == "#ccdb5a") {
                            R.color.theme16
                        } else if (theme.value == "#5e7d8a") {
                            R.color.theme17
                        } else if (theme.value == "#7a5549") {
                            R.color.theme18
                        } else if (theme.value == "#ff9534") {
                            R.color.theme19
                        } else if (theme.value == "#693fb1") {
                            R.color.purp
                        } else if (theme.value == "#693fb1") {
                            R.color.purp
                        } else if (theme.value == "#2b47ac") {
                            R.color.reset
                        } else {
                            R.color.theme20
                        }
                    }
                }
            }
            // Starts a coroutine in the given scope and hands both bottom-sheet states to the
            // block object. launch returns at once, so whatever the block does with the sheets
            // runs inside the coroutine, possibly after invoke has already returned.
            1 -> coroutineScope.launch(
                block = SettingButtonSheetSettingButtonSheetClosure4x1x1x1x1x1(
                    modalBottomSheetState,
                    modalBottomSheetStateFont
                )
            )
            // This only sets the flag. Whatever reads themeOpen reacts on recomposition, and
            // nothing in this class sets it back to false.
            2 -> themeOpen.value = true
            // The dialog is built by the caller, so its starting time and its callback are set
            // there. This row only shows it.
            3 -> timePickerDialog.show()
            // Reset dark mode, theme, font and spacing to their defaults
            4 -> {
                // Order matters: dark mode and theme are stored and read back first, because the
                // status-bar colour at the end of this branch depends on both.
                utils.sharedHelper.putBoolean(context = mainActivity, key = utils.dark, value = false)
                darkmode.value =
                    utils.sharedHelper.getBoolean(context = mainActivity, key = utils.dark)
                // Resets the theme to the string that both colour mappings turn into
                // R.color.reset.
                utils.sharedHelper.putString(context = mainActivity, key = utils.theme, value = "#2b47ac")
                theme.value =
                    utils.sharedHelper.getString(context = mainActivity, key = utils.theme)
                // The font is stored as a plain name and then turned into a FontFamily by name.
                // "Euphemia" selects R.font.regular, and any name not listed gets
                // R.font.gillsansmedium.
                utils.sharedHelper.putString(context = mainActivity, key = utils.fontis, value = "Euphemia")
                sharePrefValue.value =
                    utils.sharedHelper.getString(context = mainActivity, key = utils.fontis)
                // The name was just set to "Euphemia", so this chain normally stops at its first
                // case. It still works from the value read back, so the FontFamily matches
                // whatever the helper returns.
                fontFamily.value = if (sharePrefValue.value == "Euphemia") {
                    FontFamily(Font(R.font.regular))
                } else if (sharePrefValue.value == "Athelas") {
                    FontFamily(Font(R.font.athelasregular))
                } else if (sharePrefValue.value == "PlayfairDisplay") {
                    FontFamily(Font(R.font.playfairdisplayregular))
                } else if (sharePrefValue.value == "OpenSans") {
                    FontFamily(Font(R.font.opensans))
                } else if (sharePrefValue.value == "AmericanTypewriter") {
                    FontFamily(Font(R.font.americantypewriterregular))
                } else if (sharePrefValue.value == "FlamaSemicondensed") {
                    FontFamily(Font(R.font.flamasemicondensed))
                } else if (sharePrefValue.value == "Kohinoordevanagar") {
                    FontFamily(Font(R.font.kohinoordevanagariregular))
                } else {
                    FontFamily(Font(R.font.gillsansmedium))
                }
                // The size and spacing defaults come from utils and are stored as strings, which
                // the next three lines parse back to Float. The keys pair by name: "font_space"
                // holds utils.letterlinespacing and feeds fontSpacing, and "letterspace" holds
                // utils.lineHightspacing and feeds lineHeight.
                utils.sharedHelper.putString(context = mainActivity, key = "textsize", value = utils.textcontent.toString())
                utils.sharedHelper.putString(context = mainActivity, key = "font_space", value = utils.letterlinespacing.toString())
                utils.sharedHelper.putString(context = mainActivity, key = "letterspace", value = utils.lineHightspacing.toString())
                // toFloat throws NumberFormatException if the helper returns text that is not a
                // number, such as an empty string. The value written just above must therefore
                // print as a parseable number.
                sliderPosition.value = utils.sharedHelper.getString(mainActivity, "textsize").toFloat()
                fontSpacing.value = utils.sharedHelper.getString(mainActivity, "font_space").toFloat()
                lineHeight.value = utils.sharedHelper.getString(mainActivity, "letterspace").toFloat()
                // Unlike the toggle in branch 0, neither branch here uses R.color.black. Both
                // choose by theme string, so with the reset theme the result is R.color.reset
                // whatever darkmode holds.
                themeStatusbar.value = if (darkmode.value) {
                    if (theme.value == "#2462aa") {
                        R.color.theme
                    } else if (theme.value == "#00944d") {
                        R.color.theme1
                    } else if (theme.value == "#e9d147") {
                        R.color.theme2
                    } else if (theme.value == "#ef9052") {
                        R.color.theme3
                    } else if (theme.value == "#d14ae0") {
                        R.color.theme4
                    } else if (theme.value == "#8d622b") {
                        R.color.theme5
                    } else if (theme.value == "#f93f3d") {
                        R.color.theme6
                    } else if (theme.value == "#ee1a62") {
                        R.color.theme7
                    } else if (theme.value == "#9f2bac") {
                        R.color.theme8
                    } else if (theme.value == "#3e54af") {
                        R.color.theme9
                    } else if (theme.value == "#0898ec") {
                        R.color.theme10
                    } else if (theme.value == "#00abef") {
                        R.color.theme11
                    } else if (theme.value == "#00bdd2") {
                        R.color.theme12
                    } else if (theme.value == "#009689") {
                        R.color.theme13
                    } else if (theme.value == "#41af5d") {
                        R.color.theme14
                    } else if (theme.value == "#87c15d") {
                        R.color.theme15
                    } else if (theme.value == "#ccdb5a") {
                        R.color.theme16
                    } else if (theme.value == "#5e7d8a") {
                        R.color.theme17
                    } else if (theme.value == "#7a5549") {
                        R.color.theme18
                    } else if (theme.value == "#ff9534") {
                        R.color.theme19
                    } else if (theme.value == "#693fb1") {
                        R.color.purp
                    } else if (theme.value == "#2b47ac") {
                        R.color.reset
                    }else {
                        R.color.theme20
                    }
                } else {
                    if (theme.value == "#2462aa") {
                        R.color.theme
                    } else if (theme.value == "#00944d") {
                        R.color.theme1
                    } else if (theme.value == "#e9d147") {
                        R.color.theme2
                    } else if (theme.value == "#ef9052") {
                        R.color.theme3
                    } else if (theme.value == "#d14ae0") {
                        R.color.theme4
                    } else if (theme.value == "#8d622b") {
                        R.color.theme5
                    } else if (theme.value == "#f93f3d") {
                        R.color.theme6
                    } else if (theme.value == "#ee1a62") {
                        R.color.theme7
                    } else if (theme.value == "#9f2bac") {
                        R.color.theme8
                    } else if (theme.value == "#3e54af") {
                        R.color.theme9
                    } else if (theme.value == "#0898ec") {
                        R.color.theme10
                    } else if (theme.value == "#00abef") {
                        R.color.theme11
                    } else if (theme.value == "#00bdd2") {
                        R.color.theme12
                    } else if (theme.value == "#009689") {
                        R.color.theme13
                    } else if (theme.value == "#41af5d") {
                        R.color.theme14
                    } else if (theme.value == "#87c15d") {
                        R.color.theme15
                    } else if (theme.value == "#ccdb5a") {
                        R.color.theme16
                    } else if (theme.value == "#5e7d8a") {
                        R.color.theme17
                    } else if (theme.value == "#7a5549") {
                        R.color.theme18
                    } else if (theme.value == "#ff9534") {
                        R.color.theme19
                    } else if (theme.value == "#2b47ac") {
                        R.color.reset
                    }else if (theme.value == "#693fb1") {
                        R.color.purp
                    }else {
                        R.color.theme20
                    }
                }

            }
            5 -> {
                // Feedback is only opened when checkForInternet passes. Otherwise a toast with the
                // connection message explains why nothing opened.
                if (checkForInternet(mainActivity)) {
                    // "/bottomSheet" is appended as an extra route segment. The feedback
                    // destination must be registered with a matching route pattern, or
                    // NavController.navigate throws IllegalArgumentException.
                    navController.navigate(route = Screen.feedback.route + "/bottomSheet")
                } else utils.ToastMessage(
                    context = mainActivity,
                    msg = mainActivity.resources.getString(R.string.Please_check_your_internet_Connection)
                )
            }
            // The reference must already hold a state when this row is tapped, because !! throws
            // NullPointerException if it is empty. Setting the value to true raises the flag for
            // whatever observes it.
            6 -> rateUs.get()!!.value = true
            // Plain navigation, with no arguments and no connectivity check, unlike the feedback
            // row.
            7 -> navController.navigate(route = Screen.AboutUs.route)
            8 -> {
                // utils.APPTHEME chooses between two store developer pages. Only the value 2
                // selects the first URL, and any other value takes the second.
                val url = if (utils.APPTHEME == 2) "https://play.google.com/store/apps/developer?id=Example+Studio"
                else "https://play.google.com/store/apps/developer?id=Sample+Apps"

                // ACTION_VIEW with an https URI opens in any app that can handle it. If none is
                // installed, startActivity throws ActivityNotFoundException, and the catch shows a
                // generic error toast instead of letting the exception crash the activity.
                try {
                    mainActivity.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    utils.ToastMessage(
                        context = mainActivity,
                        msg = mainActivity.resources.getString(R.string.label_something_went_wrong)
                    )
                }
            }
            else -> {}
        }
    }
}
