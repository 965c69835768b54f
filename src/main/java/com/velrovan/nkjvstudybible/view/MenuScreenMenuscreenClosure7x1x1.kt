/*
 * Draws the chapter picker for the book held in booktitle_toalerttop, booknumber and
 * no_of_chapter: a centred title above a grid of round chapter buttons. Each button asks
 * mark_viewmodel.finder whether that chapter is read, and colours itself from the answer. A tap
 * saves the book and chapter, clears counter, raises the home loader flag, hides the booknames
 * sheet on the shared scope, and navigates to the home route half a second later. Every
 * AtomicReference holder is read with !!, so each must be filled before the grid composes or a
 * click runs.
 */
package com.velrovan.nkjvstudybible.view

import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.viewModel.mark_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

// Chapter dialog of the picked book: read chapters are marked; a tap opens the chapter
internal class MenuScreenMenuscreenClosure7x1x1(
    private val counter: AtomicReference<MutableState<Boolean>?>,
    private val mark_viewmodel: AtomicReference<mark_viewModel?>,
    private val mainActivity: MainActivity,
    private val booknames: ModalBottomSheetState,
    private val scope: AtomicReference<CoroutineScope?>,
    private val menuscreenToHomeLoader: AtomicReference<MutableState<Boolean>?>,
    private val navController: NavController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(modifier = Modifier.fillMaxSize()) {
            Text(
                text = booktitle_toalerttop,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                color = Color.Black,
                fontSize = utils.size20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Center
            )
            // Five fixed columns. The 60 dp bottom padding keeps the last row of chapters off the
            // bottom edge of the dialog.
            LazyVerticalGrid(
                columns = GridCells.Fixed(5),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 60.dp)
            ) {
                // chapter runs from 0 to no_of_chapter - 1. It stays zero-based in the preferences
                // and the route, and only the label adds 1. For example, no_of_chapter 50 gives
                // indices 0..49 shown as 1..50; no_of_chapter 0 draws an empty grid.
                items(no_of_chapter) { chapter ->
                    val read = mark_viewmodel.get()!!.finder(booknumber, chapter)
                    // finder runs for each chapter item as it composes. Its result picks both the
                    // fill, #3e54af for read and #eeeeee for unread, and the text colour of the
                    // number below.
                    Box(
                        modifier = Modifier
                            .padding(5.dp)
                            .size(45.dp)
                            .clip(CircleShape)
                            .background(Color(android.graphics.Color.parseColor(if (read) "#3e54af" else "#eeeeee")))
                            .clickable {
                                // Book and chapter go to shared preferences before the delayed
                                // navigation, so the new position is stored even if the screen
                                // leaves before the 500 ms post runs.
                                utils.sharedHelper.putInt(mainActivity, utils.booknum_key, booknumber)
                                utils.sharedHelper.putInt(mainActivity, utils.chapternum, chapter)
                                utils.libearyChapterNo = chapter
                                // Clearing counter is also the first step of the Change Book
                                // action. Both buttons end the chapter dialog this way.
                                counter.get()!!.value = false
                                menuscreenToHomeLoader.get()!!.value = true
                                // hide is a suspend call, so it runs in a coroutine on the shared
                                // scope while the click handler returns at once.
                                scope.get()!!.launch {
                                    booknames.hide()
                                }
                                // The navigation waits 500 ms on the main looper and does not wait
                                // for hide to finish. booknumber and booktitle_toalerttop are read
                                // when the delayed block runs, not when the tap happens.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    // The route is built as home route + "/" + book + " /" +
                                    // chapter + " /" + title + " /" + "null", with a space before
                                    // each later slash. For example, book 0, chapter 2 and title
                                    // Genesis give "<home>/0 /2 /Genesis /null".
                                    navController.navigate(
                                        Screen.home.route + "/" + booknumber + " /" + chapter + " /" + booktitle_toalerttop + " /" + "null"
                                    )
                                }, 500)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // The label is one above the stored index, so index 0 shows "1".
                        Text(
                            text = (chapter + 1).toString(),
                            color = if (read) Color.White else Color.Black,
                            fontFamily = FontFamily(Font(R.font.regular))
                        )
                    }
                }
            }
        }
    }
}
