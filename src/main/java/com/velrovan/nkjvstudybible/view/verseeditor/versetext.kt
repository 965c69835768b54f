/*
 * Shows the text-quote categories as a two-column grid. It also defines the top bar and the
 * loading gate that the quotes, image and video screens share. versetext fetches the categories
 * once per entry and gates the grid on quoteee and on whether the list is empty. Tapping a card
 * navigates to the quotes route with the category id, the encoded name and the position as path
 * segments. quotesTopBar places its pieces in a Box by alignment, and quotesLoading picks between
 * spinner, message and content from two flags.
 */
package com.velrovan.nkjvstudybible.view.verseeditor

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.view.buttonWord
import com.velrovan.nkjvstudybible.view.image.topbarcolor
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.viewmodel.api.Textquotescategory

@Composable
fun versetext(mainActivity: MainActivity, navController: NavHostController) {
    // The view model is activity-scoped, and nothing here resets quoteee. A list loaded on an
    // earlier visit can therefore show at once while the new call runs.
    val textquotescategory = ViewModelProvider(mainActivity)[Textquotescategory::class.java]
    LaunchedEffect(Unit) {
        // This fetch is repeated on each entry into composition.
        textquotescategory.Textquotes("74", "0")
    }
    Column(modifier = Modifier.fillMaxSize()) {
        quotesTopBar(mainActivity, stringResource(R.string.label_text_quotes), Modifier.height(70.dp)) { navController.popBackStack() }
        quotesLoading(textquotescategory.quoteee, textquotescategory.quote.isEmpty()) {
            LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier.padding(5.dp)) {
                items(textquotescategory.quote.size) { index ->
                    Card(
                        modifier = Modifier
                            .padding(6.dp)
                            .fillMaxWidth()
                            .height(60.dp)
                            .clickable {
                                // Only the name is encoded, so spaces or slashes in it stay inside
                                // one segment, and the separator is a space followed by a slash.
                                // For id 5, name "Faith & Hope" and position 2, the route gets "
                                // /5 /Faith%20%26%20Hope /2" appended.
                                navController.navigate(
                                    Screen.quotestext.route + " /" + textquotescategory.quote[index].category_id + " /" + Uri.encode(textquotescategory.quote[index].category_name) + " /" + index
                                )
                            },
                        shape = RoundedCornerShape(10.dp),
                        elevation = 2.dp
                    ) {
                        // The Box centres the bold category name inside the fixed 60 dp card.
                        Box(contentAlignment = Alignment.Center) {
                            Text(
                                text = textquotescategory.quote[index].category_name,
                                color = Color.Black,
                                fontFamily = FontFamily(Font(R.font.regular)),
                                fontSize = utils.fontsizefortoppar.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
    }
}

// The top bar of the quotes and media screens: back, title and, where given, the My Library heart or the more (sheet) icon
@Composable
internal fun quotesTopBar(
    mainActivity: MainActivity,
    title: String,
    modifier: Modifier = Modifier,
    onFavourites: (() -> Unit)? = null,
    onMore: (() -> Unit)? = null,
    onBack: () -> Unit
) {
    // The bar colour comes from topbarcolor for the activity, so it follows the app's theme
    // setting.
    TopAppBar(modifier = modifier, backgroundColor = Color(topbarcolor(mainActivity))) {
        // Each child is placed by its own alignment inside one Box. The title is therefore centred
        // across the whole bar, not between the icons.
        Box(modifier = Modifier.fillMaxSize()) {
            // The icon is clickable with no ripple, using the shared interaction source, and it
            // calls onBack.
            Icon(
                imageVector = Icons.Default.KeyboardArrowLeft,
                contentDescription = "",
                modifier = Modifier
                    .size(utils.iconfortopbar.dp)
                    .align(Alignment.CenterStart)
                    .clickable(interactionSource = utils.interactionSource, indication = null, onClick = onBack),
                tint = Color.White
            )
            // The title is white and bold in the shared top-bar font size.
            Text(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                fontSize = utils.fontsizefortoppar.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.regular))
            )
            // The heart shows only when the caller passes onFavourites. Its tint is parsed from
            // the utils.like colour string.
            if (onFavourites != null) {
                Icon(
                    painter = painterResource(id = R.drawable.faved),
                    contentDescription = "",
                    modifier = Modifier
                        .size(utils.iconfortopbar.dp)
                        .buttonWord(stringResource(R.string.mylibrary), Alignment.End)
                        .padding(end = 5.dp)
                        .align(Alignment.CenterEnd)
                        .clickable(interactionSource = utils.interactionSource, indication = null, onClick = onFavourites),
                    tint = Color(utils.like.toColorInt())
                )
            }
            // Both end icons take the CenterEnd slot, and each shown caller passes at most one of
            // them.
            if (onMore != null) {
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = "",
                    modifier = Modifier
                        .size(utils.iconfortopbar.dp)
                        .align(Alignment.CenterEnd)
                        .clickable(interactionSource = utils.interactionSource, indication = null, onClick = onMore),
                    tint = Color.White
                )
            }
        }
    }
}

// A spinner until loaded, then the content, or the message where nothing came
@Composable
internal fun quotesLoading(
    loaded: Boolean,
    empty: Boolean,
    message: Int = R.string.label_something_went_wrong,
    background: Color = Color.White,
    content: @Composable () -> Unit
) {
    // Content is composed only when both flags allow it. If loaded is true and empty is false, the
    // caller's content shows.
    if (loaded && !empty) {
        content()
    } else {
        // The background parameter lets screens with their own colour pass Transparent, so this
        // fill does not cover it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(background),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // loaded is checked before empty. So loaded false with empty true gives the spinner,
            // and loaded true with empty true gives the message.
            if (!loaded) CircularProgressIndicator()
            else Text(text = stringResource(message), fontFamily = FontFamily(Font(R.font.regular)))
        }
    }
}
