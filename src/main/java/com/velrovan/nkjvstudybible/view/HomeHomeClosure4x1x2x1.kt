/*
 * Builds a grid of color swatches, one per entry in utils.color_popup, so the user can pick a
 * theme color. The swatch whose string equals the current theme value gets a card with the
 * HomeHomeClosure4x1x2x1x1x1x1 click handler and shared content. Every other swatch gets an empty
 * card whose click either shows a toast in dark mode, or sets the theme, sets the status-bar color
 * resource and saves the choice. All state is shared through AtomicReference holders of
 * MutableState, so each reference must be set before the grid composes or a click fires, or
 * get()!! throws.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import java.util.concurrent.atomic.AtomicReference

class HomeHomeClosure4x1x2x1(
    private val theme: AtomicReference<MutableState<String>?>,
    private val darkmode: AtomicReference<MutableState<Boolean>?>,
    private val mainActivity: MainActivity,
    private val themeStatusbar: AtomicReference<MutableState<Int>?>
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyGridScope: LazyGridScope) {
        // The grid has exactly as many cells as color_popup has entries, and each cell reads its
        // own entry by index.
        lazyGridScope.items(utils.color_popup.size) { index ->

            Column(
                Modifier
                    .padding(2.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val shape = RoundedCornerShape(8.dp)
                // Color.parseColor throws IllegalArgumentException on an entry it cannot parse, so
                // every color_popup entry must be a valid color string.
                val backcolor = android.graphics.Color.parseColor(utils.color_popup[index])
                val color = Color(backcolor)
                // This is an exact, case-sensitive string match, so a stored theme that differs
                // only in letter case leaves no swatch marked as selected.
                if (theme.get()!!.value == utils.color_popup[index]) {
                    Card(
                        modifier = Modifier
                            .size(60.dp)
                            .padding(5.dp)
                            .clickable(
                                onClick = HomeHomeClosure4x1x2x1x1x1x1(
                                    darkmode,
                                    mainActivity,
                                    theme,
                                    index
                                )
                            ),
                        shape = shape,
                        backgroundColor = color,
                        content = ComposableSingletons.HomeKt.lambda_1,
                    )
                } else {
                    // Unselected swatches show only their background color, because their content
                    // is empty.
                    Card(
                        modifier = Modifier
                            .size(60.dp)
                            .padding(5.dp)
                            .clickable(
                                onClick = {
                                    if (darkmode.get()!!.value) {
                                        // In dark mode the click changes nothing and only shows
                                        // this message.
                                        utils.ToastMessage(
                                            mainActivity,
                                            mainActivity.resources.getString(R.string.you_can_not_change_the_theme_color_if_you_are_in_night_mode)
                                        )
                                    } else {
                                        // Writing the MutableState recomposes the grid, so the
                                        // tapped swatch moves into the selected branch above.
                                        theme.get()!!.value = utils.color_popup[index]
                                        // Maps the chosen hex string to a color resource for the
                                        // status bar; for example, choosing "#00944d" stores
                                        // R.color.theme1. The keys must match color_popup entries
                                        // exactly in lower case, and any string not listed falls
                                        // through to R.color.theme20.
                                        themeStatusbar.get()!!.value =
                                            (if (darkmode.get()!!.value) R.color.black else when (theme.get()!!.value) {
                                                "#2462aa" -> R.color.theme
                                                "#693fb1" -> R.color.purp
                                                "#00944d" -> R.color.theme1
                                                "#e9d147" -> R.color.theme2
                                                "#ef9052" -> R.color.theme3
                                                "#d14ae0" -> R.color.theme4
                                                "#8d622b" -> R.color.theme5
                                                "#f93f3d" -> R.color.theme6
                                                "#ee1a62" -> R.color.theme7
                                                "#9f2bac" -> R.color.theme8
                                                "#3e54af" -> R.color.theme9
                                                "#0898ec" -> R.color.theme10
                                                "#00abef" -> R.color.theme11
                                                "#00bdd2" -> R.color.theme12
                                                "#009689" -> R.color.theme13
                                                "#41af5d" -> R.color.theme14
                                                "#87c15d" -> R.color.theme15
                                                "#ccdb5a" -> R.color.theme16
                                                "#5e7d8a" -> R.color.theme17
                                                "#7a5549" -> R.color.theme18
                                                "#ff9534" -> R.color.theme19
                                                else -> R.color.theme20
                                            })

                                        // The choice is persisted under the utils.theme key only
                                        // after the in-memory state is updated, so the UI changes
                                        // even if this write has no effect.
                                        utils.sharedHelper.putString(mainActivity, utils.theme, utils.color_popup[index])
                                    }
                                }
                            ),
                        shape = shape,
                        backgroundColor = color,
                        content = {}
                    )
                }

            }
        }
    }
}
