/*
 * Composes the settings bottom sheet. A list of nine icon-and-label entries and the shared font,
 * theme and dark-mode states go to SettingButtonSheetSettingButtonSheetClosure4x1, whose result is
 * invoked inside the sheet card. The same composable owns a TimePickerDialog whose listener saves
 * the reminder time and schedules a repeating alarm through AlarmUtils. It also composes
 * displayfont on its own sheet state, a login dialog, and the rate-us dialog gated by showRateUs.
 * On each composition it writes loginpageBottom, scopelogin and loadinDialog to top-level
 * variables. DailyNotificationCall schedules the alarm once, guarded by a saved flag.
 */
package com.velrovan.nkjvstudybible.view

import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.velrovan.nkjvstudybible.Entity.roomEntity.SettingEntity
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.view.receivers.AlarmUtils
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch

internal val settingSheetEmptyContent: @Composable () -> Unit = {
}

/**
 * modalBottomSheetState comes from the caller and controls the settings sheet; the local
 * sheetState controls the font sheet.
 */
@Composable
fun settingButtonSheet(
    modalBottomSheetState: ModalBottomSheetState,
    mainActivity: MainActivity,
    fonterFamily: MutableState<FontFamily>,
    sliderPosition: MutableState<Float>,
    fontSpacing: MutableState<Float>,
    lineheight: MutableState<Float>,
    darkmode: MutableState<Boolean>,
    themeopen: MutableState<Boolean>,
    theme: MutableState<String>,
    navController: NavController,
    share_pref_valueis: MutableState<String>,
    theme_statusbar: MutableState<Int>,
) {
    // Reassigned on every composition, but rememberModalBottomSheetState keeps one instance, whose
    // confirmValueChange closure decides which state changes are allowed.
    loginpageBottom = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = SettingButtonSheetSettingButtonSheetClosure
    )

    //For Rate us alert Dailog
    val showRateUs = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    // Hidden sheet state shared by the settings closure and displayfont, which links the settings
    // entries to the font sheet.
    val sheetState =
        rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // Seeded once from preferences; the listener reloads both values from preferences after each
    // pick.
    val hour = remember { mutableStateOf(utils.sharedHelper.getInt(mainActivity, utils.hour)) }
    val minutes = remember { mutableStateOf(utils.sharedHelper.getInt(mainActivity, utils.minities)) }
    val context = LocalContext.current
    val intent = Intent(mainActivity, MainActivity::class.java)
    // the picker opens at the saved reminder time, else at 8:00
    val hourSample = remember { mutableStateOf(if (utils.sharedHelper.getLong(mainActivity, utils.aleramTime) == 0L) 8 else hour.value) }
    // Only the hour has a default; the minute always comes from the saved minutes, even when no
    // alarm time is stored.
    val minuteSample = remember { mutableStateOf(minutes.value) }
    val coroutineScope = rememberCoroutineScope()
    // Copied to the top-level scopelogin on each composition.
    scopelogin = coroutineScope
    val loadinDialog = remember { mutableStateOf(false) }
    // The fully qualified name writes the top-level loadinDialog, which the local val of the same
    // name hides in this scope.
    com.velrovan.nkjvstudybible.view.loadinDialog = loadinDialog
    //login dialog
    val loginDialogState = remember { mutableStateOf(false) }
    // The login dialog is composed on every pass, and its visibility follows loginDialogState.
    loginDialogs(loginDialogState, mainActivity)
    // stores the picked time and schedules the daily notification alarm
    val listener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
        utils.sharedHelper.putInt(mainActivity,utils.hour, hourOfDay)
        utils.sharedHelper.putInt(mainActivity,utils.minities, minute)
        hour.value = utils.sharedHelper.getInt(mainActivity,utils.hour)
        minutes.value = utils.sharedHelper.getInt(mainActivity,utils.minities)
        // The alarm calendar keeps today's date and the current seconds and milliseconds, with
        // only the hour and minute replaced by the picked values.
        val aleram: Calendar = Calendar.getInstance()
        aleram.set(Calendar.HOUR_OF_DAY, hourOfDay)
        aleram.set(Calendar.MINUTE, minute)
        AlarmUtils(mainActivity).initRepeatingAlarm(aleram,mainActivity)
        // A second calendar built the same way supplies the millis saved as aleramTime; once that
        // value is nonzero, later compositions open the picker at the saved hour instead of 8.
        val call =Calendar.getInstance()
        call.set(Calendar.HOUR_OF_DAY, hourOfDay)
        call.set(Calendar.MINUTE, minute)
        utils.sharedHelper.putLong(mainActivity, utils.aleramTime,call.getTimeInMillis()
        )
        // Updating the sample states causes a recomposition that builds a new dialog opened at the
        // time just picked.
        hourSample.value = hourOfDay
        minuteSample.value = minute
    }
    // Rebuilt on every composition from the current samples; the false argument selects 12-hour
    // mode, so the picker shows AM/PM.
    val dialog = TimePickerDialog(
        context,
        listener,
        hourSample.value,
        minuteSample.value,
        false
    )


    //for setting buttons
    val iconsSetting = AtomicReference<List<SettingEntity>?>(listOf(
        SettingEntity(
            1,
            painterResource(R.drawable.ic_night_mode),
            mainActivity.resources.getString(R.string.darkmode)
        ),
        SettingEntity(
            1,
            painterResource(R.drawable.ic_text_1),
            mainActivity.resources.getString(R.string.fontsettings)
        ),
        SettingEntity(
            2,
            painterResource(R.drawable.ic_theme),
            mainActivity.resources.getString(R.string.themes)
        ),
        SettingEntity(
            3,
            painterResource(R.drawable.ic_notification),
            mainActivity.resources.getString(R.string.notification)
        ),
        SettingEntity(
            4,
            painterResource(R.drawable.ic_reset_1),
            mainActivity.resources.getString(R.string.reset)
        ),
         SettingEntity(
             4,
            painterResource(R.drawable.ic_feedback),
            mainActivity.resources.getString(R.string.feedback)
        ),
        SettingEntity(
            4,
            painterResource(R.drawable.ic_rate_us),
            mainActivity.resources.getString(R.string.rateus)
        ),
        SettingEntity(
            4,
            painterResource(R.drawable.about_us),
            mainActivity.resources.getString(R.string.about_us_title)
        ),
        SettingEntity(
            4,
            painterResource(R.drawable.ic_more_1),
            mainActivity.resources.getString(R.string.moreapp)
        )
    ))
    // A second remembered scope, used by the settings closure and by the relaunch below.
    val scope = rememberCoroutineScope()
    val settingContext = AtomicReference<Context?>(LocalContext.current)
    // Runs each time the settled sheet value changes; when the sheet is heading to HalfExpanded,
    // the closure is launched with the sheet state.
    LaunchedEffect(key1 = modalBottomSheetState.currentValue) {
        if (modalBottomSheetState.targetValue == ModalBottomSheetValue.HalfExpanded) {
            scope.launch(block = SettingButtonSheetSettingButtonSheetClosure3x1(modalBottomSheetState))
        }
    }

    // The layout wraps empty content, so only the sheet draws, and its opening is driven by the
    // caller's state.
    ModalBottomSheetLayout(
        sheetContent = {

            Card(
                modifier = Modifier.wrapContentSize(),
                shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp, bottomStart = 0.dp, bottomEnd = 0.dp),
                backgroundColor = if (darkmode.value == true) Color.Black else Color.White,
            ) {
                // Note the trailing (): the closure function returns a composable lambda that is
                // invoked here with every settings state, the time picker dialog and showRateUs.
                SettingButtonSheetSettingButtonSheetClosure4x1(settingContext,iconsSetting,intent,darkmode,mainActivity,theme_statusbar,theme,scope
                    ,themeopen,dialog,share_pref_valueis,fonterFamily,sliderPosition,fontSpacing,lineheight,
                    navController,showRateUs,modalBottomSheetState,sheetState)()
            }

        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
        content = settingSheetEmptyContent
    )

    // The font sheet is composed next to the settings sheet and is tied to sheetState, not to
    // modalBottomSheetState.
    displayfont(sheetState,mainActivity,fonterFamily,sliderPosition,fontSpacing,lineheight,darkmode,share_pref_valueis)






    //*** rate us alert dailog
    if (showRateUs.get()!!.value) {
        // The dialog receives the same state it is gated on, so closing it sets the flag to false
        // and removes the dialog on the next recomposition.
        rateus_alert(
            showRateUs.get()!!,
            darkmode,
            navController,mainActivity,"Tovaran")
    }


}

/**
 * The daily_notification preference makes this act only once while that flag stays saved: the
 * first call sets it and schedules the repeating alarm from the current time, and later calls do
 * nothing.
 */
fun DailyNotificationCall(mainActivity: MainActivity) {
    if (!utils.sharedHelper.getBoolean(mainActivity, "daily_notification")) {
        utils.sharedHelper.putBoolean(mainActivity, "daily_notification", true)
        val aleram: Calendar = Calendar.getInstance()
        AlarmUtils(mainActivity).initRepeatingAlarm(aleram, mainActivity)
    }
}
