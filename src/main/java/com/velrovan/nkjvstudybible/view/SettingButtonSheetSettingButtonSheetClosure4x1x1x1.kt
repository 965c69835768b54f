/*
 * Draws one cell of a settings grid: an icon above a bold, centred label, both taken from the
 * SettingEntity at the cell's index. The instance holds the whole settings screen state: theme
 * values, font values, the two sheets, the time picker, navigation and the rate-us flag. It keeps
 * that state only to pass it on to the click handler it builds for the cell. The label colour
 * follows the darkmode state, so a change to it recomposes every cell. The iconsSetting reference
 * must already hold a list long enough for every index the grid asks for.
 */
package com.velrovan.nkjvstudybible.view

import android.app.TimePickerDialog
import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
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
import com.velrovan.nkjvstudybible.Entity.roomEntity.SettingEntity
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

// One cell of the settings grid: icon and label; a tap runs the setting
@OptIn(ExperimentalMaterialApi::class)
internal class SettingButtonSheetSettingButtonSheetClosure4x1x1x1(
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
    private val modalBottomSheetStateFont: ModalBottomSheetState,
    private val iconsSetting: AtomicReference<List<SettingEntity>?>
) : @Composable (LazyGridItemScope, Int) -> Unit {
    /**
     * The lazy grid calls this once per item index, and itemScope is not used. Each call builds a
     * fresh click handler that gets the index and every field except iconsSetting.
     */
    @Composable
    override fun invoke(itemScope: LazyGridItemScope, index: Int) {
        // clickable is applied before padding, so the 20 dp above and below the content is part of
        // the tap area.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .clickable(
                    onClick = SettingButtonSheetSettingButtonSheetClosure4x1x1x1x1(
                        index, intent, darkmode, mainActivity, theme_statusbar, theme, coroutineScope,
                        themeopen, mTimePickerDialog, share_pref_valueis, fonterFamily, sliderPosition,
                        fontSpacing, lineheight, navController, rate_us, modalBottomSheetState,
                        modalBottomSheetStateFont
                    )
                )
                .padding(top = 20.dp, bottom = 20.dp)
        ) {
            // The list is read three times with !!, so a null reference or an index past its end
            // throws during composition. The entity's name is also used as the icon's content
            // description.
            Image(
                painter = iconsSetting.get()!![index].img,
                contentDescription = iconsSetting.get()!![index].name,
                modifier = Modifier.size(utils.settingIcons.dp)
            )
            // The label is white when darkmode.value is true and black otherwise, as read at this
            // composition.
            Text(
                text = iconsSetting.get()!![index].name,
                modifier = Modifier.fillMaxWidth(),
                color = if (darkmode.value) Color.White else Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Center
            )
        }
    }
}
