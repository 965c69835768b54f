/*
 * Builds the Bible reading screen in three layers. home creates the screen state.
 * DismissibleAppBar lays out the top bar, four floating buttons and the verse list. LazyScrollView
 * loads the current chapter and draws one row per verse, with a note dialog above. Most states are
 * remembered MutableStates held in AtomicReference wrappers that are rebuilt on every composition:
 * the wrapper is new each time, but the state inside persists. Scrolling drives the top bar height
 * and the button offsets through nested scroll connections, and a back handler closes one visible
 * sheet per press.
 */
package com.velrovan.nkjvstudybible.view

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.nkjvstudybible.Entity.roomEntity.Book
import com.velrovan.nkjvstudybible.Entity.roomEntity.eng_verse
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.alerttoast
import com.velrovan.nkjvstudybible.dailyversealert
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.Bookmark_viewModel
import com.velrovan.nkjvstudybible.viewModel.Note_viewModel
import com.velrovan.nkjvstudybible.viewModel.mark_viewModel
import com.velrovan.nkjvstudybible.viewModel.verseColorSaver_viewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel
import com.velrovan.nkjvstudybible.viewModel.verses_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

// Font size bounds of the auto-fitted book title
data class FontSizeRange(
    val min: TextUnit,
    val max: TextUnit,
    val step: TextUnit = 1.sp,
)

