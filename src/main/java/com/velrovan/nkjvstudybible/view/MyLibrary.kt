/*
 * Builds the My Library screen: a top bar, a scrollable tab row and a seven-page pager showing
 * bookmarks, highlights, notes, image quotes, text quotes, wallpapers and videos. Each page reads
 * its list from an activity-scoped view model, and shows a shared "no data" message when that list
 * is empty. The bookmark and note cards write the shared booknum, chapternum and versenum holders
 * and an alert flag. The delete dialog at the end reads those holders back, so the same three
 * holders serve whichever card was tapped last. The copy toast, the back handling and the loader
 * overlay are composed after the page content.
 */
package com.velrovan.nkjvstudybible.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.nkjvstudybible.Entity.roomEntity.Bookmarks
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.alerttoast
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.view.verseeditor.quotesTopBar
import com.velrovan.nkjvstudybible.ui.theme.five
import com.velrovan.nkjvstudybible.ui.theme.four
import com.velrovan.nkjvstudybible.ui.theme.one
import com.velrovan.nkjvstudybible.ui.theme.six
import com.velrovan.nkjvstudybible.ui.theme.three
import com.velrovan.nkjvstudybible.ui.theme.two
import com.velrovan.nkjvstudybible.viewModel.BibleSecondViewModel
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.Bookmark_viewModel
import com.velrovan.nkjvstudybible.viewModel.Note_viewModel
import com.velrovan.nkjvstudybible.viewModel.imagefavourite_viewModel
import com.velrovan.nkjvstudybible.viewModel.verseColorSaver_viewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel
import com.velrovan.nkjvstudybible.viewModel.verses_viewModel
import com.velrovan.nkjvstudybible.viewModel.wallpaper_favourite_viewModel
import com.velrovan.nkjvstudybible.viewmodel.Videoviewable
import com.velrovan.nkjvstudybible.viewmodel.textFavouriteviewmodel
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch

