/*
 * Supplies the LazyListScope content for a verse list. invoke adds one lazy item per verse held in
 * AllOldBook. Each item is drawn by a new PagerPagerDisplayClosure1x2x2x2x1x1, which gets the same
 * shared references plus the item scope and index. Colors, font, view model, clipboard, flags,
 * navigation and context are only passed through here, so each item reads their current contents
 * when it runs.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import android.content.Context
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import java.util.concurrent.atomic.AtomicReference

// Fills the lazy column with one item per loaded verse
internal class PagerPagerDisplayClosure1x2x2x2x1(

    private val AllOldBook: AtomicReference<List<verse>?>,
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
) :
    (LazyListScope) -> Unit {


    /**
     * Called by the lazy list builder, which takes the item count from whatever list AllOldBook
     * holds at that moment.
     */
    override fun invoke(scope: LazyListScope) {
        // While no list is loaded, no items are added, and an empty list adds zero items.
        if (AllOldBook.get() != null) {

            // A null key leaves items keyed by position, so each index from 0 to size-1 maps
            // straight into the list. For example, index 3 is the fourth verse.
            scope.items(
                AllOldBook.get()!!.size,
                null,
                itemContent = { PagerPagerDisplayClosure1x2x2x2x1x1(
                        colosList,
                        fonterFamily,
                        mainActivity,
                        viewModel,
                        AllOldBook,
                        word,
                        clipboardManager,
                        toast, LoadIssueHandler, navController, context
                    )(this, it) }
            )
        }
    }
}