/**
 * Every remember block here has no key except the chapter count, so each start value is read only
 * when home first enters composition. The sheets, dialogs and closures below all share these
 * states, so a write by one is seen by the others on the next recomposition.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
@Composable
fun home(
    mainActivity: MainActivity,
    navController: NavHostController,
    counter: String,
    chap: String,
    bookname: String,
    versecount: String
) {
    /**
     * ViewModelProvider(mainActivity) scopes each view model to the activity, so every composition
     * gets the same instance back. Only the AtomicReference wrapper is new.
     */
    val vm = AtomicReference<BibleViewModel?>(ViewModelProvider(mainActivity).get(BibleViewModel::class.java))
    val verModel = AtomicReference<verse_viewModel?>(ViewModelProvider(mainActivity).get(verse_viewModel::class.java))
    /**
     * verse and verModel are the same AtomicReference, so the verse list and the speech text read
     * from one verse_viewModel.
     */
    val verse = verModel
    val marker = AtomicReference<mark_viewModel?>(ViewModelProvider(mainActivity).get(mark_viewModel::class.java))
    val BookmarkObj = AtomicReference<Bookmark_viewModel?>(ViewModelProvider(mainActivity).get(Bookmark_viewModel::class.java))
    val Noter = AtomicReference<Note_viewModel?>(ViewModelProvider(mainActivity).get(Note_viewModel::class.java))
    /**
     * vercolorChanger is handed on both bare and wrapped as copyverse. Both point at the same
     * instance.
     */
    val vercolorChanger = ViewModelProvider(mainActivity).get(verseColorSaver_viewModel::class.java)
    val copyverse = AtomicReference<verseColorSaver_viewModel?>(vercolorChanger)
    /**
     * observeAsState starts from emptyList(), so the book list is empty until the LiveData emits.
     * Each emission recomposes home with the new list.
     */
    val readName = AtomicReference<List<Book>?>(vm.get()!!.readAllData.observeAsState(emptyList()).value)

    // "null" route arguments open the chapter last read
    val booknum = AtomicReference<MutableState<Int>?>(remember {
        // A counter that is neither "null" nor a number makes toInt throw NumberFormatException.
        mutableStateOf(if (counter == "null") utils.sharedHelper.getInt(mainActivity, utils.booknum_key) else counter.toInt())
    })
    val chapernum = AtomicReference<MutableState<Int>?>(remember {
        // Chapters are zero-based here: the read dialog below shows chapernum + 1.
        mutableStateOf(if (chap == "null") utils.sharedHelper.getInt(mainActivity, utils.chapternum) else chap.toInt())
    })
    /**
     * For example, "7" gives 7, "0" gives 0, and "null" or any other non-number gives -1.
     */
    val startIndex = versecount.toIntOrNull() ?: -1
    /**
     * Only a positive start is kept; 0 and -1 both open at verse 0. LazyScrollView uses the same
     * positive-only test before scrolling.
     */
    val verseIndex = AtomicReference<MutableState<Int>?>(remember { mutableStateOf(if (startIndex > 0) startIndex else 0) })

    val darkmode = AtomicReference<MutableState<Boolean>?>(remember {
        mutableStateOf(utils.sharedHelper.getBoolean(mainActivity, utils.dark))
    })
    val theme = AtomicReference<MutableState<String>?>(remember {
        // An empty stored theme falls back to the default string, which must stay parseable by
        // Color.parseColor below.
        mutableStateOf(utils.sharedHelper.getString(mainActivity, utils.theme).ifEmpty { "#3e54af" })
    })
    val themeStatusbar = AtomicReference<MutableState<Int>?>(remember { mutableStateOf(R.color.theme9) })
    val themeopen = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    val ticksetter = AtomicReference<MutableState<String>?>(remember { mutableStateOf("") })
    val tempbookname = AtomicReference<MutableState<String>?>(remember { mutableStateOf(bookname) })
    /**
     * The title is looked up once from the start book, and changing booknum does not recompute it.
     * It changes only through writes to bookTitle, which the book sheet and book dialog closures
     * receive.
     */
    val bookTitle = AtomicReference<MutableState<String>?>(remember { mutableStateOf(vm.get()!!.getBookname(booknum.get()!!.value)) })
    /**
     * This shadows the counter parameter: from here on, counter means this dialog flag, not the
     * route argument.
     */
    val counter = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    val counters = AtomicReference<MutableState<Int>?>(remember { mutableStateOf(0) })
    val tempbooknumber = AtomicReference<MutableState<Int>?>(remember { mutableStateOf(booknum.get()!!.value) })
    val state = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    /**
     * share_pref_valueis also goes to settingButtonSheet, but the FontFamily below is chosen from
     * it only once.
     */
    val share_pref_valueis = remember { mutableStateOf(utils.sharedHelper.getString(mainActivity, utils.fontis)) }
    /**
     * An empty or unknown stored font name falls through to the regular font.
     */
    val fonterFamily = AtomicReference<MutableState<FontFamily>?>(remember {
        mutableStateOf(
            when (share_pref_valueis.value) {
                "Athelas" -> FontFamily(Font(R.font.athelasregular))
                "PlayfairDisplay" -> FontFamily(Font(R.font.playfairdisplayregular))
                "OpenSans" -> FontFamily(Font(R.font.opensans))
                "AmericanTypewriter" -> FontFamily(Font(R.font.americantypewriterregular))
                "FlamaSemicondensed" -> FontFamily(Font(R.font.flamasemicondensed))
                "Kohinoordevanagar" -> FontFamily(Font(R.font.kohinoordevanagariregular))
                "GillSans" -> FontFamily(Font(R.font.gillsansmedium))
                else -> FontFamily(Font(R.font.regular))
            }
        )
    })
    /**
     * The range is rebuilt on every composition: 10 to 30 sp with the default 1 sp step.
     * fontSizeValue starts at the max, 30f.
     */
    val fontSizeRange = AtomicReference<FontSizeRange?>(FontSizeRange(min = 10.sp, max = 30.sp))
    val readyToDraw = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    val fontSizeValue = AtomicReference<MutableState<Float>?>(remember { mutableStateOf(fontSizeRange.get()!!.max.value) })
    /**
     * indexs holds the stored speech verse. ttsIndex copies it once, and the two are separate
     * states afterwards.
     */
    val indexs = remember { mutableStateOf(utils.sharedHelper.getInt(mainActivity, utils.tts_currentverse)) }
    val ttsIndex = AtomicReference<MutableState<Int>?>(remember { mutableStateOf(indexs.value) })
    val text = AtomicReference<MutableState<AnnotatedString>?>(remember {
        // Holds the stored speech verse of the start book and chapter, read once. Later changes
        // come through the closures that receive text, as the previous and next closures do.
        mutableStateOf(AnnotatedString(verModel.get()!!.getverse(booknum.get()!!.value, chapernum.get()!!.value, indexs.value)))
    })
    val chapterHasVerses = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    val textClickChecker = AtomicReference<MutableState<Int>?>(remember { mutableStateOf(-1) })
    val Bookmark_button = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    val noteIcon = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    val markbutton = AtomicReference<MutableState<Boolean>?>(remember {
        // The mark button starts from marker.finder for the start book and chapter.
        mutableStateOf(marker.get()!!.finder(booknum.get()!!.value, chapernum.get()!!.value))
    })
    val adchanger = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    val AlertHelper = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    val progress = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    val loadinDialogAds = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    val textBlinker = AtomicReference<MutableState<Color>?>(remember { mutableStateOf(Color.Red) })

    val PopUp_state = remember { MutableTransitionState(false) }
    val sliderPosition = remember {
        // These three settings are stored as strings. An empty one falls back to the utils default
        // turned into a string, and everything then goes through toFloat, so a stored non-number
        // throws.
        mutableStateOf(utils.sharedHelper.getString(mainActivity, "textsize").ifEmpty { utils.textcontent.toString() }.toFloat())
    }
    val fontSpacing = remember {
        mutableStateOf(utils.sharedHelper.getString(mainActivity, "font_space").ifEmpty { utils.letterlinespacing.toString() }.toFloat())
    }
    val lineheight = remember {
        mutableStateOf(utils.sharedHelper.getString(mainActivity, "letterspace").ifEmpty { utils.lineHightspacing.toString() }.toFloat())
    }
    val makeNote = remember { mutableStateOf(false) }
    val showtop = remember { mutableStateOf(false) }
    val sheetOpened = remember { mutableStateOf(false) }
    val isRotated = remember { mutableStateOf(false) }
    val isEnabled = remember { mutableStateOf(true) }
    val audiovisibale = remember { mutableStateOf(false) }
    /**
     * Keyed on the book number: switching books recomputes the chapter count, while switching
     * chapters keeps it.
     */
    val totalchaptercount = remember(booknum.get()!!.value) {
        mutableStateOf(vm.get()!!.getChapterCount(booknum.get()!!.value))
    }
    val verseContent = remember { mutableStateOf("") }
    val colorfortopbar = remember { mutableStateOf(Color.Yellow) }
    val fabOffsetHeightPx = remember { mutableStateOf(0f) }
    val toast = remember { mutableStateOf(false) }

    /**
     * Dark mode overrides the theme with black. The colour is set on the window on every
     * composition, so a theme or dark-mode change shows on the next recomposition.
     */
    val statuebarColor = if (darkmode.get()!!.value) {
        android.graphics.Color.parseColor("#000000")
    } else {
        // parseColor throws IllegalArgumentException if the stored theme can't be parsed.
        android.graphics.Color.parseColor(theme.get()!!.value)
    }
    mainActivity.window.statusBarColor = statuebarColor

    val scope = rememberCoroutineScope()
    val interactionSource = remember { MutableInteractionSource() }
    /**
     * pagerState and sharePager are separate states. The first goes to the book sheets and the
     * widget sheet; the second goes to the share sheet, the top bar and the bottom popup.
     */
    val pagerState = rememberPagerState()
    val sharePager = rememberPagerState()
    val pagerStateforlazycolumn = rememberLazyListState()

    val booknames = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val texttoSpeech = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val choose_audio_texttospeech_sheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val modalBottomSheetStateWidget = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    /**
     * skipHalfExpanded makes the settings sheet open straight to full height.
     */
    val modalBottomSheetStateSetting = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val ShareBottomSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // the "more" button opens the same menu sheet as the widget icon
    val modalBottomSheetState = modalBottomSheetStateWidget
    /**
     * confirmValueChange lets HomeHomeBottomSheetStateClosure accept or refuse each proposed state
     * change, such as a swipe.
     */
    val bottomSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = HomeHomeBottomSheetStateClosure
    )
    /**
     * These assignments publish two sheet states and the scope to top-level properties on every
     * composition. The BackHandler below reads modalBottomSheetStates and loginpageBottom back
     * from them.
     */
    modalBottomSheetStates = bottomSheetState
    loginpageBottom = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    scopelogin = scope

    /**
     * The app bar and verse list fill the screen, and the Column after them draws on top, pinned
     * to the bottom.
     */
    Box(modifier = Modifier.fillMaxSize()) {
        DismissibleAppBar(
            mainActivity, navController, interactionSource, sheetOpened, scope, modalBottomSheetStateWidget,
            chapernum.get()!!, counter.get()!!, totalchaptercount, vm, booknum.get()!!, bookTitle.get()!!,
            tempbooknumber.get()!!, darkmode.get()!!, readyToDraw.get()!!, fontSizeValue.get()!!, fontSizeRange,
            state.get()!!, booknames, sharePager, ShareBottomSheet, isRotated, isEnabled,
            modalBottomSheetStateSetting, fabOffsetHeightPx, audiovisibale, texttoSpeech,
            choose_audio_texttospeech_sheet, modalBottomSheetState, statuebarColor,
            startIndex, BookmarkObj, textClickChecker, PopUp_state, marker, colorfortopbar, textBlinker,
            vercolorChanger, verseIndex.get()!!, ticksetter.get()!!, copyverse, verseContent, Bookmark_button,
            Noter, sliderPosition, fonterFamily.get()!!, fontSpacing, lineheight, makeNote, verse, markbutton,
            indexs, text.get()!!, verModel, progress, showtop, loadinDialogAds, pagerStateforlazycolumn,
            adchanger, AlertHelper, noteIcon
        )
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Bottom
        ) {
            // Both popup closures receive the Column scope and are invoked at once, so their
            // content is composed here. Both share PopUp_state.
            HomeHomeClosure2x1x1(
                this, PopUp_state, mainActivity, navController, darkmode, BookmarkObj, Bookmark_button, vm,
                booknum, chapernum, verseIndex, verseContent, textClickChecker, makeNote, scope, sharePager,
                ShareBottomSheet, texttoSpeech, indexs, text, toast
            )()
            HomeHomeClosure2x1x2(
                this, PopUp_state, darkmode, vercolorChanger, booknum, chapernum, verseIndex, ticksetter
            )()
        }
    }

    /**
     * The theme dialog shows while themeopen is true, and dismissing it sets themeopen false. It
     * holds a header card in the status bar colour, a five-column grid built from theme, darkmode
     * and themeStatusbar, and a button built from themeopen.
     */
    if (themeopen.get()!!.value) {
        AlertDialog(
            onDismissRequest = { themeopen.get()!!.value = false },
            buttons = {
                Card(
                    modifier = Modifier.wrapContentHeight(),
                    shape = RoundedCornerShape(10.dp),
                    backgroundColor = Color.White
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Card(
                            modifier = Modifier.fillMaxWidth().height(46.dp),
                            backgroundColor = Color(statuebarColor),
                            content = HomeHomeClosure4x1x1(mainActivity)::invoke
                        )
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(5),
                            modifier = Modifier.padding(10.dp),
                            content = HomeHomeClosure4x1x2x1(theme, darkmode, mainActivity, themeStatusbar)
                        )
                        Button(
                            onClick = HomeHomeClosure4x1x3x1(themeopen),
                            modifier = Modifier.padding(10.dp),
                            colors = ButtonDefaults.buttonColors(backgroundColor = Color.White),
                            content = { HomeHomeClosure4x1x3x2(mainActivity)(this) }
                        )
                    }
                }
            },
            shape = RoundedCornerShape(10.dp),
        )
    }

    /**
     * Both branches drive the same booknames sheet; utils.APPTHEME == 2 only chooses the content
     * closure. This one alone gets statuebarColor, and the other alone gets booknum and
     * fonterFamily.
     */
    if (utils.APPTHEME == 2) {
        ModalBottomSheetLayout(
            sheetContent = {
                Card(
                    modifier = Modifier.fillMaxHeight(),
                    backgroundColor = Color(statuebarColor),
                    content = HomeHomeClosure5x1(
                        mainActivity, darkmode, theme, pagerState, state, scope, booknames, statuebarColor,
                        readName, vm, tempbookname, counter, counters, tempbooknumber, bookTitle, marker
                    )::invoke
                )
            },
            sheetState = booknames,
            sheetShape = RoundedCornerShape(10.dp),
            content = ComposableSingletons.HomeKt.lambda_2
        )
    } else {
        ModalBottomSheetLayout(
            sheetContent = {
                Card(
                    modifier = Modifier.fillMaxHeight(),
                    backgroundColor = Color(statuebarColor),
                    content = HomeHomeClosure6x1(
                        mainActivity, darkmode, theme, pagerState, state, scope, booknames, readName, vm,
                        booknum, tempbookname, counter, counters, tempbooknumber, bookTitle, fonterFamily, marker
                    )::invoke
                )
            },
            sheetState = booknames,
            sheetShape = RoundedCornerShape(10.dp),
            content = ComposableSingletons.HomeKt.lambda_3
        )
    }

    /**
     * The book dialog shows while the counter flag is true, in a fixed box 470dp tall. Its card
     * closure receives the book, chapter, verse, speech and list states together.
     */
    if (counter.get()!!.value) {
        AlertDialog(
            onDismissRequest = HomeHomeClosure7,
            buttons = {
                Box(
                    modifier = Modifier
                        .height(470.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Card(
                        modifier = Modifier.fillMaxSize(),
                        backgroundColor = Color.White,
                        content = HomeHomeClosure8x1x1(
                            bookTitle, fonterFamily, mainActivity, counter, counters, marker, booknames, readyToDraw,
                            fontSizeValue, fontSizeRange, ttsIndex, verseIndex, chapernum, tempbooknumber, booknum,
                            text, verModel, state, scope, chapterHasVerses, verse, pagerStateforlazycolumn
                        )::invoke
                    )
                    // The bottom button is composed only while the book sheet is not visible.
                    if (!booknames.isVisible) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .align(Alignment.BottomCenter)
                                .background(Color.White),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Button(
                                onClick = HomeHomeClosure8x1x2x1(scope, counter, booknames),
                                modifier = Modifier.align(Alignment.Center),
                                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Black),
                                content = { HomeHomeClosure8x1x2x2(mainActivity)(this) }
                            )
                        }
                    }
                }
            },
            shape = RoundedCornerShape(20.dp),
        )
    }

    // shown after a chapter is marked as read
    if (AlertHelper.get()!!.value) {
        // For example, bookTitle "John" with chapernum 2 reads "John 3 : " followed by the
        // mark_as_read string.
        AlertDialog(
            onDismissRequest = HomeHomeClosure9,
            text = {
                Text(
                    text = bookTitle.get()!!.value + " " + (chapernum.get()!!.value + 1) + " : " +
                            mainActivity.resources.getString(R.string.mark_as_read),
                    fontFamily = fonterFamily.get()!!.value
                )
            },
            buttons = {
                Box(modifier = Modifier.fillMaxWidth().padding(10.dp), contentAlignment = Alignment.Center) {
                    // Only this button clears AlertHelper; onDismissRequest goes to
                    // HomeHomeClosure9, which is given no state.
                    Button(
                        onClick = { AlertHelper.get()!!.value = false },
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color(statuebarColor)),
                        content = ComposableSingletons.HomeKt.lambda_9
                    )
                }
            },
            shape = RoundedCornerShape(10.dp),
        )
    }

    /**
     * These sheets and dialogs are composed on every pass, after the main layout, so they draw
     * above it.
     */
    ModalBottomSheetSingleSwipe(
        modalBottomSheetStateWidget, navController, fonterFamily.get()!!, darkmode.get()!!, theme.get()!!,
        booknames, pagerState, mainActivity
    )
    settingButtonSheet(
        modalBottomSheetStateSetting, mainActivity, fonterFamily.get()!!, sliderPosition, fontSpacing, lineheight,
        darkmode.get()!!, themeopen.get()!!, theme.get()!!, navController, share_pref_valueis, themeStatusbar.get()!!
    )
    ShareBottomSheet(
        ShareBottomSheet, verseContent.value, mainActivity, booknum.get()!!, chapernum.get()!!, verseIndex.get()!!,
        darkmode.get()!!, sharePager, fonterFamily.get()!!
    )
    /**
     * texttospeech gets indexs and text, the same states that the stored speech verse and its text
     * were built from.
     */
    texttospeech(texttoSpeech, booknum.get()!!, chapernum.get()!!, mainActivity, indexs, text.get()!!)
    Choose_audio_texttospeech(mainActivity, choose_audio_texttospeech_sheet, texttoSpeech, audiovisibale, scope)
    Audiobible(mainActivity, audiovisibale, booknum.get()!!, chapernum.get()!!)
    GifImage(mainActivity, loadinDialogAds.get()!!)
    dailyversealert(navController, mainActivity, booknum.get()!!, chapernum.get()!!, verseIndex.get()!!, pagerStateforlazycolumn)
    alerttoast(toast)

    /**
     * The handler is always enabled, so back never falls through to default handling. Each press
     * checks the sheets in this order and acts on the first visible one only; with none visible,
     * it navigates to Screen.menu.route.
     */
    BackHandler(true) {
        if (modalBottomSheetState.isVisible) {
            // modalBottomSheetState is the same object as modalBottomSheetStateWidget, so the
            // widget sheet is caught by this first branch.
            scope.launch(block = HomeHomeClosure13x1(modalBottomSheetState))
        } else if (modalBottomSheetStates.isVisible) {
            // The launched block is HomeHomeClosure13x2, built with no arguments, the same as
            // HomeHomeClosure13x7 below. Both are chosen from the top-level states set above.
            scope.launch(block = HomeHomeClosure13x2())
        } else if (choose_audio_texttospeech_sheet.isVisible) {
            scope.launch(block = HomeHomeClosure13x3(choose_audio_texttospeech_sheet))
        } else if (texttoSpeech.isVisible) {
            scope.launch(block = HomeHomeClosure13x4(texttoSpeech))
        } else if (booknames.isVisible) {
            scope.launch(block = HomeHomeClosure13x5(booknames))
        } else if (modalBottomSheetStateWidget.isVisible) {
            scope.launch(block = HomeHomeClosure13x6(modalBottomSheetStateWidget))
        } else if (loginpageBottom.isVisible) {
            scope.launch(block = HomeHomeClosure13x7())
        } else if (modalBottomSheetStateSetting.isVisible) {
            scope.launch(block = HomeHomeClosure13x8(modalBottomSheetStateSetting))
        } else if (ShareBottomSheet.isVisible) {
            scope.launch(block = HomeHomeClosure13x9(ShareBottomSheet))
        } else {
            navController.navigate(Screen.menu.route)
        }
    }
}

