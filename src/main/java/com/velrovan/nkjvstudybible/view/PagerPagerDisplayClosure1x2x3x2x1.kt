/*
 * Fills a lazy list with one item per verse in the shared verse list. Each item gets the same
 * shared references, activity, clipboard and navigation controller, so the item code can render
 * and act on its verse. While the reference is null, nothing is added.
 */
package com.velrovan.nkjvstudybible.view

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import java.util.concurrent.atomic.AtomicReference

/**
 * The reference parameters are shared with the caller, so the list, colors, font and view model
 * are whatever those references hold when they are read.
 */
internal class PagerPagerDisplayClosure1x2x3x2x1(
    private val newTest: AtomicReference<List<verse>?>,
    private val colosList: AtomicReference<List<Color>?>,
    private val fonterFamily: AtomicReference<MutableState<FontFamily>?>,
    private val mainActivity: MainActivity,
    private val viewModel: AtomicReference<BibleViewModel?>,
    private val word: TextFieldValue,
    private val clipboardManager: ClipboardManager,
    private val toast: MutableState<Boolean>,
    private val LoadIssueHandler: AtomicReference<MutableState<Boolean>?>,
    private val navController: NavHostController,
    private val context: Context
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        // One list item per verse of the New Testament list, when it is loaded
        if (newTest.get() != null) {
            // The item count is the list size at this call, so an empty list adds no items. Each
            // item builds a fresh item closure and runs it with the item scope and the item's
            // position index.
            p1.items(
                newTest.get()!!.size,
                itemContent = { PagerPagerDisplayClosure1x2x3x2x1x1(
                    colosList,
                    fonterFamily,
                    mainActivity,
                    viewModel,
                    newTest,
                    word,
                    clipboardManager,
                    toast,
                    LoadIssueHandler,
                    navController,
                    context
                )(this, it) }
            )
        }
    }
}
