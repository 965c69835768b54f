/*
 * Shows a modal bottom sheet menu whose items are icon and label pairs built from drawables and
 * string resources. The item list, an item count, the coroutine scope, the navigation controller,
 * the sheet states and the pager state are passed to a closure object, whose invoke draws the card
 * content. An effect watches the sheet and hides it whenever it heads for half-expanded. The
 * function also calls AfterSbuscrption and Login, which rely on top-level state.
 */
package com.velrovan.nkjvstudybible.view

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.pager.PagerState
import com.velrovan.nkjvstudybible.Entity.roomEntity.SettingEntity
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

/**
 * Top-level lateinit sheet state, separate from the modalBottomSheetState parameter; it must be
 * assigned before this composable first runs, or reading it throws
 * UninitializedPropertyAccessException.
 */
@OptIn(ExperimentalMaterialApi::class)
lateinit var modalBottomSheetStates: ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ModalBottomSheetSingleSwipe(
    modalBottomSheetState: ModalBottomSheetState,
    navController: NavController,
    fonterFamily: MutableState<FontFamily>,
    darkmode: MutableState<Boolean>,
    theme: MutableState<String>,
    booknames: ModalBottomSheetState,
    pagerState: PagerState,
    activity: MainActivity,
)
{

    val context = AtomicReference<Context?>(LocalContext.current)
    val interactionSource = MutableInteractionSource()
    // Menu entries in display order, built again on every recomposition; the subscription entry is
    // last, which is why dropping one from the count hides it.
    val iconsSetting = AtomicReference<List<SettingEntity>?>(listOf(
        SettingEntity(1, icons =painterResource(id = R.drawable.oldtestaments) , label = (activity.getString(R.string.label_oldtestment))),
        SettingEntity(2, icons = painterResource(id = R.drawable.newtestament) , label =(activity.getString(R.string.label_newtestment))),
        SettingEntity(3, icons = painterResource(id = R.drawable.ic_quotes ) , label = (activity.getString(R.string.label_Quotes))),
        SettingEntity(4, icons = painterResource(id = R.drawable.ic_videos ) , label = (activity.getString(R.string.label_Videos))),
        SettingEntity(5, icons = painterResource(id = R.drawable.ic_wallpapers ) , label = (stringResource(id = R.string.label_wallpapers))),
        SettingEntity(4, icons = painterResource(id = R.drawable.ic_search_1 ) , label = (stringResource(id = R.string.label_search))),
        SettingEntity(6, icons = painterResource(id = R.drawable.ic_verse_of_the_day ) , label = (stringResource(id = R.string.label_dailyverse))),
        SettingEntity(7, icons = painterResource(id = R.drawable.ic_my_library ) , label = (stringResource(id = R.string.label_mylibrary))),
        SettingEntity(8, icons = painterResource(id = R.drawable.ic_calender ) , label = (stringResource(id = R.string.festival_cal))),
        SettingEntity(9, icons = painterResource(id = R.drawable.dollar ) , label = (stringResource(id = R.string.subscription))),
    ))
    // Scope tied to this composition; it is shared by AfterSbuscrption, the hide effect and the
    // sheet content, so its jobs are cancelled when this composable leaves.
    val coroutineScope = rememberCoroutineScope()

    // Receives the top-level sheet state, not the modalBottomSheetState parameter.
    AfterSbuscrption(navController,activity,modalBottomSheetStates,coroutineScope)

    // The subscription item is left out of the count when subscriptions are disabled
    val Subcounts = stringResource(id = R.string.label_Subscription_enable)
    // With the ten entries above, the count is 9 when the resource reads exactly "false" and 10
    // for any other value.
    var subscriptionCount: Int
    if (Subcounts == "false") {
        subscriptionCount= (iconsSetting.get()!!.size)-1
    } else {
        subscriptionCount = (iconsSetting.get()!!.size)
    }
    // Keyed on currentValue, so the effect runs again each time the sheet settles in a new state;
    // targeting HalfExpanded triggers a hide, so the sheet does not stay half-open.
    LaunchedEffect(key1 = modalBottomSheetState.currentValue) {
        if (modalBottomSheetState.targetValue == ModalBottomSheetValue.HalfExpanded) {
            coroutineScope.launch {  modalBottomSheetState.hide()  }
        }
    }

    // The main content is empty, so the layout only adds the sheet; the card's background switches
    // to black when darkmode is true.
    ModalBottomSheetLayout(
            sheetContent = {
                Card(
                    modifier = Modifier.wrapContentSize(),
                    shape = RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp),
                    backgroundColor = if(darkmode.value==true){Color.Black} else{Color.White},
                    content = ModelBottomSheetSingleSwipeModalBottomSheetSingleSwipeClosure2x1(
                        context,
                        subscriptionCount,
                        interactionSource,
                        coroutineScope,
                        navController,
                        activity,
                        modalBottomSheetState,
                        pagerState,
                        booknames,
                        iconsSetting,
                        darkmode
                    )::invoke
                )
            },
            sheetState = modalBottomSheetState,
            sheetShape = RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp),
            content = { },
        )

    // Called after the sheet layout with utils.navControllerrs, loginpageBottom and scopelogin,
    // which come from outside this function and not from its parameters.
    Login(context = activity, utils.navControllerrs, loginpageBottom, scopelogin)

}