/**
 * Builds a Scaffold whose top bar height and floating button offsets follow the verse list's
 * scrolling. Most parameters pass through unchanged to the top bar closure, the button closures
 * and LazyScrollView.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DismissibleAppBar(
    mainActivity: MainActivity,
    navController: NavController,
    interactionSource: MutableInteractionSource,
    sheetOpened: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    modalBottomSheetStateWidget: ModalBottomSheetState,
    chapernum: MutableState<Int>,
    counter: MutableState<Boolean>,
    totalchaptercount: MutableState<Int>,
    vm: AtomicReference<BibleViewModel?>,
    booknum: MutableState<Int>,
    BookTitle: MutableState<String>,
    tempbooknumber: MutableState<Int>,
    darkmode: MutableState<Boolean>,
    readyToDraw: MutableState<Boolean>,
    fontSizeValue: MutableState<Float>,
    fontSizeRange: AtomicReference<FontSizeRange?>,
    state: MutableState<Boolean>,
    booknames: ModalBottomSheetState,
    pagerState: PagerState,
    ShareBottomSheet: ModalBottomSheetState,
    isRotated: MutableState<Boolean>,
    isEnabled: MutableState<Boolean>,
    modalBottomSheetStateSetting: ModalBottomSheetState,
    fabOffsetHeightPx: MutableState<Float>,
    audiovisibale: MutableState<Boolean>,
    texttoSpeech: ModalBottomSheetState,
    chooseAudioTexttospeechSheet: ModalBottomSheetState,
    modalBottomSheetState: ModalBottomSheetState,
    statuebarColor: Int,
    startIndex: Int,
    BookmarkObj: AtomicReference<Bookmark_viewModel?>,
    textClickChecker: AtomicReference<MutableState<Int>?>,
    PopUp_state: MutableTransitionState<Boolean>,
    marker: AtomicReference<mark_viewModel?>,
    colorfortopbar: MutableState<Color>,
    textBlinker: AtomicReference<MutableState<Color>?>,
    vercolorChanger: verseColorSaver_viewModel,
    verseIndex: MutableState<Int>,
    ticksetter: MutableState<String>,
    copyverse: AtomicReference<verseColorSaver_viewModel?>,
    verseContent: MutableState<String>,
    Bookmark_button: AtomicReference<MutableState<Boolean>?>,
    Noter: AtomicReference<Note_viewModel?>,
    sliderPosition: MutableState<Float>,
    fonterFamily: MutableState<FontFamily>,
    fontSpacing: MutableState<Float>,
    lineheight: MutableState<Float>,
    makeNote: MutableState<Boolean>,
    verse: AtomicReference<verse_viewModel?>,
    markbutton: AtomicReference<MutableState<Boolean>?>,
    indexs: MutableState<Int>,
    text: MutableState<AnnotatedString>,
    verModel: AtomicReference<verse_viewModel?>,
    progress: AtomicReference<MutableState<Boolean>?>,
    showtop: MutableState<Boolean>,
    loadinDialogAds: AtomicReference<MutableState<Boolean>?>,
    pagerStateforlazycolumn: LazyListState,
    adchanger: AtomicReference<MutableState<Boolean>?>,
    AlertHelper: AtomicReference<MutableState<Boolean>?>,
    noteIcon: AtomicReference<MutableState<Boolean>?>,
) {
    // heightState goes to LazyScrollView's offset callback through
    // HomeDismissibleAppBarClosure6x1x1. Its pixels are turned into dp and added to the base bar
    // height.
    val heightState = remember { mutableStateOf(0f) }
    val height by heightState
    val appBarHeight = utils.heightfortopbar.dp
    // For example, with a 56dp base and a height worth -20dp, the target is 36dp. animateDpAsState
    // eases toward each new target instead of jumping.
    val animatedHeight by animateDpAsState(targetValue = appBarHeight + with(LocalDensity.current) { height.toDp() })
    // the buttons slide down while the verses scroll down
    val fabHeightPx = with(LocalDensity.current) { 300.dp.toPx() }
    val fabConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // The offset stays between -fabHeightPx and 0. With a 300 px bound, deltas of -120
                // and then -250 give -120 and then -300 (clamped), and a following +50 gives -250.
                // Returning Offset.Zero consumes nothing, so the list still scrolls by the full
                // delta.
                fabOffsetHeightPx.value = (fabOffsetHeightPx.value + available.y).coerceIn(-fabHeightPx, 0f)
                return Offset.Zero
            }
        }
    }
    // This connection sits on the Scaffold, above the LazyColumn's own, so it sees each pre-scroll
    // first. Neither connection consumes anything, so both see the same delta.
    Scaffold(
        modifier = Modifier.nestedScroll(fabConnection),
        topBar = {
            TopAppBar(
                modifier = Modifier.height(animatedHeight),
                backgroundColor = Color(statuebarColor),
                content = {
                    HomeDismissibleAppBarClosure4x2(
                        mainActivity, interactionSource, navController, sheetOpened, coroutineScope, modalBottomSheetStateWidget,
                        chapernum, counter, totalchaptercount, vm, booknum, BookTitle, tempbooknumber, darkmode,
                        readyToDraw, fontSizeValue, fontSizeRange, state, booknames, pagerState, ShareBottomSheet,
                        isRotated, isEnabled, modalBottomSheetStateSetting
                    )(this)
                }
            )
        },
        floatingActionButton = {
            Column(horizontalAlignment = Alignment.End) {
                // Each of the four buttons reads the same fabOffsetHeightPx through its own offset
                // closure. The first three also get 10dp of bottom padding.
                FloatingActionButton(
                    onClick = HomeDismissibleAppBarClosure5x1x2(navController),
                    modifier = Modifier.padding(bottom = 10.dp).offset(HomeDismissibleAppBarClosure5x1x1x1(fabOffsetHeightPx)),
                    backgroundColor = Color(statuebarColor),
                    content = ComposableSingletons.HomeKt.lambda_5
                )
                FloatingActionButton(
                    onClick = HomeDismissibleAppBarClosure5x1x4(navController),
                    modifier = Modifier.padding(bottom = 10.dp).offset(HomeDismissibleAppBarClosure5x1x3x1(fabOffsetHeightPx)),
                    backgroundColor = Color(statuebarColor),
                    content = ComposableSingletons.HomeKt.lambda_6
                )
                // This button's closure receives the speech sheet, the audio choice sheet,
                // audiovisibale and the scope.
                FloatingActionButton(
                    onClick = HomeDismissibleAppBarClosure5x1x6(
                        mainActivity, audiovisibale, coroutineScope, texttoSpeech, chooseAudioTexttospeechSheet
                    ),
                    modifier = Modifier.padding(bottom = 10.dp).offset(HomeDismissibleAppBarClosure5x1x5x1(fabOffsetHeightPx)),
                    backgroundColor = Color(statuebarColor),
                    content = ComposableSingletons.HomeKt.lambda_7
                )
                FloatingActionButton(
                    onClick = HomeDismissibleAppBarClosure5x1x8(coroutineScope, modalBottomSheetState),
                    modifier = Modifier.offset(HomeDismissibleAppBarClosure5x1x7x1(fabOffsetHeightPx)),
                    backgroundColor = Color(statuebarColor),
                    content = ComposableSingletons.HomeKt.lambda_8
                )
            }
        },
        content = { padding ->
            Box(modifier = Modifier.padding(padding)) {
                // LazyScrollView gets the base appBarHeight, the offset callback, and the Bible
                // view model under the name bibleViewModels.
                LazyScrollView(
                    onOffsetChanged = HomeDismissibleAppBarClosure6x1x1(heightState),
                    appBarHeight = appBarHeight,
                    startIndex, BookmarkObj, darkmode, textClickChecker, PopUp_state, marker, booknum, chapernum,
                    colorfortopbar, textBlinker, vercolorChanger, verseIndex, ticksetter, copyverse, verseContent,
                    Bookmark_button, Noter, sliderPosition, fonterFamily, fontSpacing, lineheight, mainActivity,
                    makeNote, verse, markbutton, totalchaptercount, indexs, text, verModel, progress, showtop,
                    coroutineScope, loadinDialogAds, pagerStateforlazycolumn, adchanger, AlertHelper, vm, noteIcon,
                    statuebarColor
                )
            }
        }
    )
}

/**
 * A plain MutableState write, so any composable that reads heightState recomposes with the new
 * height.
 */
