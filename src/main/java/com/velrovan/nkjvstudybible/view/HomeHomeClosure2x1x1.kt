/*
 * Draws the action bar for the selected verse inside the caller's ColumnScope, sliding in and out
 * as PopUp_state changes, with six icon-and-label items in a row. Each item's position in the list
 * is the action number that onAction switches on, so the list and the when branches must be
 * reordered together. onAction reads the current book, chapter and verse indexes from the shared
 * references, builds the display reference and performs one action; every action except
 * bookmarking then closes the bar. Each AtomicReference is dereferenced with !!, so it must be set
 * before composition or a tap.
 */
package com.velrovan.nkjvstudybible.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.google.accompanist.pager.PagerState
import com.velrovan.nkjvstudybible.Entity.roomEntity.Bookmarks
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.Bookmark_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

// Actions on the selected verse: bookmark, copy, share, note, listen and picture
@OptIn(ExperimentalMaterialApi::class)
internal class HomeHomeClosure2x1x1(
    private val columnScope: ColumnScope,
    private val PopUp_state: MutableTransitionState<Boolean>,
    private val mainActivity: MainActivity,
    private val navController: NavController,
    private val darkmode: AtomicReference<MutableState<Boolean>?>,
    private val BookmarkObj: AtomicReference<Bookmark_viewModel?>,
    private val Bookmark_button: AtomicReference<MutableState<Boolean>?>,
    private val vm: AtomicReference<BibleViewModel?>,
    private val booknum: AtomicReference<MutableState<Int>?>,
    private val chapernum: AtomicReference<MutableState<Int>?>,
    private val verseIndex: AtomicReference<MutableState<Int>?>,
    private val verseContent: MutableState<String>,
    private val textClickChecker: AtomicReference<MutableState<Int>?>,
    private val makeNote: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val sharePager: PagerState,
    private val ShareBottomSheet: ModalBottomSheetState,
    private val texttoSpeech: ModalBottomSheetState,
    private val indexs: MutableState<Int>,
    private val text: AtomicReference<MutableState<AnnotatedString>?>,
    private val toast: MutableState<Boolean>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Labels are read from resources on each invocation. The order here fixes the action
        // numbers: 0 bookmark, 1 copy, 2 share, 3 note, 4 listen, 5 image quotes.
        val items = listOf(
            bottompopup(R.drawable.faved, mainActivity.resources.getString(R.string.bookmark)),
            bottompopup(R.drawable.ic_text_1, mainActivity.resources.getString(R.string.daily_verse_copy)),
            bottompopup(R.drawable.upload_gray, mainActivity.resources.getString(R.string.daily_verse_share)),
            bottompopup(R.drawable.notes, mainActivity.resources.getString(R.string.note)),
            bottompopup(R.drawable.play, mainActivity.resources.getString(R.string.listen)),
            bottompopup(R.drawable.ic_quotes, mainActivity.resources.getString(R.string.label_image_quotes)),
        )
        // The offset lambdas use the bar's own height, so it slides up from fully below and back
        // down, taking 800 ms each way.
        columnScope.AnimatedVisibility(
            visibleState = PopUp_state,
            enter = slideInVertically(initialOffsetY = { it }, animationSpec = tween(durationMillis = 800)),
            exit = slideOutVertically(targetOffsetY = { it }, animationSpec = tween(durationMillis = 800)),
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                backgroundColor = if (darkmode.get()!!.value) Color.Black else Color.White,
            ) {
                LazyRow(horizontalArrangement = Arrangement.SpaceEvenly) {
                    items(items.size) { index ->
                        Column(
                            modifier = Modifier
                                .padding(10.dp)
                                .clickable { onAction(index) },
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Only the bookmark icon changes with state: it is red while the
                            // current verse is marked, and otherwise white or black to match the
                            // theme.
                            Icon(
                                painter = painterResource(items[index].Icon),
                                contentDescription = items[index].title,
                                modifier = Modifier.size(utils.icon.dp),
                                tint = if (index == 0 && Bookmark_button.get()!!.value) Color.Red
                                else if (darkmode.get()!!.value) Color.White else Color.Black
                            )
                            Text(
                                text = items[index].title,
                                fontSize = 12.sp,
                                color = if (darkmode.get()!!.value) Color.White else Color.Black
                            )
                        }
                    }
                }
            }
        }
    }

    private fun onAction(index: Int) {
        val b = booknum.get()!!.value
        val c = chapernum.get()!!.value
        val v = verseIndex.get()!!.value
        // Chapter and verse are shown plus one: book 0, chapter 2, verse 4 gives book 0's name
        // followed by "3 : 5".
        val reference = vm.get()!!.getBookname(b) + " " + (c + 1) + " : " + (v + 1)
        when (index) {
            0 -> {
                // Toggles the bookmark, then asks the view model again instead of flipping the
                // flag, so the red icon follows what the check reports.
                if (Bookmark_button.get()!!.value) {
                    BookmarkObj.get()!!.deleteBookmark(b, c, v)
                } else {
                    BookmarkObj.get()!!.insertBookmark(Bookmarks(booknum = b, chapternum = c, versenum = v))
                }
                Bookmark_button.get()!!.value = BookmarkObj.get()!!.BookmarkChecker(b, c, v)
                // Returns early: the bar stays open and the click checker is left alone, so the
                // changed icon stays in view.
                return
            }
            1 -> {
                val clipboard = mainActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the verse text with its reference after a newline, under the clip label
                // "verse"; the alert text is set before the toast flag is raised.
                clipboard.setPrimaryClip(ClipData.newPlainText("verse", verseContent.value + " \n " + reference))
                utils.ALERTCONTENT = mainActivity.resources.getString(R.string.label_copied_successfully)
                toast.value = true
            }
            // One coroutine keeps the order: the share pager first moves to the page whose number
            // equals the verse index, and then the share sheet expands.
            2 -> scope.launch {
                sharePager.scrollToPage(v)
                ShareBottomSheet.animateTo(ModalBottomSheetValue.Expanded)
            }
            3 -> makeNote.value = true
            4 -> {
                // Stores the verse as the text-to-speech start point, mirrors it into indexs and
                // loads the verse text before expanding the speech sheet.
                utils.sharedHelper.putInt(mainActivity, utils.tts_currentverse, v)
                indexs.value = v
                text.get()!!.value = AnnotatedString(verseContent.value)
                scope.launch { texttoSpeech.animateTo(ModalBottomSheetValue.Expanded) }
            }
            // The route joins the quotes route, verse, book, chapter and book name with " /"
            // between them. For example, chapter 2, verse 4 of book 0 gives the route followed by
            // " /4 /0 /2 /" and the name.
            5 -> navController.navigate(
                Screen.quotesImagecategory.route + " /" + v + " /" + b + " /" + c + " /" + vm.get()!!.getBookname(b)
            )
        }
        // Reached by every action except bookmarking: hides the bar and sets the click checker to
        // -1.
        PopUp_state.targetState = false
        textClickChecker.get()!!.value = -1
    }
}
