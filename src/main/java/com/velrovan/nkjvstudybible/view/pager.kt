package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.velrovan.nkjvstudybible.Entity.roomEntity.Book
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.alerttoast
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

// Search results in three pages: all books, the Old Testament, the New Testament; each can be narrowed to one book.
@OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class)
@Composable
fun pagerDisplay(
    mainActivity: MainActivity,
    word: TextFieldValue,
    navController: NavHostController,
    perform: MutableState<Boolean>,
    pressed: MutableState<Boolean>,
    countAll: MutableState<Int>,
    countOld: MutableState<Int>,
    countNew: MutableState<Int>,
    pagerState: PagerState
) {
    val colorsList = AtomicReference<List<Color>?>(
        listOf(Color(0xFFFFF8E1), Color(0xFFE3F2FD), Color(0xFFE8F5E9), Color(0xFFFCE4EC), Color(0xFFF3E5F5), Color(0xFFE0F7FA))
    )
    val fonterFamily = AtomicReference<MutableState<FontFamily>?>(remember { mutableStateOf(FontFamily(Font(R.font.regular))) })
    val viewModel = AtomicReference<BibleViewModel?>(ViewModelProvider(mainActivity).get(BibleViewModel::class.java))
    val verseViewModel = ViewModelProvider(mainActivity).get(verse_viewModel::class.java)
    val clipboardManager = LocalClipboardManager.current
    val toast = remember { mutableStateOf(false) }
    val loadIssueHandler = AtomicReference<MutableState<Boolean>?>(remember { mutableStateOf(false) })
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val expanded = remember { mutableStateOf(false) }
    val expandedOld = remember { mutableStateOf(false) }
    val expandedNew = remember { mutableStateOf(false) }
    val book = AtomicReference<MutableState<String>?>(remember { mutableStateOf(mainActivity.resources.getString(R.string.changebook)) })
    val oldBook = AtomicReference<MutableState<String>?>(remember { mutableStateOf(mainActivity.resources.getString(R.string.changebook)) })
    val newBook = AtomicReference<MutableState<String>?>(remember { mutableStateOf(mainActivity.resources.getString(R.string.changebook)) })
    val allBooks = AtomicReference<List<Book>?>(remember { viewModel.get()!!.getAllBooks() })
    // Each copy is taken once per composition lifetime. Later changes to allBooks do not reach the
    // pickers.
    val pickerBooks = remember { ArrayList(allBooks.get()!!) }
    // The split falls at book_num 39. Books numbered below it feed the Old Testament picker and
    // the rest feed the New Testament picker. The same book_num is later passed to searchBook.
    val oldPickerBooks = remember { ArrayList(allBooks.get()!!.filter { it.book_num < 39 }) }
    val newPickerBooks = remember { ArrayList(allBooks.get()!!.filter { it.book_num >= 39 }) }
    // -1 stands for "no book chosen". It stays so until a menu item is picked, and the label keeps
    // the changebook text until then.
    val bookIndex = AtomicReference<MutableState<Int>?>(remember { mutableStateOf(-1) })
    val oldBookIndex = AtomicReference<MutableState<Int>?>(remember { mutableStateOf(-1) })
    val newBookIndex = AtomicReference<MutableState<Int>?>(remember { mutableStateOf(-1) })

    // a search runs once the button or the keyboard asked for it
    val search = perform.value && word.text.isNotBlank()
    // The keys include the chosen book's index. A new word or a new pick reruns the query, and -1
    // searches every book. While no search is requested the list is empty, so the counts drop to
    // zero.
    val allBooksContent = AtomicReference<List<verse>?>(remember(search, word.text, bookIndex.get()!!.value) {
        if (!search) emptyList()
        else if (bookIndex.get()!!.value < 0) verseViewModel.searchAll(word.text)
        else verseViewModel.searchBook(word.text, bookIndex.get()!!.value)
    })
    // Keyed only on the search flag and the word, not on oldBookIndex, so picking or clearing an
    // Old Testament book does not rerun this testament-wide query. Only the list that is shown
    // changes.
    val AllOldBook = AtomicReference<List<verse>?>(remember(search, word.text) {
        if (search) verseViewModel.searchOld(word.text) else emptyList()
    })
    val AllOldContentByBook = AtomicReference<List<verse>?>(remember(search, word.text, oldBookIndex.get()!!.value) {
        if (search && oldBookIndex.get()!!.value >= 0) verseViewModel.searchBook(word.text, oldBookIndex.get()!!.value) else emptyList()
    })
    val newTest = AtomicReference<List<verse>?>(remember(search, word.text) {
        if (search) verseViewModel.searchNew(word.text) else emptyList()
    })
    val allNewContentByBook = AtomicReference<List<verse>?>(remember(search, word.text, newBookIndex.get()!!.value) {
        if (search && newBookIndex.get()!!.value >= 0) verseViewModel.searchBook(word.text, newBookIndex.get()!!.value) else emptyList()
    })
    // A negative index means no book has been picked on that page, so the testament-wide results
    // are shown. Otherwise the single-book results are shown.
    val oldShown = if (oldBookIndex.get()!!.value < 0) AllOldBook else AllOldContentByBook
    val newShown = if (newBookIndex.get()!!.value < 0) newTest else allNewContentByBook
    // Runs after each composition is applied, so the counts always match the lists the pages are
    // showing, whether testament-wide or one book.
    SideEffect {
        countAll.value = allBooksContent.get()!!.size
        countOld.value = oldShown.get()!!.size
        countNew.value = newShown.get()!!.size
    }
    // the count popup shows once a search is done
    LaunchedEffect(perform.value) {
        if (perform.value) {
            delay(2500)
            pressed.value = true
        }
    }

    Column {
        TabRow(selectedTabIndex = pagerState.currentPage, backgroundColor = Color.White) {
            listOf(
                mainActivity.resources.getString(R.string.label_all),
                mainActivity.resources.getString(R.string.label_oldtestment),
                mainActivity.resources.getString(R.string.label_newtestment)
            ).forEachIndexed { page, title ->
                Tab(
                    selected = pagerState.currentPage == page,
                    onClick = { scope.launch { pagerState.scrollToPage(page) } },
                    text = { Text(title, color = Color.Black, fontFamily = fonterFamily.get()!!.value) }
                )
            }
        }
        // The page count of 3 must match the three tab titles. Page 2 takes the else branch.
        HorizontalPager(count = 3, state = pagerState, verticalAlignment = Alignment.Top) { page ->
            Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                when (page) {
                    0 -> {
                        // onExpandedChange is a no-op. Only code that writes expanded directly
                        // opens or closes this menu.
                        ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = { }) {
                            PagerPagerDisplayClosure1x2x1x1x1x2(mainActivity, expanded, book, fonterFamily, allBooks, pickerBooks, bookIndex)(this)
                        }
                        LazyColumn {
                            items(allBooksContent.get()!!.size) {
                                PagerPagerDisplayClosure1x2x1x1x2x1(
                                    colorsList, fonterFamily, mainActivity, viewModel, allBooksContent, word,
                                    clipboardManager, toast, loadIssueHandler, navController, context
                                )(this, it)
                            }
                        }
                    }
                    1 -> {
                        ExposedDropdownMenuBox(expanded = expandedOld.value, onExpandedChange = { }) {
                            PagerPagerDisplayClosure1x2x2x1x2(mainActivity, expandedOld, oldBook, fonterFamily, allBooks, oldPickerBooks, oldBookIndex)(this)
                        }
                        if (oldBookIndex.get()!!.value < 0) {
                            LazyColumn(
                                content = PagerPagerDisplayClosure1x2x2x2x1(
                                    AllOldBook, colorsList, fonterFamily, mainActivity, viewModel, word,
                                    clipboardManager, toast, loadIssueHandler, navController, context
                                )
                            )
                        } else {
                            LazyColumn {
                                items(AllOldContentByBook.get()!!.size) {
                                    PagerPagerDisplayClosure1x2x2x4x1x1(
                                        colorsList, fonterFamily, mainActivity, viewModel, AllOldContentByBook, word,
                                        clipboardManager, toast, loadIssueHandler, navController, context
                                    )(this, it)
                                }
                            }
                        }
                    }
                    else -> {
                        ExposedDropdownMenuBox(expanded = expandedNew.value, onExpandedChange = { }) {
                            // Each page passes its own expanded, label and index states, so a book
                            // picked on one page leaves the other pages unfiltered.
                            PagerPagerDisplayClosure1x2x1x1x1x2(mainActivity, expandedNew, newBook, fonterFamily, allBooks, newPickerBooks, newBookIndex)(this)
                        }
                        if (newBookIndex.get()!!.value < 0) {
                            LazyColumn(
                                content = PagerPagerDisplayClosure1x2x3x2x1(
                                    newTest, colorsList, fonterFamily, mainActivity, viewModel, word,
                                    clipboardManager, toast, loadIssueHandler, navController, context
                                )
                            )
                        } else {
                            LazyColumn {
                                items(allNewContentByBook.get()!!.size) {
                                    PagerPagerDisplayClosure1x2x3x4x1x1(
                                        colorsList, fonterFamily, mainActivity, viewModel, allNewContentByBook, word,
                                        clipboardManager, toast, navController, context
                                    )(this, it)
                                }
                            }
                        }
                    }
                }
                // "No data" shows only while a search is active and the count for this page is
                // zero. An empty box before any search shows nothing.
                if (search && (if (page == 0) countAll else if (page == 1) countOld else countNew).value == 0) {
                    Text(
                        mainActivity.resources.getString(R.string.label_No_data_found),
                        modifier = Modifier.padding(20.dp),
                        fontFamily = fonterFamily.get()!!.value
                    )
                }
            }
        }
    }
    alerttoast(toast)
}