fun setDismissibleAppBarHeight(heightState: MutableState<Float>, height: Float) {
    heightState.value = height
}

/**
 * Loads the verses of the current book and chapter on every composition and draws one
 * HomeLazyScrollViewItem row per verse. It also reports the clamped top bar offset while
 * scrolling, scrolls once to the route's verse, and shows the note dialog while makeNote is true.
 */
@Composable
fun LazyScrollView(
    onOffsetChanged: (Float) -> Unit,
    appBarHeight: Dp,
    startIndex: Int,
    BookmarkObj: AtomicReference<Bookmark_viewModel?>,
    darkmode: MutableState<Boolean>,
    textClickChecker: AtomicReference<MutableState<Int>?>,
    PopUp_state: MutableTransitionState<Boolean>,
    marker: AtomicReference<mark_viewModel?>,
    booknum: MutableState<Int>,
    chapernum: MutableState<Int>,
    colorfortopbar: MutableState<Color>,
    textBlinker: AtomicReference<MutableState<Color>?>,
    vercolorChanger: verseColorSaver_viewModel,
    verseIndex: MutableState<Int>,
    ticksetter: MutableState<String>,
    copyverse: AtomicReference<verseColorSaver_viewModel?>,
    verseContent: MutableState<String>,
    Bookmark_button: AtomicReference<MutableState<Boolean>?>,
    Noter: AtomicReference<Note_viewModel?>,
    sliderPosition: MutableState<Float>,
    fonterFamily: MutableState<FontFamily>,
    fontSpacing: MutableState<Float>,
    lineheight: MutableState<Float>,
    mainActivity: MainActivity,
    makeNote: MutableState<Boolean>,
    verse: AtomicReference<verse_viewModel?>,
    markbutton: AtomicReference<MutableState<Boolean>?>,
    totalchaptercount: MutableState<Int>,
    indexs: MutableState<Int>,
    text: MutableState<AnnotatedString>,
    verModel: AtomicReference<verse_viewModel?>,
    progress: AtomicReference<MutableState<Boolean>?>,
    showtop: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    loadinDialogAds: AtomicReference<MutableState<Boolean>?>,
    pagerStateforlazycolumn: LazyListState,
    adchanger: AtomicReference<MutableState<Boolean>?>,
    AlertHelper: AtomicReference<MutableState<Boolean>?>,
    bibleViewModels: AtomicReference<BibleViewModel?>,
    noteIcon: AtomicReference<MutableState<Boolean>?>,
    statuebarColor: Int,
) {
    // The bar height in whole pixels sets the lower bound of the offset.
    val appBarHeightPx = with(LocalDensity.current) { appBarHeight.roundToPx().toFloat() }
    val appBarOffsetHeightPx = remember { mutableStateOf(0f) }
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // With a 150 px bar, deltas of -40 and then -200 give -40 and then -150. The
                // clamped value is reported on every pre-scroll event, even when it doesn't
                // change.
                appBarOffsetHeightPx.value = (appBarOffsetHeightPx.value + available.y).coerceIn(-appBarHeightPx, 0f)
                onOffsetChanged(appBarOffsetHeightPx.value)
                return Offset.Zero
            }
        }
    }
    // versebybook runs on every composition for the current booknum and chapernum, so a change of
    // either reloads the list. The row count comes from this list.
    val versevalue = AtomicReference<List<verse>?>(verse.get()!!.versebybook(booknum.value, chapernum.value))
    // The second verse list comes from the activity-scoped verses_viewModel for the same book and
    // chapter, and goes to every row beside versevalue.
    val versesecondvalue = AtomicReference<List<eng_verse>?>(
        ViewModelProvider(mainActivity).get(verses_viewModel::class.java).versebybook(booknum.value, chapernum.value)
    )
    val noteDelegate = remember { mutableStateOf(TextFieldValue("")) }
    @Suppress("UNCHECKED_CAST")
    val clickChecker = (textClickChecker as AtomicReference<MutableState<Int?>?>).ref()
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once when LazyScrollView enters composition. A startIndex of 0
        // or -1 leaves the list at the top.
        if (startIndex > 0) pagerStateforlazycolumn.scrollToItem(startIndex)
    }
    LaunchedEffect(makeNote.value) {
        // The effect re-runs each time makeNote flips but acts only when it turns true. It then
        // loads the saved note for the selected verse, or empty text when getNote returns null.
        if (makeNote.value) {
            setLazyScrollViewNote(
                noteDelegate,
                TextFieldValue(Noter.get()!!.getNote(booknum.value, chapernum.value, verseIndex.value) ?: "")
            )
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(android.graphics.Color.parseColor(if (darkmode.value) "#000000" else "#f6f6f6")))
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().nestedScroll(nestedScrollConnection),
            state = pagerStateforlazycolumn
        ) {
            // One row per verse, with itemIndex from 0 to size - 1. Each built closure is invoked
            // with the item scope and its index.
            items(versevalue.get()!!.size) { itemIndex ->
                HomeLazyScrollViewItem(
                    versevalue.ref(), startIndex, BookmarkObj.ref(), darkmode, clickChecker, PopUp_state, marker.ref(),
                    booknum, chapernum, colorfortopbar, versevalue.ref(), textBlinker.ref(), vercolorChanger,
                    verseIndex, ticksetter, copyverse.ref(), verseContent, Bookmark_button.ref(), Noter.ref(),
                    sliderPosition, fonterFamily, fontSpacing, lineheight, mainActivity, versesecondvalue.ref(),
                    makeNote, verse.ref(), markbutton.ref(), totalchaptercount, indexs, text, verModel.ref(),
                    progress.ref(), showtop, coroutineScope, loadinDialogAds.ref(), pagerStateforlazycolumn,
                    adchanger.ref(), AlertHelper.ref(), 0
                )(this, itemIndex)
            }
        }
        // The note dialog covers the list while makeNote is true. Its card closure receives the
        // noteDelegate loaded above, along with makeNote and noteIcon.
        if (makeNote.value) {
            AlertDialog(
                onDismissRequest = HomeLazyScrollViewClosure4x10,
                buttons = {
                    Card(
                        modifier = Modifier.wrapContentHeight(),
                        shape = RoundedCornerShape(10.dp),
                        content = HomeLazyScrollViewClosure4x11x1(
                            bibleViewModels, booknum, chapernum, verseIndex, verseContent, mainActivity, fonterFamily,
                            noteDelegate, statuebarColor, Noter, makeNote, noteIcon
                        )::invoke
                    )
                },
                shape = RoundedCornerShape(10.dp),
            )
        }
    }
}

