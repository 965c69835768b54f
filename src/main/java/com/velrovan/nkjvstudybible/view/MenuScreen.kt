/*
 * Builds the home menu: a top bar with a dark-mode toggle, a three-column grid of feature tiles, a
 * book bottom sheet and several dialogs, each dialog gated by a boolean state. All of them share
 * state created once at the top of menuscreen: remembered MutableState flags, two bottom-sheet
 * states, a coroutine scope, a pager state and two activity-scoped view models, each wrapped in an
 * AtomicReference and handed to the closures that build tiles, sheet content and dialog bodies.
 * Each dialog shows only while its flag is true, so whatever receives a flag can raise or close
 * that dialog by changing it. The back key deals with the book sheet first and otherwise raises
 * the close-app dialog.
 */
package com.velrovan.nkjvstudybible.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.nkjvstudybible.Entity.roomEntity.Book
import com.velrovan.nkjvstudybible.Entity.roomEntity.SettingEntity
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.mark_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

/**
 * Package-level mutable values that start at "" and 0; being top-level, they keep their values
 * across recompositions and can be read or changed anywhere in the package.
 */
var booktitle_toalerttop = ""
var no_of_chapter = 0
var booknumber = 0

/**
 * Composable entry for the menu. On each composition it reads preferences and resources and sets
 * the status bar colour, so it needs a live MainActivity whose window is available. The opt-in
 * covers the experimental material sheet, Compose UI and accompanist pager APIs used here.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class,
    ExperimentalPagerApi::class
)
@Composable
fun menuscreen(navController: NavController, mainActivity : MainActivity) {

    // Writes to a variable declared outside this function. remember keeps the same sheet state
    // across recompositions, so reassigning it on every pass leaves other readers pointing at one
    // stable object, which starts Hidden.
    loginpageBottom = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val closeapp = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    val loadinDialog = remember {
        mutableStateOf(false)
    }
    // The fully qualified name targets the package-level variable, because the local val above
    // shadows it. This exposes the remembered loading flag to code outside this function.
    com.velrovan.nkjvstudybible.view.loadinDialog = loadinDialog

    // Seeded once from the stored dark preference; after the first composition remember ignores
    // the preference. The screen only follows a toggle if this state is updated, and the toggle's
    // click handler receives it.
    val darkmode = AtomicReference<MutableState<Boolean>?>(remember {
        mutableStateOf(
            utils.sharedHelper.getBoolean(
                mainActivity,
                utils.dark
            )
        )
    })
    // skipHalfExpanded makes this sheet move only between Hidden and Expanded. It drives the
    // ModalBottomSheetLayout below, the back handler and the overlay button in the counter dialog.
    val booknames = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true
    )

    // A second sheet state that is not attached to any layout here; it goes to the grid tiles and,
    // together with the scope, to AfterSbuscrption.
    val modalBottomSheetState = AtomicReference<ModalBottomSheetState?>(
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden
        )
    )

    // Passing the activity as owner gives the same BibleViewModel instance to every caller that
    // uses this activity, so data loaded elsewhere is shared.
    val viewModel = AtomicReference<BibleViewModel?>(
        ViewModelProvider(mainActivity).get(
            BibleViewModel::class.java
        )
    )

    val mark_viewmodel = AtomicReference<mark_viewModel?>(
        ViewModelProvider(mainActivity).get(
            mark_viewModel::class.java
        )
    )
    // observeAsState starts with an empty list and recomposes this function whenever readAllData
    // emits, and each pass builds a new reference with the fresh list. The sheet content therefore
    // sees only the list of the current pass.
    val readName = AtomicReference<List<Book>?>(
        viewModel.get()!!.readAllData.observeAsState(emptyList()).value
    )
    // rememberCoroutineScope is cancelled when menuscreen leaves the composition, so coroutines
    // launched for the sheets stop with the screen.
    val scope = AtomicReference<CoroutineScope?>(rememberCoroutineScope())
    // Shared by the grid tiles and the book sheet so both work on one pager position.
    val pagerState = rememberPagerState()

    // Shows the 470dp dialog below while true; the sheet content and that dialog's body both
    // receive it.
    val counter = AtomicReference<MutableState<Boolean>?>(remember {
        mutableStateOf(false)
    })

    // Dark mode forces black. Otherwise a stored theme string is parsed, and an empty or missing
    // value falls back to a fixed default. parseColor reads forms such as "#RRGGBB" and throws
    // IllegalArgumentException for a stored value it cannot read. For example, with theme
    // "#ff0000" and dark mode off, both the status bar and the top bar use that colour.
    val statuebarColor = if (darkmode.get()!!.value == true) {
        android.graphics.Color.parseColor("#000000")
    } else {
        if (utils.sharedHelper.getString(mainActivity, utils.theme)
                .isNullOrEmpty()
        )
            (android.graphics.Color.parseColor("#3e54af")) else (
                android.graphics.Color.parseColor(
                    utils.sharedHelper.getString(
                        mainActivity,
                        utils.theme
                    )
                )
                )

    }
    // Assigned on every composition, so a theme or dark-mode change shows on the next pass.
    mainActivity.window.statusBarColor = statuebarColor

    val rateUs = AtomicReference<MutableState<Boolean>?>(remember {
        mutableStateOf(false)
    })
    // Fifteen tiles in display order. The grid hands each cell its index together with this list,
    // so reordering entries changes what a given cell shows. The list is rebuilt on every
    // composition, not remembered. The continue label depends on two stored ints: chapter 0 with
    // book 0 gives startreading, while chapter 3 with book 0, or any other non-zero value, gives
    // continuereading.
    val iconsSetting = AtomicReference<List<SettingEntity>?>(listOf(
        SettingEntity(
            idColumns = 7,
            painterResource(id = R.drawable.books),
            mainActivity.resources.getString(R.string.bible)
        ),
        SettingEntity(
            idColumns = 7,
            painterResource(id = R.drawable.oldtestaments),
            mainActivity.resources.getString(R.string.oldtestament)
        ),
        SettingEntity(
            idColumns = 7,
            painterResource(id = R.drawable.newtestament),
            mainActivity.resources.getString(R.string.newtestament)
        ),
        SettingEntity(
            idColumns = 1,
            painterResource(id = R.drawable.ic_quotes),
            mainActivity.resources.getString(R.string.quotes)
        ),
        SettingEntity(
            idColumns = 7,
            painterResource(id = R.drawable.continue_read),
            if (utils.sharedHelper.getInt(mainActivity, utils.chapternum) == 0 && utils.sharedHelper.getInt(
                    mainActivity,
                    utils.booknum_key
                ) == 0
            )
                mainActivity.resources.getString(R.string.startreading) else mainActivity.resources.getString(
                R.string.continuereading
            )
        ),
        SettingEntity(
            idColumns = 3,
            painterResource(id = R.drawable.ic_videos),
            mainActivity.resources.getString(R.string.videos)
        ),
        SettingEntity(
            idColumns = 4,
            painterResource(id = R.drawable.ic_wallpapers),
            mainActivity.resources.getString(R.string.wallpapers)
        ),
        SettingEntity(
            idColumns = 4,
            painterResource(id = R.drawable.ic_search_1),
            mainActivity.resources.getString(R.string.search)
        ),
        SettingEntity(
            idColumns = 4,
            painterResource(id = R.drawable.ic_verse_of_the_day),
            mainActivity.resources.getString(R.string.daily_verse)
        ),
        SettingEntity(
            idColumns = 4,
            painterResource(id = R.drawable.ic_my_library),
            mainActivity.resources.getString(R.string.mylibrary)
        ),
        SettingEntity(
            idColumns = 7,
            painterResource(id = R.drawable.ic_calender),
            mainActivity.resources.getString(R.string.festivalcalendar)
        ),
        SettingEntity(
            idColumns = 8,
            painterResource(id = R.drawable.ic_rate_us),
            mainActivity.resources.getString(R.string.rateus)
        ),
        SettingEntity(
            idColumns = 8,
            painterResource(id = R.drawable.about_us),
            mainActivity.resources.getString(R.string.menuaboutus)
        ),
        SettingEntity(
            idColumns = 8,
            painterResource(id = R.drawable.ic_feedback),
            mainActivity.resources.getString(R.string.feedback)
        ),
        SettingEntity(
            idColumns = 9,
            painterResource(id = R.drawable.dollar),
            stringResource(id = R.string.subscription)
        )
    ))

    val menuscreenToHomeLoader = AtomicReference<MutableState<Boolean>?>(remember {
        mutableStateOf(false)
    })
    // The last entry (subscription) is hidden when subscriptions are disabled
    val disableSb = stringResource(id = R.string.label_Subscription_enable).equals("false")
    // With 15 entries this gives 14 cells when disabled. Grid indexes run from 0 to count-1, so
    // only the final entry drops out, and subscription must stay last for this to hide it.
    val iconCount = if(disableSb) iconsSetting.get()!!.size - 1 else iconsSetting.get()!!.size
    // The menu fills the screen, with a dark grey background in dark mode and white otherwise.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(if (darkmode.get()!!.value) Color(android.graphics.Color.parseColor("#454545")) else Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the bottom corners are rounded, 10dp each.
        TopAppBar(
            modifier = Modifier.clip(RoundedCornerShape(0.dp, 0.dp, 10.dp, 10.dp)),
            backgroundColor = Color(statuebarColor)
        ) {
            // The Box fills the bar so the title can centre in it and the night-mode icon can sit
            // at its right edge.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(if (darkmode.get()!!.value == true) android.graphics.Color.parseColor("#000000") else statuebarColor)),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = mainActivity.getString(R.string.app_name),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = utils.fontsizefortoppar.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(
                        Font(R.font.regular)
                    ),
                )
                // The night-mode icon has no content description; its click handler is built from
                // the dark-mode state and the activity.
                Image(painter = painterResource(id = R.drawable.ic_night_mode),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .buttonWord(stringResource(R.string.darkmode), Alignment.End)
                        .clickable(onClick = MenuScreenMenuscreenClosure2x1x1x1(darkmode, mainActivity)))
            }
        }

        // Three fixed columns: 15 tiles fill five rows, and 14 leave two tiles in the last row.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .fillMaxSize(),
        ) {
            // Each cell calls the tile closure with the grid item scope and its index. The closure
            // receives every shared state, so any tile can reach the sheets, the flags and
            // navigation.
            items(
                iconCount,
                itemContent = { MenuScreenMenuscreenClosure2x2x1(
                    darkmode,
                    scope,
                    navController,
                    menuscreenToHomeLoader,
                    rateUs,
                    mainActivity,
                    booknames,
                    pagerState,
                    modalBottomSheetState,
                    iconsSetting
                )(this, it) }
            )
        }
    }
    // Placed after the Column, so when booknames expands, the sheet covers the menu. The sheet
    // card takes the status bar colour and is filled by a closure that gets both view models, the
    // book list and the counter flag.
    ModalBottomSheetLayout(
        sheetContent = {
            Card(
                modifier = Modifier.fillMaxHeight(),
                backgroundColor = Color(statuebarColor),
                content = MenuScreenMenuscreenClosure3x1(
                    mainActivity,
                    statuebarColor,
                    pagerState,
                    scope,
                    booknames,
                    readName,
                    viewModel,
                    darkmode,
                    counter,
                    mark_viewmodel
                )::invoke
            )
        },
        sheetState = booknames,
        sheetShape = RoundedCornerShape(10.dp),
        content = ComposableSingletonsMenuScreenKtClosure
    )
    // Called on every composition with the second sheet state and the scope unwrapped. Both get()
    // calls return the values the references were just created with.
    AfterSbuscrption(navController, mainActivity = mainActivity, modalBottomSheetState.get(), scope.get())
    // The back handler below sets this flag, and the dialog body also receives it.
    if (closeapp.get()!!.value == true) {

        AlertDialog(
            onDismissRequest = MenuScreenMenuscreenClosure4,
            buttons =
            {
                Card(
                    modifier = Modifier
                        .wrapContentHeight()
                        .width(320.dp)
                        .fillMaxWidth(),
                    backgroundColor = Color.White,
                    content = MenuScreenMenuscreenClosure5x1(mainActivity, statuebarColor, closeapp)::invoke
                )
            },
            shape = RoundedCornerShape(10.dp),
        )
    }
    // The dialog is a fixed 470dp box; the card fills it and the black button sits over its bottom
    // edge.
    if (counter.get()!!.value == true) {
        AlertDialog(
            onDismissRequest = MenuScreenMenuscreenClosure6,
            buttons = {
                Box(
                    modifier = Modifier
                        .height(470.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Card(
                        modifier = Modifier.fillMaxSize(),
                        backgroundColor = Color(
                            android.graphics.Color.parseColor(
                                "#FFFFFF"
                            )
                        ),
                        content = MenuScreenMenuscreenClosure7x1x1(
                            counter,
                            mark_viewmodel,
                            mainActivity,
                            booknames,
                            scope,
                            menuscreenToHomeLoader,
                            navController
                        )::invoke
                    )
                    // isVisible is false only while the sheet is Hidden, so the overlay button
                    // appears only once the book sheet has closed.
                    if (!booknames.isVisible) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .align(Alignment.BottomCenter)
                                .background(Color.White),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Its click handler is built from the scope, the counter flag and the
                            // book sheet state.
                            Button(
                                onClick = MenuScreenMenuscreenClosure7x1x2x1(scope, counter, booknames),
                                modifier = Modifier
                                    .align(Alignment.Center),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = Color(
                                        android.graphics.Color.parseColor(
                                            "#000000"
                                        )
                                    )
                                ),
                                content = { MenuScreenMenuscreenClosure7x1x2x2(mainActivity)(this) }
                            )
                        }

                    }
                }
            },
            shape = RoundedCornerShape(20.dp),
        )
    }
    // The rate-us dialog receives the MutableStates themselves, not their values, so changes it
    // makes reach this screen.
    if(rateUs.get()!!.value == true){
        rateus_alert(rateUs.get()!!,darkmode.get()!!,navController,mainActivity,"Robin")
    }
    // Called on every composition with only the activity.
    verseoftheday(mainActivity)

    // The loader state is the same one handed to the tiles and the counter dialog, so a change
    // from any of them drives this loader.
    onboardingLoader(menuscreenToHomeLoader.get()!!)
    // Enabled with true, so every back press is consumed here while the screen is composed. launch
    // only schedules its block, so the second check still sees the sheet visible. As a result, a
    // press with the sheet open does not also open the close dialog, and a press with the sheet
    // hidden sets closeapp.
    BackHandler(true) {
        if (booknames.isVisible) {

            scope.get()!!.launch(block = MenuScreenMenuscreenClosure8x1(booknames))

        }

        if (!booknames.isVisible) {
            closeapp.get()!!.value = true
        }
    }


}