// Book picker button: opens and closes the list
internal class PagerPagerDisplayClosure1x2x1x1x1x2x1x1(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = !expanded.value
    }
}

// Book picker button: the chosen book's name
internal class PagerPagerDisplayClosure1x2x1x1x1x2x2(
    private val book: AtomicReference<MutableState<String>?>,
    private val fonterFamily: AtomicReference<MutableState<FontFamily>?>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(book.get()!!.value, color = Color.White, fontFamily = fonterFamily.get()!!.value)
        Icon(Icons.Default.ArrowDropDown, "", tint = Color.White)
    }
}

/**
 * Always closes, unlike the toggle, so calling it on a closed menu never opens it.
 */
internal class PagerPagerDisplayClosure1x2x1x1x1x2x3x1(private val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}

// The page's books; picking one narrows the results to it
internal class PagerPagerDisplayClosure1x2x1x1x1x2x4(
    private val allBooks: AtomicReference<List<Book>?>,
    private val pickerBooks: ArrayList<Book>,
    private val book: AtomicReference<MutableState<String>?>,
    private val bookIndex: AtomicReference<MutableState<Int>?>,
    private val expanded: MutableState<Boolean>,
    private val fonterFamily: AtomicReference<MutableState<FontFamily>?>,
    private val mainActivity: MainActivity
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        (if (pickerBooks.isEmpty()) allBooks.get()!! else pickerBooks).forEach { item ->
            DropdownMenuItem(onClick = {
                book.get()!!.value = item.title
                bookIndex.get()!!.value = item.book_num
                expanded.value = false
            }) {
                Text(
                    item.title,
                    color = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color.White else Color.Black,
                    fontFamily = fonterFamily.get()!!.value
                )
            }
        }
    }
}
