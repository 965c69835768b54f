/*
 * Shows the quotes of one category as swipeable cards, with copy, share, favourite and edit
 * actions for the card in view. The quotes are fetched into the top-level textedit and kept across
 * visits, and quotesfetched guards the fetch. Favourites are stored through
 * textFavouriteviewmodel. The edit action hands the quote to texteditor through utils.imageText.
 */
package com.velrovan.nkjvstudybible.view.TextQuotes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.nkjvstudybible.Entity.roomEntity.textfavourite
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.modell.TextEdit.Textedit
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.view.ShareText
import com.velrovan.nkjvstudybible.view.image.fetchbody
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.verseeditor.quotesLoading
import com.velrovan.nkjvstudybible.view.verseeditor.quotesTopBar
import com.velrovan.nkjvstudybible.viewmodel.newviewmodel
import com.velrovan.nkjvstudybible.viewmodel.textFavouriteviewmodel

// quotes of the category last fetched; quotesfetched = false makes the next textquoteseditor fetch again
var quotesfetched = false
/**
 * This is null while a fetch runs and before the first one; otherwise it holds the answer last
 * stored by the fetch callback.
 */
var textedit: Textedit? = null

@Composable
fun textquoteseditor(
    mainActivity: MainActivity,
    navController: NavHostController,
    imagecategoryid: String,
    imagecategoryname: String,
    index: String
) {
    // On a return visit after a fetch, loaded starts as true and the cached textedit is shown at
    // once.
    val loaded = remember { mutableStateOf(quotesfetched) }
    SideEffect { // fetch after the composition that made the loading state is applied, so its answer is not lost
    // The guard does not look at imagecategoryid, so opening another category reuses the cached
    // quotes unless quotesfetched has been reset.
    if (!quotesfetched) {
        quotesfetched = true
        // Clearing textedit first makes the loading view see no data until the new answer is
        // stored.
        textedit = null
        fetchbody(ViewModelProvider(mainActivity)[newviewmodel::class.java].texteditview(imagecategoryid), loaded) { textedit = it }
    }
    }
    val favourite = ViewModelProvider(mainActivity)[textFavouriteviewmodel::class.java]
    val pagerState = rememberPagerState()
    val background = remember { mutableStateOf(0) }
    val clipboardManager = LocalClipboardManager.current

    Column(modifier = Modifier.fillMaxSize()) {
        quotesTopBar(mainActivity, imagecategoryname, Modifier.height(70.dp)) { navController.popBackStack() }
        // The content lambda uses textedit!!, so it relies on quotesLoading calling it only when
        // data is present.
        quotesLoading(loaded.value, textedit?.data.isNullOrEmpty()) {
            val quotes = textedit!!.data
            Column {
                // All pages share one background index, so tapping any card changes the picture on
                // every card. Text is white at utils.textcontent, and no store icon is drawn.
                HorizontalPager(count = quotes.size, state = pagerState) { page ->
                    quoteBackground(quotes[page].quotes, background, "#FFFFFF", utils.textcontent.toFloat(), false, Modifier.padding(5.dp))
                }
                val quote = quotes[pagerState.currentPage]
                // The state is keyed on quote.id, so favourite status is looked up again when the
                // page changes and kept while the page stays.
                val faved = remember(quote.id) { mutableStateOf(favourite.checkfavimage(quote.id)) }
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                    IconButton(onClick = {
                        clipboardManager.setText(AnnotatedString(quote.quotes))
                        utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.label_copied_successfully))
                    }) { Icon(imageVector = Icons.Default.ContentCopy, contentDescription = "") }
                    IconButton(onClick = { ShareText(mainActivity, quote.quotes) }) {
                        Icon(imageVector = Icons.Default.Share, contentDescription = "")
                    }
                    // The icon flips at once, without a new lookup. A new entry gets 0 as its
                    // first field, followed by the quote's id, its text and the category name.
                    IconButton(onClick = {
                        if (faved.value) favourite.deleteimage(quote.id)
                        else favourite.insertimages(textfavourite(0, quote.id, quote.quotes, imagecategoryname))
                        faved.value = !faved.value
                    }) {
                        Icon(
                            imageVector = if (faved.value) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                            contentDescription = "",
                            tint = if (faved.value) Color(android.graphics.Color.parseColor(utils.like)) else Color.Gray
                        )
                    }
                    // texteditor reads its text from utils.imageText, so the quote is stored there
                    // before navigating.
                    IconButton(onClick = {
                        utils.imageText = quote.quotes
                        navController.navigate(Screen.texteditor.route)
                    }) { Icon(imageVector = Icons.Default.Edit, contentDescription = "") }
                }
            }
        }
    }
}