/**
 * A plain state write. The note effect above uses it to load the saved text into the dialog's
 * field.
 */
fun setLazyScrollViewNote(noteState: MutableState<TextFieldValue>, note: TextFieldValue) {
    noteState.value = note
}

/**
 * Returns the field's current TextFieldValue, including its selection.
 */
fun getLazyScrollViewNote(noteState: MutableState<TextFieldValue>): TextFieldValue {
    return noteState.value
}

/**
 * Shows a dialog while show is true, and any dismiss request sets it false. home passes
 * loadinDialogAds as show.
 */
@Composable
fun GifImage(mainActivity: MainActivity, show: MutableState<Boolean>) {
    if (show.value) {
        AlertDialog(
            onDismissRequest = { show.value = false },
            buttons = {
                Card(
                    modifier = Modifier.wrapContentSize(),
                    shape = RoundedCornerShape(10.dp),
                    content = HomeGifImageClosure2x1(mainActivity)::invoke
                )
            },
            shape = RoundedCornerShape(10.dp),
        )
    }
}

// The closures call the sheet's animateTo, which newer Compose material keeps internal: the same move through its public show and hide.
suspend fun ModalBottomSheetState.animateTo(target: ModalBottomSheetValue) =
    if (target == ModalBottomSheetValue.Hidden) hide() else show()