@Composable
fun myLibrary(mainActivity: MainActivity, navController: NavHostController) {
    // These are the six card colours. They are wrapped in AtomicReference because the card
    // closures take them in that form, and they are picked by the index from colorIndexOf.
    val colosList = AtomicReference<List<Color>?>(listOf(one, two, three, four, five, six))
    // The font name saved under utils.fontis picks the family. Any name not in the list, including
    // a missing one, falls to gillsansmedium. remember keeps the choice for as long as this screen
    // stays composed.
    val fonterFamily = AtomicReference<MutableState<FontFamily>?>(remember {
        mutableStateOf(
            when (utils.sharedHelper.getString(mainActivity, utils.fontis)) {
                "Euphemia" -> FontFamily(Font(R.font.regular))
                "Athelas" -> FontFamily(Font(R.font.athelasregular))
                "PlayfairDisplay" -> FontFamily(Font(R.font.playfairdisplayregular))
                "OpenSans" -> FontFamily(Font(R.font.opensans))
                "AmericanTypewriter" -> FontFamily(Font(R.font.americantypewriterregular))
                "FlamaSemicondensed" -> FontFamily(Font(R.font.flamasemicondensed))
                else -> FontFamily(Font(R.font.gillsansmedium))
            }
        )
    })
    // Dark mode forces black for the tab row. Otherwise the string saved under utils.theme goes to
    // parseColor further down, so it must be a colour string that parseColor accepts.
    val theme = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) "#000000"
    else utils.sharedHelper.getString(mainActivity, utils.theme)
    // Each ViewModelProvider(mainActivity) lookup returns the activity-scoped instance, so these
    // view models are shared with other screens of the same activity.
    val verModel = ViewModelProvider(mainActivity).get(verse_viewModel::class.java)
    val versesSecondModel = AtomicReference<verses_viewModel?>(ViewModelProvider(mainActivity).get(verses_viewModel::class.java))
    val bibleViewModel = ViewModelProvider(mainActivity).get(BibleViewModel::class.java)
    val bibleSecondViewModel = AtomicReference<BibleSecondViewModel?>(ViewModelProvider(mainActivity).get(BibleSecondViewModel::class.java))
    val noteViewModel = ViewModelProvider(mainActivity).get(Note_viewModel::class.java)
    val bookmarkViewModel = ViewModelProvider(mainActivity).get(Bookmark_viewModel::class.java)
    val colorViewModel = ViewModelProvider(mainActivity).get(verseColorSaver_viewModel::class.java)
    val imageViewModel = ViewModelProvider(mainActivity).get(imagefavourite_viewModel::class.java)
    val wallpaperViewModel = ViewModelProvider(mainActivity).get(wallpaper_favourite_viewModel::class.java)
    val textViewModel = ViewModelProvider(mainActivity).get(textFavouriteviewmodel::class.java)
    val videoViewModel = ViewModelProvider(mainActivity).get(Videoviewable::class.java)
    val clipboardManager = LocalClipboardManager.current
    // toast is set by the copy action and shown by alerttoast at the end. loadIssueHanlder is
    // passed to the Read actions and drives onboardingLoader.
    val toast = remember { mutableStateOf(false) }
    val loadIssueHanlder = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    val bookmarkAlertState = remember { mutableStateOf(false) }
    val noteAlertState = remember { mutableStateOf(false) }
    // These hold the zero-based position of the bookmark or note picked for deletion, and the
    // confirmation dialog formats and deletes from them.
    val booknum = AtomicReference<MutableState<Int>?>(remember { mutableStateOf(0) })
    val chapternum = AtomicReference<MutableState<Int>?>(remember { mutableStateOf(0) })
    val versenum = AtomicReference<MutableState<Int>?>(remember { mutableStateOf(0) })
    // Bookmarks, notes, highlights, images and wallpapers are fetched by direct calls each time
    // this function recomposes.
    val readAllverser = bookmarkViewModel.getAllBookmarks()
    val notes = noteViewModel.getAllNotes()
    val highlights = colorViewModel.getAllColors()
    val images = imageViewModel.getAllImages()
    val wallpapers = wallpaperViewModel.getAllWallpaper()
    // Texts and videos are observed from LiveData, starting from an empty list. Their tabs show
    // the no-data message until the first value arrives.
    val texts = textViewModel.getalldata.observeAsState(listOf()).value
    val videos = videoViewModel.Allvideo.observeAsState(listOf()).value
    // The pager opens on utils.myLibraryFav_Screen, so setting that before navigating here chooses
    // the starting tab.
    val pagerState = rememberPagerState(initialPage = utils.myLibraryFav_Screen)
    val scope = rememberCoroutineScope()
    // Seven titles give seven tabs and seven pages. The when below handles pages 0 to 5 by number,
    // and else covers page 6, Videos.
    val titles = listOf(
        "Bookmarks", "Highlights", mainActivity.resources.getString(R.string.note),
        mainActivity.resources.getString(R.string.label_image_quotes), mainActivity.resources.getString(R.string.label_text_quotes),
        mainActivity.resources.getString(R.string.label_wallpapers), mainActivity.resources.getString(R.string.label_Videos)
    )
    // Colour of the item at index, cycling through the card colours
    val colorIndexOf = { item: Int -> AtomicReference<Int?>(if (item > 5) item % 6 else item) }
    // Every tab uses this same empty-state box when its list has no items.
    val noData = @Composable {
        Box(modifier = Modifier.fillMaxSize()) {
            Text(
                text = mainActivity.resources.getString(R.string.label_No_data_found),
                modifier = Modifier.align(Alignment.Center),
                color = Color.Gray,
                fontFamily = FontFamily(Font(R.font.regular))
            )
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        // The top bar's back action is the same closure that the system back handler runs at the
        // end.
        quotesTopBar(mainActivity, mainActivity.resources.getString(R.string.mylibrary), onBack = DailyVerseDailyVerseClosure1x1x1x1(navController))
        // Tab selection follows pagerState.currentPage, so swiping moves the indicator. A tab tap
        // animates the pager to that page on the remembered scope.
        ScrollableTabRow(
            selectedTabIndex = pagerState.currentPage,
            backgroundColor = Color(android.graphics.Color.parseColor(theme)),
            contentColor = Color.White
        ) {
            titles.forEachIndexed { page, title ->
                Tab(
                    selected = pagerState.currentPage == page,
                    onClick = { scope.launch { pagerState.animateScrollToPage(page) } },
                    text = { Text(title, fontSize = utils.fontsizeformylibrary.sp, fontFamily = FontFamily(Font(R.font.regular))) }
                )
            }
        }
        HorizontalPager(count = titles.size, state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            when (page) {
                // Bookmarks tab. The card colour comes from the item index, not from the bookmark
                // itself.
                0 -> if (readAllverser.isEmpty()) noData() else LazyColumn(modifier = Modifier.fillMaxSize()) {
                    items(readAllverser.size) { item ->
                        val size = colorIndexOf(item)
                        // For example, item 7 gives 7 % 6 = 1 and takes the second colour, and
                        // item 12 wraps back to the first.
                        Card(modifier = Modifier.padding(10.dp), backgroundColor = colosList.get()!![size.get()!!]) {
                            // The row closure is built and invoked right away inside the card. It
                            // receives the shared position holders and bookmarkAlertState that the
                            // delete dialog below reads.
                            MyLibraryMyLibraryClosure2x3x1x2x1x1x1(
                                verModel, readAllverser, item, fonterFamily, mainActivity, versesSecondModel,
                                bookmarkAlertState, booknum, chapternum, versenum, colosList, size, bibleViewModel,
                                bibleSecondViewModel, toast, clipboardManager, loadIssueHanlder, navController
                            )()
                        }
                    }
                }
                // Highlights tab. Each card takes its background from the colour string saved with
                // that highlight.
                1 -> if (highlights.isEmpty()) noData() else LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Highlights are mapped to Bookmarks with id 0 so that the bookmark Read
                    // closure can open them. marked keeps the same order and indices as
                    // highlights.
                    val marked = highlights.map { Bookmarks(0, it.booknum, it.chapternum, it.versenum) }
                    items(highlights.size) { item ->
                        Card(
                            modifier = Modifier.fillMaxWidth().padding(10.dp).clickable(
                                onClick = MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x6x3(
                                    loadIssueHanlder, mainActivity, marked, item, navController, bibleViewModel
                                )
                            ),
                            backgroundColor = Color(android.graphics.Color.parseColor(highlights[item].color))
                        ) {
                            Column(modifier = Modifier.padding(10.dp)) {
                                // The verse text is looked up from the zero-based book, chapter
                                // and verse of the mapped entry.
                                Text(
                                    text = verModel.getverse(marked[item].booknum, marked[item].chapternum, marked[item].versenum),
                                    color = Color.Black,
                                    fontSize = utils.textcontent.sp,
                                    fontFamily = fonterFamily.get()!!.value
                                )
                                // Book name, then chapter + 1 and verse + 1. For example,
                                // chapternum 2 and versenum 15 show "<book> 3 : 16".
                                Text(
                                    text = bibleViewModel.getBookname(marked[item].booknum) + " " + (marked[item].chapternum + 1) + " : " + (marked[item].versenum + 1),
                                    modifier = Modifier.align(Alignment.End),
                                    color = Color.Black,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = fonterFamily.get()!!.value
                                )
                            }
                        }
                    }
                }
                // Notes tab. It follows the bookmark card pattern, but passes noteViewModel and
                // noteAlertState so the dialog deletes a note instead.
                2 -> if (notes.isEmpty()) noData() else LazyColumn(modifier = Modifier.fillMaxSize()) {
                    items(notes.size) { item ->
                        val size = colorIndexOf(item)
                        Card(modifier = Modifier.padding(10.dp), backgroundColor = colosList.get()!![size.get()!!]) {
                            MyLibraryMyLibraryClosure2x3x1x6x1x1x1(
                                verModel, notes, item, fonterFamily, mainActivity, versesSecondModel, noteAlertState,
                                booknum, chapternum, versenum, colosList, size, bibleViewModel, bibleSecondViewModel,
                                noteViewModel, toast, clipboardManager, loadIssueHanlder, navController
                            )()
                        }
                    }
                }
                // Image quotes in two columns, each cropped to 200 dp. A tap passes only the list
                // position in the favouriter route.
                3 -> if (images.isEmpty()) noData() else LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier.fillMaxSize()) {
                    items(images.size) { item ->
                        Image(
                            painter = rememberAsyncImagePainter(images[item].image_url),
                            contentDescription = "",
                            modifier = Modifier.padding(5.dp).height(200.dp)
                                .clickable { navController.navigate(Screen.favouriter.route + " /" + item) },
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                // Text quotes tab. The colour cycles by index, and a tap navigates with the item
                // position on the fav route.
                4 -> if (texts.isEmpty()) noData() else LazyColumn(modifier = Modifier.fillMaxSize()) {
                    items(texts.size) { item ->
                        Card(
                            modifier = Modifier.fillMaxWidth().padding(10.dp)
                                .clickable { navController.navigate(Screen.fav.route + " /" + item) },
                            backgroundColor = colosList.get()!![colorIndexOf(item).get()!!]
                        ) {
                            Text(
                                text = texts[item].text,
                                modifier = Modifier.padding(10.dp),
                                color = Color.Black,
                                fontSize = utils.textcontent.sp,
                                fontFamily = fonterFamily.get()!!.value
                            )
                        }
                    }
                }
                // Wallpapers in two columns, each cropped to 250 dp. A tap passes the list
                // position on the wallapaperfav route.
                5 -> if (wallpapers.isEmpty()) noData() else LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier.fillMaxSize()) {
                    items(wallpapers.size) { item ->
                        Image(
                            painter = rememberAsyncImagePainter(wallpapers[item].favourite_imageurl),
                            contentDescription = "",
                            modifier = Modifier.padding(5.dp).height(250.dp)
                                .clickable { navController.navigate(Screen.wallapaperfav.route + " /" + item) },
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                else -> if (videos.isEmpty()) noData() else LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // Videos tab. A tap carries the thumbnail URL and video id in the route, each
                    // passed through utils.encode before it is joined in.
                    items(videos.size) { item ->
                        Card(
                            modifier = Modifier.fillMaxWidth().padding(10.dp).clickable {
                                navController.navigate(
                                    Screen.videofav.route + " /" + utils.encode(videos[item].videoimage) + " /" + utils.encode(videos[item].videoid)
                                )
                            }
                        ) {
                            Column {
                                Image(
                                    painter = rememberAsyncImagePainter(videos[item].videoimage),
                                    contentDescription = "",
                                    modifier = Modifier.fillMaxWidth().height(utils.videocategorycardheight.dp),
                                    contentScale = ContentScale.Crop
                                )
                                Text(
                                    text = videos[item].title,
                                    modifier = Modifier.padding(10.dp),
                                    color = Color.Black,
                                    fontFamily = FontFamily(Font(R.font.regular))
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    // Delete a bookmark or a note after confirmation
    if (bookmarkAlertState.value || noteAlertState.value) {
        // close clears both flags. The dialog's dismiss, its cancel button and the end of the
        // confirm action all use it.
        val close = {
            bookmarkAlertState.value = false
            noteAlertState.value = false
        }
        // The dialog shows while either flag is set. When noteAlertState is true, the note title
        // and the note deletion apply, whatever the bookmark flag holds.
        AlertDialog(
            onDismissRequest = close,
            title = {
                Text(
                    mainActivity.resources.getString(if (noteAlertState.value) R.string.delete_note else R.string.label_delete),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            },
            text = {
                Text(
                    bibleViewModel.getBookname(booknum.get()!!.value) + " " + (chapternum.get()!!.value + 1) + " : " + (versenum.get()!!.value + 1),
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            },
            confirmButton = {
                TextButton(onClick = {
                    if (noteAlertState.value) {
                        // The delete is keyed by book, chapter and verse from the shared holders,
                        // not by a row id.
                        noteViewModel.deleteNote(booknum.get()!!.value, chapternum.get()!!.value, versenum.get()!!.value)
                    } else {
                        bookmarkViewModel.deleteBookmark(booknum.get()!!.value, chapternum.get()!!.value, versenum.get()!!.value)
                    }
                    close()
                }) { Text(mainActivity.resources.getString(R.string.label_delete), color = Color.Red) }
            },
            dismissButton = {
                TextButton(onClick = close) { Text(mainActivity.resources.getString(R.string.label_cancel)) }
            }
        )
    }

    // alerttoast shows the toast state that the copy action sets.
    alerttoast(toast)
    // While this screen is composed, system back runs the same navigation as the top bar's back
    // arrow.
    BackHandler {
        DailyVerseDailyVerseClosure1x1x1x1(navController)()
    }
    // The loader overlay follows loadIssueHanlder, the flag handed to the Read actions on the
    // bookmark, highlight and note cards.
    onboardingLoader(loadIssueHanlder.get()!!)
}
