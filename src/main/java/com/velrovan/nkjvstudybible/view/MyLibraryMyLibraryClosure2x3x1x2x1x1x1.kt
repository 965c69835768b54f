/*
 * Draws one bookmark card from readAllverser[index]: a small delete corner at the top right, the
 * verse, and its reference. When utils.APPTHEME is 3 and the second translation has a verse at
 * that position, it adds that verse inside a dashed frame with its own reference. A row of three
 * equal buttons follows: copy, read and share. Each takes its own closure holding only what it
 * needs, and the read closure also receives the loader flag and the navController. The delete
 * corner gets the alert flag and the position holders that MyLibrary's dialog reads, so index must
 * lie within readAllverser.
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
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.BibleSecondViewModel
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel
import com.velrovan.nkjvstudybible.viewModel.verses_viewModel
import java.util.concurrent.atomic.AtomicReference

// One bookmark: delete corner, verse, reference, second translation in theme 3, copy / read / share
internal class MyLibraryMyLibraryClosure2x3x1x2x1x1x1(
    private val verModel: verse_viewModel,
    private val readAllverser: List<Bookmarks>,
    private val index: Int,
    private val fonterFamily: AtomicReference<MutableState<FontFamily>?>,
    private val mainActivity: MainActivity,
    private val versesSecondModel: AtomicReference<verses_viewModel?>,
    private val bookmarkAlertState: MutableState<Boolean>,
    private val booknum: AtomicReference<MutableState<Int>?>,
    private val chapternum: AtomicReference<MutableState<Int>?>,
    private val versenum: AtomicReference<MutableState<Int>?>,
    private val colosList: AtomicReference<List<Color>?>,
    private val size: AtomicReference<Int?>,
    private val bibleViewModel: BibleViewModel,
    private val bibleSecondViewModel: AtomicReference<BibleSecondViewModel?>,
    private val toast: MutableState<Boolean>,
    private val clipboardManager: ClipboardManager,
    private val loadIssueHanlder: AtomicReference<MutableState<Boolean>?>,
    private val navController: NavHostController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Book, chapter and verse are zero-based and are used as stored. Only the displayed
        // references add 1.
        val b = readAllverser[index].booknum
        val c = readAllverser[index].chapternum
        val v = readAllverser[index].versenum
        Box(modifier = Modifier.fillMaxSize()) {
            Column {
                Box(modifier = Modifier.fillMaxWidth()) {
                    // The 20 by 25 dp square-cornered corner is aligned to the right end. Its
                    // content closure receives the card colour list and the colour index of this
                    // card.
                    Card(
                        modifier = Modifier
                            .padding(start = 1.dp, top = 4.dp, end = 4.dp, bottom = 2.dp)
                            .align(Alignment.CenterEnd)
                            .clickable(
                                onClick = MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x1x1(
                                    bookmarkAlertState, booknum, readAllverser, index, chapternum, versenum
                                )
                            )
                            .width(20.dp)
                            .height(25.dp)
                            .buttonWord(stringResource(R.string.label_delete), Alignment.End),
                        shape = RoundedCornerShape(0),
                        backgroundColor = Color.White,
                        content = { MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x1x2(colosList, size)() }
                    )
                }
                // Text direction switches to right-to-left only when the isarabic string resource
                // is exactly "true".
                Text(
                    text = verModel.getverse(b, c, v),
                    modifier = Modifier.padding(start = 10.dp, end = 10.dp),
                    color = Color.Black,
                    fontSize = utils.textcontent.sp,
                    fontFamily = fonterFamily.get()!!.value,
                    textAlign = TextAlign.Justify,
                    style = TextStyle(
                        textDirection = if (mainActivity.getString(R.string.isarabic) == "true") TextDirection.Rtl else TextDirection.Ltr
                    )
                )
                // The reference sits right-aligned, for example chapter index 0 and verse index 0
                // shown as "<book> 1 : 1".
                Box(modifier = Modifier.fillMaxWidth().padding(top = 10.dp, end = 10.dp)) {
                    Text(
                        text = bibleViewModel.getBookname(b) + " " + (c + 1) + " : " + (v + 1),
                        modifier = Modifier.align(Alignment.CenterEnd),
                        color = Color.Black,
                        fontSize = utils.fontsizefortoppar.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = fonterFamily.get()!!.value
                    )
                }
                // The second-translation verse is fetched on every composition, even when the
                // theme is not 3.
                val secondVerse = versesSecondModel.get()!!.getverse(b, c, v)
                // Both conditions must hold: theme 3, and a second verse that is neither null nor
                // empty. Otherwise the block is skipped.
                if (utils.APPTHEME == 3 && !secondVerse.isNullOrEmpty()) {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // The canvas draws with a 2 px dashed stroke, 10 px on and 10 px off from
                        // phase 0, and the verse text is stacked on it in the same Box.
                        Canvas(
                            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(top = 7.dp, bottom = 6.dp),
                            onDraw = MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x4x1(
                                Stroke(width = 2.0f, pathEffect = PathEffect.dashPathEffect(floatArrayOf(10.0f, 10.0f), 0.0f))
                            )
                        )
                        Text(
                            text = secondVerse,
                            modifier = Modifier.align(Alignment.Center).padding(5.dp),
                            color = Color.Black,
                            fontSize = utils.textcontent.sp,
                            fontFamily = fonterFamily.get()!!.value,
                            textAlign = TextAlign.Justify
                        )
                    }
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // The second reference takes its book name from the second Bible view
                        // model. It is written "c:v" with no spaces, unlike the main " : " form.
                        Text(
                            text = bibleSecondViewModel.get()!!.getBookname(b) + " " + (c + 1) + ":" + (v + 1),
                            modifier = Modifier.align(Alignment.CenterEnd).padding(3.dp),
                            color = Color.Black,
                            fontSize = utils.fontsizefortoppar.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = fonterFamily.get()!!.value
                        )
                    }
                }
                Row(modifier = Modifier.fillMaxWidth()) {
                    // The share text is the reference, a blank line, then the verse, for example
                    // "<book> 1 : 1\n\n<verse>". It goes only to the copy closure.
                    val sharer = AtomicReference<String?>(
                        bibleViewModel.getBookname(b) + " " + (c + 1) + " : " + (v + 1) + "\n\n" + verModel.getverse(b, c, v)
                    )
                    // Each button has weight 1, so the three split the row width equally. This one
                    // copies sharer and raises the toast flag.
                    Button(
                        onClick = MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x6x1(mainActivity, toast, clipboardManager, sharer),
                        modifier = Modifier.weight(1.0f).padding(10.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)
                    ) { MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x6x2(mainActivity, fonterFamily)(this) }
                    // Read passes the whole list and index, so the closure can find this
                    // bookmark's position when opening it.
                    Button(
                        onClick = MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x6x3(
                            loadIssueHanlder, mainActivity, readAllverser, index, navController, bibleViewModel
                        ),
                        modifier = Modifier.weight(1.0f).padding(10.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)
                    ) { MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x6x4(mainActivity, fonterFamily)(this) }
                    // The share action gets the view models and the list, rather than sharer, to
                    // build its text.
                    Button(
                        onClick = MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x6x5(
                            bibleViewModel, readAllverser, index, verModel, mainActivity
                        ),
                        modifier = Modifier.weight(1.0f).padding(10.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)
                    ) { MyLibraryMyLibraryClosure2x3x1x2x1x1x1x1x6x6(mainActivity, fonterFamily)(this) }
                }
            }
        }
    }
}
