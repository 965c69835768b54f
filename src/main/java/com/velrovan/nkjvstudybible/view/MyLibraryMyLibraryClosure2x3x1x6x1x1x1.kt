/*
 * Renders one saved note as a card: a small delete marker at the top right, the verse text and its
 * reference, an optional second translation in a dashed frame, the note text, and a row of three
 * buttons. Every lookup is keyed by the book, chapter and verse numbers of notes[index], and
 * displayed chapter and verse numbers are the stored values plus one. The click handlers and some
 * of the drawn content are separate objects built during composition from this class's fields.
 * Shared holders wrapped in AtomicReference are passed to them as is, so the handlers read
 * whatever those holders contain when they run.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.velrovan.nkjvstudybible.Entity.roomEntity.Bookmarks
import com.velrovan.nkjvstudybible.Entity.roomEntity.NoteEntity
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.BibleSecondViewModel
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.Note_viewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel
import com.velrovan.nkjvstudybible.viewModel.verses_viewModel

import java.util.concurrent.atomic.AtomicReference

/**
 * Holds everything one note card needs. index must be a valid position in notes, because invoke
 * reads notes[index] many times. Several holders are AtomicReference: fontFamilyState is read with
 * get()!! on every composition, and versesSecondModel and bibleSecondViewModelRef are read the
 * same way in theme 3. Each of these must therefore be set before the card is composed. The other
 * holders, such as the book, chapter and verse states, colorsList, sizeRef and loadIssueHandler,
 * are only passed on to the handler objects.
 */
