/*
 * Builds the search screen: a themed top bar with a back arrow, a query field with a search
 * button, and a pager of results drawn by pagerDisplay from the query and shared counters. The
 * keyboard's Search action and the button both set perform to true after 800 ms. Clearing the
 * field or pressing into it sets perform back to false. While perform is true and pressed is
 * false, the popup for the current page (0, 1 or 2) shows its counter, then hides 2000 ms later.
 * Back navigation goes to the menu or home route depending on utils.APPTHEME and
 * utils.screenBackHandler.
 */
package com.velrovan.nkjvstudybible.view

import android.os.Handler
import android.os.Looper
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.ui.theme.topbar

// Content of the search button
internal val searchButtonContent: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Default.Search, contentDescription = "", tint = Color.White)
}

/**
 * Each piece of state is created in remember so it survives recomposition; word, perform, pressed,
 * the three counters and pagerState are all handed to pagerDisplay, which shares them with the
 * popup logic in this function.
 */
@OptIn(ExperimentalComposeUiApi::class)
@ExperimentalAnimationApi
@ExperimentalMaterialApi
@ExperimentalPagerApi
@Composable
fun searcher(
    mainActivity: MainActivity,
    navController: NavHostController
) {
    // The same source is given to the TextField below, so a press on the field can be observed
    // with collectIsPressedAsState further down.
    val interactionSource = remember { MutableInteractionSource() } // this is a MutableInteractionSource instance
    val pressed : MutableState<Boolean> = remember {
        mutableStateOf(false) }
    // One visibility state per pager page (0, 1, 2); each starts hidden and is switched only by
    // the search-result block under the top bar.
    val isExpanded = remember { MutableTransitionState(false).apply { targetState = false } }
    val isExpandedFS = remember { MutableTransitionState(false).apply { targetState = false } }
    val isExpandedTV = remember { MutableTransitionState(false).apply { targetState = false } }
    // Counters for pages 0, 1 and 2 in that order; popuper shows whichever one matches the current
    // page.
    val countAll = remember { mutableStateOf(0) }
    val countOld = remember { mutableStateOf(0) }
    val countNew = remember { mutableStateOf(0) }

    // Rebuilt on every recomposition; the same family is used by the title, field text,
    // placeholder and popup.
    val searchFont = FontFamily(
        Font(R.font.regular))



    // Gates the result popups and the keyboard hiding, and is passed on to pagerDisplay.
    val perform = remember { mutableStateOf(false) }
    val word = remember { mutableStateOf(TextFieldValue("")) }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Receives the clamped offset from hideTopAppBar, which always lies between -topBarHidePx and
    // 0.
    val heightToHide = remember { mutableStateOf(0f) }
    // Starts at page 0; currentPage chooses which popup and which counter are shown.
    val pagerState = rememberPagerState(0)

    /////////////////height///////////////////////////////////////////////
    val screenDensity =  LocalDensity.current
    // 100 dp converted for the current density, e.g. 300 px at density 3.0; this is the farthest
    // the offset can go.
    val topBarHidePx =  with(screenDensity) { 100.dp.toPx() }



    // Attached to the Column below, so scrolls from its children pass through this connection
    // first and their offset lands in heightToHide.
    val nestedScrollConnection =  hideTopAppBar ({ offset ->
        heightToHide.value = offset
    }, topBarHidePx)



    Box(modifier = Modifier){
        Column( modifier = Modifier.nestedScroll(nestedScrollConnection)) {



            Box(modifier= Modifier,

            ) {

                // Both the bar and its inner Box use black when the dark flag is saved, otherwise
                // the saved theme string; parseColor throws IllegalArgumentException if that
                // string is not a valid color.
                TopAppBar(
                    modifier = Modifier
                        .height(60.dp)
                        .fillMaxWidth(),
                    backgroundColor = Color(
                        android.graphics.Color.parseColor(
                            if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) "#000000"
                            else utils.sharedHelper.getString(mainActivity, utils.theme)
                        )
                    )
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                Color(
                                    android.graphics.Color.parseColor(
                                        if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) "#000000"
                                        else utils.sharedHelper.getString(mainActivity, utils.theme)
                                    )
                                )
                            )
                    ) {
                        // The back arrow uses utils.interactionSource with a null indication, so
                        // tapping it shows no ripple.
                        Icon(
                            Icons.Default.KeyboardArrowLeft, "",
                            modifier = Modifier
                                .size(utils.iconfortopbar.dp)
                                .align(Alignment.CenterStart)
                                .clickable(
                                    interactionSource = utils.interactionSource,
                                    indication = null
                                ) {
                                    // Same routing as the BackHandler at the end: APPTHEME 2 with
                                    // screenBackHandler equal to Menu goes to the menu route, and
                                    // every other case goes to home with four null arguments.
                                    if (utils.APPTHEME == 2) {
                                        if (utils.screenBackHandler == "Menu") {
                                            navController.navigate(Screen.menu.route)
                                        } else {
                                            // With a home route of home this builds home/null
                                            // /null /null /null, where each of the first three
                                            // null segments ends in a space.
                                            navController.navigate(Screen.home.route + "/" + "null "+ "/" + "null "+ "/" + "null /" + "null")
                                        }
                                    } else {
                                        navController.navigate(Screen.home.route + "/" + "null "+ "/" + "null "+ "/" + "null /" + "null")
                                    }
                                },
                            tint = Color.White
                        )
                        Text(
                            mainActivity.resources.getString(R.string.search),
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.White,
                            fontSize = utils.fontsizefortoppar.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = searchFont
                        )
                    }
                }

                // show the result popup of the current tab briefly after a search
                if (perform.value && !pressed.value) {
                    // This runs during composition on every pass while perform is true and pressed
                    // false, so a hide callback may be posted more than once; each one only sets
                    // targetState back to false.
                    if (pagerState.currentPage == 0) {
                        isExpanded.targetState = true
                        popuper(countAll, isExpanded, searchFont, word.value, mainActivity)
                        // Two seconds after the popup is shown, this sets targetState to false on
                        // the main thread, and popuper's AnimatedVisibility animates the card out.
                        Handler(Looper.getMainLooper()).postDelayed({
                            isExpanded.targetState = false
                        }, 2000)
                    } else if (pagerState.currentPage == 1) {
                        isExpandedFS.targetState = true
                        popuper(countOld, isExpandedFS, searchFont, word.value, mainActivity)
                        Handler(Looper.getMainLooper()).postDelayed({
                            isExpandedFS.targetState = false
                        }, 2000)
                    } else if (pagerState.currentPage == 2) {
                        isExpandedTV.targetState = true
                        popuper(countNew, isExpandedTV, searchFont, word.value, mainActivity)
                        Handler(Looper.getMainLooper()).postDelayed({
                            isExpandedTV.targetState = false
                        }, 2000)
                    }
                }
            }

            Row {
                // The field takes all width left after the 55 dp button via weight(1f). The clear
                // icon empties the query and sets perform to false.
                TextField(value = word.value, onValueChange = { word.value = it },
                    modifier = Modifier
                        .weight(1f)
                        .height(
                            if (utils.isTabDevice(mainActivity)) {
                                // Tablets get 70 dp and phones 60 dp; the button uses the same
                                // rule so both stay the same height.
                                70.dp
                            } else {
                                60.dp
                            }
                        ),
                    textStyle = TextStyle(fontSize = 20.sp, fontFamily = searchFont),
                    placeholder = {
                        Text(mainActivity.resources.getString(R.string.placeholder), color = Color.Black,fontSize = 20.sp, fontFamily = searchFont)
                    },

                    trailingIcon = {
                        IconButton(onClick = {
                            word.value = TextFieldValue("")
                            perform.value = false
                        }) {
                            Icon(Icons.Default.Clear, "")
                        }
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(
                        onSearch = {
                            Handler(Looper.getMainLooper()).postDelayed({
                                // The keyboard hides at once but perform flips 800 ms later; the
                                // posted callback is never cancelled, so a search cleared within
                                // that window still ends with perform true.
                                perform.value = true
                            },
                                800
                            )
                            keyboardController?.hide()
                        }
                    ),
                    maxLines = 1,
                    interactionSource = interactionSource

                )


                // Same delayed trigger as the keyboard Search action; it also resets pressed so
                // the popup gate (perform && !pressed) can open again.
                Button(onClick = {
                    Handler(Looper.getMainLooper()).postDelayed({

                        perform.value = true
                    },
                        800
                    )
                    if(pressed.value) {

                        pressed.value = false
                    }
                },

                    modifier = Modifier
                        .height((if (utils.isTabDevice(mainActivity)) 70 else 60).dp)
                        .padding(3.dp)
                        .width(55.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
                            Color.Black
                        } else {
                            topbar
                        }
                    ),
                    content = searchButtonContent
                )

                // Pressing into the text field cancels the current search by setting perform to
                // false during composition.
                if (interactionSource.collectIsPressedAsState().value) {
                    perform.value = false
                }
                // While a search is active, every recomposition asks the keyboard to hide.
                if (perform.value) {
                    keyboardController?.hide()
                }
            }



            Column( horizontalAlignment = Alignment.CenterHorizontally) {


                // pagerDisplay gets the live query, both flags, the three counters and the pager
                // state, so the results and the popup counts read the same values.
                pagerDisplay(
                    mainActivity,
                    word.value,
                    navController,
                    perform,
                    pressed,
                    countAll,
                    countOld,
                    countNew,
                    pagerState
                )
            }
        }
    }

    // System back uses the same route choice as the top-bar arrow; each press navigates to the
    // chosen route rather than popping the back stack.
    BackHandler {


        if (utils.APPTHEME == 2) {
            if (utils.screenBackHandler == "Menu") {


                navController.navigate(Screen.menu.route)

            } else {






                navController.navigate(Screen.home.route + "/" + "null "+ "/" + "null "+ "/" + "null /" + "null")
            }
        }else{




            navController.navigate(Screen.home.route + "/" + "null "+ "/" + "null "+ "/" + "null /" + "null")

        }
    }


}

