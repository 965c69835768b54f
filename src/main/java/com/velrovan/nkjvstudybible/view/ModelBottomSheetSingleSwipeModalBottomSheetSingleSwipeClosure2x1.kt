/*
 * Draws a grid of setting icons inside a modal bottom sheet, with one tappable cell for each index
 * from 0 until size. Each cell shows the icon and label stored at the same position of the
 * iconsSetting list. Each cell's tap handler is its own
 * ModelBottomSheetSingleSwipeModalBottomSheetSingleSwipeClosure2x1x1x1x1 instance, built from the
 * cell index plus the scope, navigation, activity, sheet and pager state, so what a tap does is
 * decided there. Both atomic references are read with !! during composition, so they must be set
 * before the grid first composes.
 */
package com.velrovan.nkjvstudybible.view

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.velrovan.nkjvstudybible.Entity.roomEntity.SettingEntity
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.view.utils.Companion.TabDevice
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/**
 * The opt-ins are required because ModalBottomSheetState comes from experimental Material APIs and
 * PagerState from the experimental Accompanist pager APIs.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
internal class ModelBottomSheetSingleSwipeModalBottomSheetSingleSwipeClosure2x1(
    private val context: AtomicReference<Context?>,
    private val size: Int,
    private val interactionSource: MutableInteractionSource,
    private val coroutineScope: CoroutineScope,
    private val navController: NavController,
    private val activity: MainActivity,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val pagerState: PagerState,
    private val booknames: ModalBottomSheetState,
    private val iconsSetting: AtomicReference<List<SettingEntity>?>,
    private val darkmode: MutableState<Boolean>
) {
    /**
     * Operator invoke lets a composable caller write instance() to emit the grid; it takes no
     * arguments because all inputs are fields.
     */
    @Composable
    operator fun invoke() {
        // Cells fill row by row: with size 7, a phone gets rows of 3, 3 and 1 icons, and a tablet
        // gets rows of 4 and 3. All cells share one interactionSource, and indication = null turns
        // off the press ripple.
        LazyVerticalGrid(
            columns = GridCells.Fixed(if (TabDevice(context.get()!!)) 4 else 3), // tablets show four icons per row
            content = {
                items(count = size) { i ->
                    Column (verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier
                            .clickable(interactionSource = interactionSource,
                                indication = null,
                                onClick = ModelBottomSheetSingleSwipeModalBottomSheetSingleSwipeClosure2x1x1x1x1(
                                    i,
                                    coroutineScope,
                                    navController,
                                    activity,
                                    modalBottomSheetState,
                                    pagerState,
                                    booknames
                                )
                            )
                            .padding(top = 20.dp, bottom = 20.dp)
                            .wrapContentSize()
                    ) {
                        // Index i must be lower than the list's length, so size must not exceed
                        // the number of entries in iconsSetting. The icon's side length is
                        // utils.settingIcons, in dp.
                        Image(
                            painter = iconsSetting.get()!![i].img,
                            contentDescription = "painters",
                            modifier = Modifier.size(utils.settingIcons.dp)
                        )

                        // The inner column spans the cell's width so the centered label lines up
                        // under the icon.
                        Column(
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // darkmode.value is read during composition, so changing it recomposes
                            // the label: white text in dark mode, black otherwise.
                            Text(
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.fillMaxWidth(),
                                text = iconsSetting.get()!![i].name,
                                color = if (darkmode.value) Color.White else Color.Black,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily(Font(R.font.regular))
                            )
                        }
                    }
                }
            }
        )
    }
}