internal class MyLibraryMyLibraryClosure2x3x1x6x1x1x1(
    private val verseModel: verse_viewModel,
    private val notes: List<NoteEntity>,
    private val index: Int,
    private val fontFamilyState: AtomicReference<MutableState<FontFamily>?>,
    private val activity: MainActivity,
    private val versesSecondModel: AtomicReference<verses_viewModel?>,
    private val noteAlertState: MutableState<Boolean>,
    private val bookNumState: AtomicReference<MutableState<Int>?>,
    private val chapterNumState: AtomicReference<MutableState<Int>?>,
    private val verseNumState: AtomicReference<MutableState<Int>?>,
    private val colorsList: AtomicReference<List<Color>?>,
    private val sizeRef: AtomicReference<Int?>,
    private val bibleViewModel: BibleViewModel,
    private val bibleSecondViewModelRef: AtomicReference<BibleSecondViewModel?>,
    private val noteViewModel: Note_viewModel,
    private val toastState: MutableState<Boolean>,
    private val clipboardManager: ClipboardManager,
    private val loadIssueHandler: AtomicReference<MutableState<Boolean>?>,
    private val navController: NavHostController
) {
    /**
     * Composable operator, so a caller writes instance() inside a composition to draw the card. It
     * rebuilds the bookmark list and the share text each time it recomposes.
     */
    @Composable
    operator fun invoke() {
        // Maps each note to a Bookmarks with the same book, chapter and verse and a first argument
        // of 0. Position i in this list therefore matches notes[i], which lets handlers take the
        // list together with index.
        val noteBookmarks = notes.map { Bookmarks(0, it.booknum, it.chapternum, it.versenum) }
        Box(modifier = Modifier.fillMaxSize()) {
            Column {
                Box(modifier = Modifier.fillMaxWidth()) {
                    // A 20 by 25 dp card at the right end of the top row. Its click handler gets
                    // the alert state, the three position states, the bookmark list and index. Its
                    // content is drawn by a closure built from colorsList and sizeRef.
                    Card(
                        modifier = Modifier
                            .padding(start = 1.dp, top = 4.dp, end = 4.dp, bottom = 2.dp)
                            .align(Alignment.CenterEnd)
                            .clickable(
                                onClick = MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x1x1(
                                    noteAlertState,
                                    bookNumState,
                                    noteBookmarks,
                                    index,
                                    chapterNumState,
                                    verseNumState
                                )
                            )
                            .width(20.dp)
                            .height(25.dp)
                            .buttonWord(stringResource(R.string.label_delete), Alignment.End),
                        shape = RoundedCornerShape(0),
                        backgroundColor = Color.White,
                        content = {
                            MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x1x2(colorsList, sizeRef)()
                        }
                    )
                }
                // The primary verse text uses the shared text size and the current font family. It
                // is laid out right to left only when the isarabic string resource equals exactly
                // "true".
                Text(
                    text = verseModel.getverse(
                        notes[index].booknum,
                        notes[index].chapternum,
                        notes[index].versenum
                    ),
                    modifier = Modifier.padding(start = 10.dp, end = 10.dp),
                    color = Color.Black,
                    fontSize = utils.textcontent.sp,
                    fontFamily = fontFamilyState.get()!!.value,
                    textAlign = TextAlign.Justify,
                    style = TextStyle(
                        textDirection = if (activity.getString(R.string.isarabic) == "true") TextDirection.Rtl else TextDirection.Ltr
                    )
                )
                // The reference sits at the right end of a full-width box, below the verse.
                Box(modifier = Modifier.fillMaxWidth().padding(top = 10.dp, end = 10.dp)) {
                    // Builds the reference with one added to each number. For example, booknum 0,
                    // chapternum 2 and versenum 15 give the book name for 0, then "3 : 16".
                    Text(
                        text = bibleViewModel.getBookname(notes[index].booknum) +
                                " " + (notes[index].chapternum + 1) + " : " + (notes[index].versenum + 1),
                        modifier = Modifier.align(Alignment.CenterEnd),
                        color = Color.Black,
                        fontSize = utils.fontsizefortoppar.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamilyState.get()!!.value
                    )
                }
                // The second translation is shown only in theme 3, when it has text for this verse
                if (utils.APPTHEME == 3) {
                    // The result decides whether the framed block and the second reference appear
                    // at all. A null or empty result skips both.
                    val secondVerse = versesSecondModel.get()!!.getverse(
                        notes[index].booknum,
                        notes[index].chapternum,
                        notes[index].versenum
                    )
                    if (!secondVerse.isNullOrEmpty()) {
                        Box(modifier = Modifier.fillMaxWidth()) {
                            // The stroke is 2 px wide and dashed, with 10 px drawn and 10 px
                            // skipped starting at phase 0. The Canvas draw closure receives it.
                            val stroke = Stroke(
                                width = 2.0f,
                                pathEffect = PathEffect.dashPathEffect(floatArrayOf(10.0f, 10.0f), 0.0f)
                            )
                            // The Canvas fills the box's width, and the text below is drawn over
                            // it in the same Box, so the dashed drawing frames the second
                            // translation.
                            Canvas(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .padding(top = 7.dp, bottom = 6.dp),
                                onDraw = MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x4x1(stroke)
                            )
                            // Repeats the lookup stored in secondVerse, and the !! relies on that
                            // call giving the same non-null text that the check above found.
                            Text(
                                text = versesSecondModel.get()!!.getverse(
                                    notes[index].booknum,
                                    notes[index].chapternum,
                                    notes[index].versenum
                                )!!,
                                modifier = Modifier.align(Alignment.Center).padding(5.dp),
                                color = Color(android.graphics.Color.parseColor("#000000")),
                                fontSize = utils.textcontent.sp,
                                fontFamily = fontFamilyState.get()!!.value,
                                textAlign = TextAlign.Justify
                            )
                        }
                        Box(modifier = Modifier.fillMaxWidth()) {
                            // The second reference uses the second view model's book name and a
                            // colon with no spaces, unlike the primary reference above.
                            Text(
                                text = bibleSecondViewModelRef.get()!!.getBookname(notes[index].booknum) +
                                        " " + (notes[index].chapternum + 1) + ":" + (notes[index].versenum + 1),
                                modifier = Modifier.align(Alignment.CenterEnd).padding(3.dp),
                                color = Color(android.graphics.Color.parseColor("#000000")),
                                fontSize = utils.fontsizefortoppar.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = fontFamilyState.get()!!.value
                            )
                        }
                    }
                }
                // A padded row that shows the localized note label followed by the note text in
                // bold at a fixed 20 sp.
                Row(modifier = Modifier.padding(20.dp)) {
                    Text(
                        text = activity.resources.getString(R.string.note) + " : ",
                        color = Color.Black,
                        fontSize = 20.sp,
                        fontFamily = fontFamilyState.get()!!.value
                    )
                    // The note is fetched by position, not read from notes[index], and whatever
                    // getNote returns is shown through toString().
                    Text(
                        text = noteViewModel.getNote(
                            notes[index].booknum,
                            notes[index].chapternum,
                            notes[index].versenum
                        ).toString(),
                        color = Color(android.graphics.Color.parseColor("#000000")),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fontFamilyState.get()!!.value
                    )
                }
                // Three buttons share this row equally, each with weight 1 and 10 dp of padding.
                Row(modifier = Modifier.fillMaxWidth()) {
                    // Reference, verse and note combined for copying
                    val shareText = AtomicReference<String?>(
                        bibleViewModel.getBookname(notes[index].booknum) +
                                " " + (notes[index].chapternum + 1) + " : " + (notes[index].versenum + 1) + "\n\n" +
                                verseModel.getverse(
                                    notes[index].booknum,
                                    notes[index].chapternum,
                                    notes[index].versenum
                                ) +
                                "\n\nNote : " + noteViewModel.getNote(
                            notes[index].booknum,
                            notes[index].chapternum,
                            notes[index].versenum
                        )
                    )
                    // The first handler receives the clipboard manager, the toast state and the
                    // shareText holder, so it reads the text from the holder when it runs.
                    Button(
                        onClick = MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x6x1(
                            activity,
                            toastState,
                            clipboardManager,
                            shareText
                        ),
                        modifier = Modifier.weight(1.0f).padding(10.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)
                    ) {
                        // Each button label is a closure built from the activity and the font
                        // holder, and it is invoked with this button's RowScope.
                        MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x6x2(activity, fontFamilyState)(this)
                    }
                    // The second handler receives loadIssueHandler, the navigation controller, the
                    // primary Bible view model, and the bookmark list with index to find this
                    // note's position.
                    Button(
                        onClick = MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x6x3(
                            loadIssueHandler,
                            activity,
                            noteBookmarks,
                            index,
                            navController,
                            bibleViewModel
                        ),
                        modifier = Modifier.weight(1.0f).padding(10.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)
                    ) {
                        // The label reads fontFamilyState inside the closure, so that holder must
                        // also be set when the button content is composed.
                        MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x6x4(activity, fontFamilyState)(this)
                    }
                    // The third handler receives the primary Bible and verse view models, the
                    // activity, and the bookmark list with index.
                    Button(
                        onClick = MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x6x5(
                            bibleViewModel,
                            noteBookmarks,
                            index,
                            verseModel,
                            activity
                        ),
                        modifier = Modifier.weight(1.0f).padding(10.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)
                    ) {
                        // The label is built the same way as the two before it, from the activity
                        // and the shared font holder.
                        MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x6x6(activity, fontFamilyState)(this)
                    }
                }
            }
        }
    }
}
