/*
 * Builds the two dropdown entries that share the current verse, as text or as a captured image.
 * Each item reads its enabled flag from a shared mutable state held in an atomic reference, turns
 * it off on click and back on later through main-looper delays. The image path also sets a hide
 * flag, captures the screen after half a second on the given coroutine scope, and shares the
 * bitmap if the capture produced one.
 */
package com.velrovan.nkjvstudybible.view

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.google.accompanist.pager.PagerState
import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every atomic reference must hold a non-null value whenever the menu composes or an item is
 * clicked, because each read uses a not-null assertion.
 */
internal class ShareBottomSheetShareBottomSheetClosure2x2x7x2(
    private val textShareHandle: AtomicReference<MutableState<Boolean>?>,
    private val buttonClick: AtomicReference<MutableState<Boolean>?>,
    private val verseViewModels: AtomicReference<verse_viewModel?>,
    private val bookNum: MutableState<Int>,
    private val chapterNum: MutableState<Int>,
    private val pagerState: PagerState,
    private val bibleViewModels: AtomicReference<BibleViewModel?>,
    private val mainActivity: MainActivity,
    private val buttonHider: AtomicReference<MutableState<Boolean>?>,
    private val coroutineScope: CoroutineScope,
    private val appBarScreenshotController: ScreenshotController,
    private val bitmapState: MutableState<Bitmap?>
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        scope.run {
            val isEnabledText = textShareHandle.get()!!.value
            // The message is the current page's verse followed by the book name and the one-based
            // chapter and verse, so chapter index 2 on page 4 reads as 3 : 5.
            DropdownMenuItem(
                content = {
                    Text(
                        text = mainActivity.resources.getString(R.string.share_as_text),
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                },
                enabled = isEnabledText,
                onClick = {
                    textShareHandle.get()!!.value = false
                    val verseText = verseViewModels.get()!!.getverse(
                        bookNum.value, chapterNum.value, pagerState.currentPage
                    ) + " \n " +
                            bibleViewModels.get()!!.getBookname(bookNum.value) + " " +
                            (chapterNum.value + 1).toString() + " : " +
                            (pagerState.currentPage + 1).toString()
                    ShareText(mainActivity, verseText)
                    // Re-enable the text share item after a short delay
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        // One second after the click, the main looper re-enables the text item so
                        // another text share can start.
                        textShareHandle.get()!!.value = true
                    }, 1000L)
                }
            )

            val isEnabledImage = buttonClick.get()!!.value
            // The capture at 500 ms falls inside the 2000 ms window in which the hide flag is set
            // and this item is disabled.
            DropdownMenuItem(
                content = {
                    Text(
                        text = mainActivity.resources.getString(R.string.share_as_image),
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                },
                enabled = isEnabledImage,
                onClick = {
                    buttonClick.get()!!.value = false
                    buttonHider.get()!!.value = true

                    val firstHandler = Handler(Looper.getMainLooper())
                    firstHandler.postDelayed({
                        // Both flags are restored together after two seconds, whether or not the
                        // capture has finished.
                        buttonHider.get()!!.value = false
                        buttonClick.get()!!.value = true
                    }, 2000L)

                    // Capture once the buttons are hidden, then share the image
                    val secondHandler = Handler(Looper.getMainLooper())
                    secondHandler.postDelayed({
                        // The capture suspends, so it is launched on the supplied scope rather
                        // than run inside the handler callback.
                        coroutineScope.launch {
                            val result = appBarScreenshotController.captureToBitmap()
                            // A failed capture gives null through getOrNull, which clears the
                            // earlier bitmap and skips sharing.
                            bitmapState.value = result.getOrNull()
                            bitmapState.value?.let { utils.shareImageBitmap(it, "", mainActivity) }
                        }
                    }, 500L)
                }
            )
        }
    }
}
