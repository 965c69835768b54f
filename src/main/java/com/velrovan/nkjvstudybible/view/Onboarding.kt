/*
 * Shows a four-page swipeable introduction, with an image, a title and a description on each page,
 * and a bottom bar holding page dots and Skip, Next or Start text buttons. The status bar colour
 * comes from saved preferences and is set each time the composable runs. Next launches a coroutine
 * that calls nextPage to animate one page forward. Skip and Start save the onboard flag, switch
 * openloader on so onboardingLoader shows the loaderContent spinner in a dialog, and after 500 ms
 * navigate to the menu or home route depending on utils.APPTHEME. Nothing in this file sets
 * openloader back to false.
 */
package com.velrovan.nkjvstudybible.view

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.navigation.Screen
import kotlinx.coroutines.launch

/**
 * Builds the whole onboarding screen; mainActivity is used both as the context for
 * utils.sharedHelper reads and writes and to reach the window whose status bar colour is changed.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun onboarding(navController: NavHostController, mainActivity: MainActivity) {
    // Holds one page's content; image is a drawable resource id passed to painterResource, not a
    // loaded bitmap.
    data class value(
        val title: String,
        val des: String,
        val image: Int)

    // The list index is the pager page number, and the pager count is fixed at 4, so list[page]
    // needs at least four entries or it throws IndexOutOfBoundsException.
    val list: List<value> = listOf(
        value(
            title = stringResource(R.string.label_content_title_one),
            des = stringResource(R.string.label_content_desc_one),
            image = R.drawable.quotes3),

        value(
            title = stringResource(R.string.label_content_title_two),
            des = stringResource(R.string.label_content_desc_two),
            image = R.drawable.video3),

        value(
            title = stringResource(R.string.label_content_title_three),
            des = stringResource(R.string.label_content_desc_three),
            image = R.drawable.calender),

        value(
            title = stringResource(R.string.label_content_title_four),
            des = stringResource(R.string.label_content_desc_four),
            image = R.drawable.theme3),
    )

    // Remembered so the flag survives recomposition; once true, the onboardingLoader call at the
    // end of this function shows the blocking loader dialog.
    val openloader = remember { mutableStateOf(false) }
    // Chooses the colour by priority: black when the dark flag is saved as true; otherwise the
    // saved theme string when it is non-empty; otherwise the default blue. For example, dark false
    // and theme "#ff0000" gives red. Color.parseColor throws IllegalArgumentException if a saved
    // theme string is not a colour it can parse.
    val status_color: Int = if (utils.sharedHelper.getBoolean(
            mainActivity,
            utils.dark
        )
    ) Color.parseColor("#000000") else if (!utils.sharedHelper.getString(
            mainActivity,
            utils.theme
        ).isNullOrEmpty()
    ) Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)) else Color.parseColor(
        "#3e54af"
    )
    // Runs as a side effect on every composition of this function, writing straight to the
    // Activity window.
    mainActivity.window.statusBarColor = status_color

    // Shared by the three text buttons below, which pass indication = null, so a tap shows no
    // ripple.
    val source = MutableInteractionSource()
    // currentPage from this state decides which bottom buttons appear and which dot is tinted
    // blue.
    val pagerState = rememberPagerState(initialPage = 0)
    // Needed because animateScrollToPage is a suspend function and click handlers are not
    // coroutines.
    val coroutineScope = rememberCoroutineScope()

    // After the spacer, the pager (weight 10) and the button row (weight 1) share the remaining
    // height in about a 10:1 ratio.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ComposeColor.White), horizontalAlignment = Alignment.Start
    ) {
        // The page lambda gets an index from 0 to 3, which selects the entry in list.
        HorizontalPager(
            count = 4, modifier = Modifier
                .weight(10f),
            state = pagerState
        ) { page ->
            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                    // The size comes from utils.widthforsplash and utils.heightforsplash, and
                    // FillBounds stretches the image to that box whatever its aspect ratio.
                    val painter = painterResource(id = list[page].image)
                    Image(
                        painter = painter, contentDescription = "",
                        modifier = Modifier
                            .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 0.dp)
                            .width(utils.widthforsplash.dp)
                            .height(utils.heightforsplash.dp),
                        contentScale = ContentScale.FillBounds
                    )

                        Text(
                            text = list[page].title,
                            modifier = Modifier.fillMaxWidth(),
                            fontSize = utils.fontsizefortoppar.sp,
                            fontFamily = FontFamily(Font(R.font.regular)),
                            fontWeight = FontWeight.ExtraBold,
                            textAlign = TextAlign.Center
                        )
                        // The two padding modifiers add together: 40 dp on each side, then 10 dp
                        // above the text.
                        Text(
                            text = list[page].des,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 40.dp)

                                .padding(
                                    start = 0.dp,
                                    top = 10.dp,
                                    end = 0.dp,
                                    bottom = 0.dp
                                ),
                            color = ComposeColor.DarkGray,
                            fontSize = 15.sp,
                            fontFamily = FontFamily(Font(R.font.regular)),
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center
                        )

            }
        }
        Spacer(Modifier.padding(1.dp))


        // The Box layers three things in one space: Skip at the start, the dots in the centre, and
        // Next or Start at the end.
        Row(
            modifier = Modifier.fillMaxWidth().weight(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),

                contentAlignment = Alignment.TopStart
            ) {
                // Skip appears only on pages 0 to 2; on the last page Start takes over the same
                // exit flow.
                if (pagerState.currentPage != 3) {
                    Text(text = stringResource(id = R.string.label_skip),
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(
                                start = utils.size12.dp,
                                top = 0.dp,
                                end = 0.dp,
                                bottom = 0.dp
                            )
                            .clickable(interactionSource = source, indication = null){
                                // Shows the loader dialog at once, so the user sees feedback
                                // during the 500 ms delay before navigation.
                                openloader.value = true

                                // Saves the onboard flag before navigating, so it is stored even
                                // if the delayed navigation never runs.
                                utils.sharedHelper.putBoolean(mainActivity, utils.onboard, true)
                                // The delayed block is posted to the main looper, so navigate is
                                // called on the main thread after 500 ms.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    // When APPTHEME is 2, navigation uses default options with no
                                    // popUpTo, so entries already on the back stack stay there.
                                    if (utils.APPTHEME ==2){
                                        navController.navigate(Screen.menu.route)
                                    }else {
                                        // The route is built by concatenation as Screen.home.route
                                        // followed by "/null /null /null /null"; only the first
                                        // separator has no space before the slash.
                                        navController.navigate(
                                            Screen.home.route + "/" + "null" + " /" + "null" + " /" + "null" + " /" + "null")  {
                                            // Pops the back stack down to the graph's start
                                            // destination, which itself is kept because inclusive
                                            // is not set. launchSingleTop avoids a second copy if
                                            // home is already on top, and restoreState brings back
                                            // any state saved for that destination.
                                            popUpTo(navController.graph.findStartDestination().id) {
                                            }
                                            launchSingleTop = true
                                            restoreState = true
                                        }
                                    }

                                }, 500)
                            },
                        color = ComposeColor.LightGray,
                        fontSize = utils.fontsizefortoppar.sp,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Left)
                }
                // Four identical dots, one per page; each is tinted blue only when its index
                // equals currentPage, so exactly one dot is highlighted.
                Row(modifier = Modifier
                    .align(Alignment.Center), verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center) {
                    Image(
                        painterResource(id = R.drawable.ic_baseline_circle_24),
                        modifier = Modifier.size(15.dp),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(
                            if (pagerState.currentPage == 0) {
                                ComposeColor.Blue
                            } else {
                                ComposeColor.LightGray
                            }
                        ))

                    Image(
                        painterResource(id = R.drawable.ic_baseline_circle_24),
                        modifier = Modifier.size(15.dp),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(
                            if (pagerState.currentPage == 1) {
                                ComposeColor.Blue
                            } else {
                                ComposeColor.LightGray
                            }
                        ))
                    Image(
                        painterResource(id = R.drawable.ic_baseline_circle_24),
                        modifier = Modifier.size(15.dp),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(
                            if (pagerState.currentPage == 2) {
                                ComposeColor.Blue
                            } else {
                                ComposeColor.LightGray
                            }
                        ))
                    Image(
                        painterResource(id = R.drawable.ic_baseline_circle_24),
                        modifier = Modifier.size(15.dp),
                        contentDescription = "",
                        colorFilter = ColorFilter.tint(
                            if (pagerState.currentPage == 3) {
                                ComposeColor.Blue
                            } else {
                                ComposeColor.LightGray
                            }
                        ))
                }
                // Next is shown on pages 0 to 2 only, so it never asks nextPage to go past page 3.
                if (pagerState.currentPage != 3) {
                    Text(
                        text = stringResource(id = R.string.label_next),
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(
                                start = 0.dp,
                                top = 0.dp,
                                end = utils.size12.dp,
                                bottom = 0.dp
                            )
                            .clickable(interactionSource = source, indication = null){
                                // Each tap starts its own animation coroutine; the target is read
                                // from currentPage at that moment.
                                coroutineScope.launch {
                                    nextPage(pagerState)
                                }
                            },
                        fontSize = utils.fontsizefortoppar.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.End)
                }

                // Start replaces Next on the last page and repeats the Skip flow: show the loader,
                // save the flag, then navigate after 500 ms.
                if (pagerState.currentPage == 3) {
                    Text(
                        text = stringResource(id = R.string.label_start),
                        modifier = Modifier
                            .wrapContentWidth(unbounded = true)
                            .align(Alignment.CenterEnd)
                            .clickable(interactionSource = source, indication = null){
                                openloader.value = true

                                utils.sharedHelper.putBoolean(mainActivity, utils.onboard, true)
                                Handler(Looper.getMainLooper()).postDelayed({
                                    if (utils.APPTHEME ==2){
                                        navController.navigate(Screen.menu.route)
                                    }else {
                                        navController.navigate(
                                            Screen.home.route + "/" + "null" + " /" + "null" + " /" + "null" + " /" + "null")  {
                                            popUpTo(navController.graph.findStartDestination().id) {
                                            }
                                            launchSingleTop = true
                                            restoreState = true
                                        }
                                    }

                                }, 500)
                            }
                            .fillMaxWidth()
                            .padding(
                                start = 0.dp,
                                top = 0.dp,
                                end = utils.size12.dp,
                                bottom = 0.dp
                            ),
                        fontWeight = FontWeight.ExtraBold,
                        fontSize = utils.fontsizefortoppar.sp,
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.End,
                    )
                    }
                }
            }

    }
    // Composed after the Column, so the dialog is drawn above the screen whenever openloader is
    // true.
    onboardingLoader(loadinDialog =openloader )
}


/**
 * Shows a Dialog only while loadinDialog is true. The empty onDismissRequest ignores back presses
 * and outside taps, so only a change to the state can hide it.
 */
@Composable
fun onboardingLoader(loadinDialog: MutableState<Boolean>){

    if (loadinDialog.value){
        Dialog(onDismissRequest = { }) {
            loaderContent()
        }
    }
}

/**
 * Animates to the page after currentPage. Its callers here only run on pages 0 to 2, so the target
 * is at most 3, the last page.
 */
@OptIn(ExperimentalPagerApi::class)
suspend fun nextPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}

/**
 * A 100 dp white box with rounded corners that centres a spinner drawn in the same blue used as
 * the status bar default.
 */
@Composable
fun loaderContent() {
    Box(
        modifier = Modifier
            .size(100.dp)
            .background(ComposeColor.White, shape = RoundedCornerShape(10.dp)),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = ComposeColor(Color.parseColor("#3e54af")))
    }
}
