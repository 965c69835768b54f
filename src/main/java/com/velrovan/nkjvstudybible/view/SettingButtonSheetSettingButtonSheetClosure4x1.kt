/*
 * Shows a grid of settings buttons in a bottom sheet, with one cell for each entry in
 * iconsSetting. When invoked as a composable, it reads the context to pick the column count and
 * the settings list to size the grid. Every other constructor value goes unchanged to
 * SettingButtonSheetSettingButtonSheetClosure4x1x1x1, which renders a single cell. Both
 * AtomicReferences must hold non-null values before composition, or the !! reads throw.
 */
package com.velrovan.nkjvstudybible.view

import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavController

import com.velrovan.nkjvstudybible.Entity.roomEntity.SettingEntity
import com.velrovan.nkjvstudybible.MainActivity

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the shared theme, font, dialog, navigation and sheet states so that each grid cell
 * receives the same instances and can update them.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class SettingButtonSheetSettingButtonSheetClosure4x1(
    private val context: AtomicReference<Context?>,
    private val iconsSetting: AtomicReference<List<SettingEntity>?>,
    private val intent: Intent,
    private val darkmode: MutableState<Boolean>,
    private val mainActivity: MainActivity,
    private val theme_statusbar: MutableState<Int>,
    private val theme: MutableState<String>,
    private val coroutineScope: CoroutineScope,
    private val themeopen: MutableState<Boolean>,
    private val mTimePickerDialog: TimePickerDialog,
    private val share_pref_valueis: MutableState<String>,
    private val fonterFamily: MutableState<FontFamily>,
    private val sliderPosition: MutableState<Float>,
    private val fontSpacing: MutableState<Float>,
    private val lineheight: MutableState<Float>,
    private val navController: NavController,
    private val rate_us: AtomicReference<MutableState<Boolean>?>,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val modalBottomSheetStateFont: ModalBottomSheetState
) {
    @Composable
    operator fun invoke() {
            // Three columns is the default; the count is raised to four only when utils.TabDevice
            // returns true for the current context.
            var columnNumber = 3
            if (utils.TabDevice(context.get()!!)){
                columnNumber = 4
            }
            // A new cell object is built inside itemContent for each item and called with the grid
            // item scope and the item index. For example, 7 settings in 3 columns fill rows of 3,
            // 3 and 1, with indices 0 to 6.
            LazyVerticalGrid(
                columns = GridCells.Fixed(columnNumber),
                content = {
                    items(
                        count = iconsSetting.get()!!.size,
                        itemContent = { SettingButtonSheetSettingButtonSheetClosure4x1x1x1(
                            intent,
                            darkmode,
                            mainActivity,
                            theme_statusbar,
                            theme,
                            coroutineScope,
                            themeopen,
                            mTimePickerDialog,
                            share_pref_valueis,
                            fonterFamily,
                            sliderPosition,
                            fontSpacing,
                            lineheight,
                            navController,
                            rate_us,
                            modalBottomSheetState,
                            modalBottomSheetStateFont,
                            iconsSetting
                        )(this, it) }
                    )
                }
            )
    }
}
