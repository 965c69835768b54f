/*
 * Builds the home screen's top app bar content as a Box that pins three groups of controls to the
 * start, centre and end of the bar. The first group is a home or widget icon. The second is a
 * badged book and chapter control, placed at the start or in the centre depending on two separate
 * device checks. The third is a pair of share and settings icons. Every click goes through one
 * shared interaction source with no ripple indication. The class holds the bar's state, and each
 * icon, badge and content object receives only the subset it needs.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.BadgedBox
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.google.accompanist.pager.PagerState
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/**
 * Implements the composable function type with a RowScope receiver, so an instance can be passed
 * wherever a row content lambda is expected. Each constructor field is shared state owned by the
 * caller and is handed on unchanged to the click handlers, badges and content objects built in
 * invoke.
 */
internal class HomeDismissibleAppBarClosure4x2(
    private val mainActivity: MainActivity,
    private val interactionSource: MutableInteractionSource,
    private val navController: NavController,
    private val sheetOpened: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val modalBottomSheetStateWidget: ModalBottomSheetState,
    private val chapernum: MutableState<Int>,
    private val counter: MutableState<Boolean>,
    private val totalchaptercount: MutableState<Int>,
    private val vm: AtomicReference<BibleViewModel?>,
    private val booknum: MutableState<Int>,
    private val BookTitle: MutableState<String>,
    private val tempbooknumber: MutableState<Int>,
    private val darkmode: MutableState<Boolean>,
    private val readyToDraw: MutableState<Boolean>,
    private val fontSizeValue: MutableState<Float>,
    private val fontSizeRange: AtomicReference<FontSizeRange?>,
    private val state: MutableState<Boolean>,
    private val booknames: ModalBottomSheetState,
    private val pagerState: PagerState,
    private val ShareBottomSheet: ModalBottomSheetState,
    private val isRotated: MutableState<Boolean>,
    private val isEnabled: MutableState<Boolean>,
    private val modalBottomSheetStateSetting: ModalBottomSheetState
) : @Composable (RowScope) -> Unit {
    /**
     * The RowScope argument is never read, because layout is done by an inner Box so that each
     * group can be aligned on its own rather than flowing left to right.
     */
    @Composable
    override fun invoke(topAppBar: RowScope) {
        // Box lets the start, centre and end rows overlap the full bar area, and each row is
        // placed with its own align modifier.
        Box(modifier = Modifier.fillMaxSize()) {
            Row(modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = utils.size10.dp)) {
                // Theme value 2 shows a vector home icon whose handler gets the NavController. Any
                // other theme shows the widget drawable, whose handler gets sheetOpened, the
                // coroutine scope and the widget sheet state.
                if(utils.APPTHEME==2){
                    // Unlike the other icons, this one has no buttonWord label. Because padding
                    // comes before clickable, the top 4dp is not part of the tap area.
                    Icon(imageVector = Icons.Default.Home, contentDescription = null, modifier= Modifier
                        .size(utils.homeScreeniconfortopbar.dp)
                        .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 0.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = HomeDismissibleAppBarClosure4x2x1x1x1(navController)
                        ), tint = Color.White, )
                }
                else{
                    // Modifier order matters here: size fixes the box, buttonWord is given the
                    // menu string, and then padding shrinks the clickable area inside it.
                    Icon(painter = painterResource(R.drawable.widget), contentDescription = null, modifier = Modifier
                        .size(utils.homeScreeniconfortopbar.dp)
                        .buttonWord(stringResource(R.string.menu))
                        .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 0.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = HomeDismissibleAppBarClosure4x2x1x1x2(sheetOpened, coroutineScope, modalBottomSheetStateWidget)
                        ), tint = Color.White )
                }
                // On devices where isTabDevice is false, the badged control sits next to the first
                // icon with 9dp spacing. The badge handler is built anew on each recomposition and
                // invoked with the BadgedBox scope. The content object is passed directly rather
                // than wrapped in a lambda.
                if (!utils.isTabDevice(mainActivity)) {
                    BadgedBox(
                        badge = { HomeDismissibleAppBarClosure4x2x1x1x3(
                            chapernum,
                            counter,
                            totalchaptercount,
                            vm,
                            booknum,
                            BookTitle,
                            tempbooknumber
                        )(this) },
                        modifier = Modifier.padding(start = 9.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                        content = HomeDismissibleAppBarClosure4x2x1x1x4(
                            darkmode,
                            vm,
                            booknum,
                            readyToDraw,
                            fontSizeValue,
                            fontSizeRange,
                            state,
                            coroutineScope,
                            booknames
                        )
                    )
                }
            }

            // This uses a different utility, TabDevice, to centre the badged control with 18dp
            // padding. Its content constructor takes vm, booknum and darkmode in a different order
            // from the start-row version, so edits must follow each class's own parameter list.
            if(utils.TabDevice(mainActivity)){
                Row(modifier = Modifier.align(Alignment.Center)) {
                    BadgedBox(
                        badge = { HomeDismissibleAppBarClosure4x2x1x2x1(
                            chapernum,
                            counter,
                            totalchaptercount,
                            vm,
                            booknum,
                            BookTitle,
                            tempbooknumber
                        )(this) },
                        modifier= Modifier.padding(start = 18.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                        content = { HomeDismissibleAppBarClosure4x2x1x2x2(
                            vm,
                            booknum,
                            darkmode,
                            readyToDraw,
                            fontSizeValue,
                            fontSizeRange,
                            state,
                            coroutineScope,
                            booknames
                        )(this) }
                    )
                }
            }

            // The end row mirrors the start row's utils.size10 inset, using end padding instead of
            // start padding.
            Row(modifier= Modifier
                .align(Alignment.CenterEnd)
                .padding(start = 0.dp, top = 0.dp, end = utils.size10.dp, bottom = 0.dp)) {
                // The share icon is 10dp larger than the others; for example, a base size of 24
                // gives 34dp. Its 7dp end padding is the gap before the settings icon. Its handler
                // receives the pager state and the share sheet state.
                Icon(painter = painterResource(R.drawable.gallery), contentDescription = null, modifier = Modifier
                    .size((utils.homeScreeniconfortopbar+10).dp)
                    .buttonWord(stringResource(R.string.daily_verse_share))
                    .padding(start = 0.dp, top = 0.dp, end = 7.dp, bottom = 0.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = HomeDismissibleAppBarClosure4x2x1x3x1(coroutineScope, pagerState, ShareBottomSheet)
                    ), tint = Color.White )
                // buttonWord is given Alignment.End here, unlike the other labelled icons. The
                // handler receives the rotation and enabled flags along with sheetOpened, the
                // coroutine scope and the settings sheet state.
                Icon(painter = painterResource(R.drawable.setting), contentDescription = null, modifier = Modifier
                    .size(utils.homeScreeniconfortopbar.dp)
                    .buttonWord(stringResource(R.string.settings), Alignment.End)
                    .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 0.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = HomeDismissibleAppBarClosure4x2x1x3x2(
                            isRotated,
                            isEnabled,
                            sheetOpened,
                            coroutineScope,
                            modalBottomSheetStateSetting
                        )
                    ), tint = Color.White )
            }
        }
    }

}