// Hides the top bar as the results scroll up and shows it again as they scroll down
fun hideTopAppBar(onOffset: (Float) -> Unit, max: Float): NestedScrollConnection {
    // The captured offset persists across scroll events and stays between -max and 0. For example,
    // with max 300, deltas of -120, -250 and +50 give -120, then -300 (clamped), then -250.
    var offset = 0f
    return object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            offset = (offset + available.y).coerceIn(-max, 0f)
            onOffset(offset)
            // Returning Offset.Zero consumes nothing, so the children still receive the whole
            // scroll.
            return Offset.Zero
        }
    }
}

// The "N results" popup of a search
@Composable
fun popuper(
    count: MutableState<Int>,
    visible: MutableTransitionState<Boolean>,
    font: FontFamily,
    word: TextFieldValue,
    mainActivity: MainActivity
) {
    // Callers show or hide the card by changing the given state's targetState; the card stays in
    // composition and only animates in or out.
    AnimatedVisibility(visibleState = visible) {
        Card(modifier = Modifier.padding(10.dp), backgroundColor = Color.White, elevation = 10.dp) {
            // With count 12 and query love, this reads 12, a space, the results label, and then
            // love in double quotes.
            Text(
                count.value.toString() + " " + mainActivity.resources.getString(R.string.label_results) + " \"" + word.text + "\"",
                modifier = Modifier.padding(10.dp),
                color = Color.Black,
                fontFamily = font
            )
        }
    }
}
