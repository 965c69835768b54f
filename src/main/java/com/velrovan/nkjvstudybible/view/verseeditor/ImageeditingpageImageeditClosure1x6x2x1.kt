/*
 * Builds the cell renderer for an image grid in which each cell after cell 0 shows one image from
 * the view model. The cell whose index equals the shared selected-index state gets a red 5 dp
 * border and hands its content to a separate closure. Other cells draw their content inline. Click
 * handlers come from sibling closure objects, which receive the launcher, the selected-index state
 * and the cell index. Both atomic references must hold non-null values before the grid composes,
 * because each read uses !!.
 */
package com.velrovan.nkjvstudybible.view.verseeditor

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.view.buttonWord
import com.velrovan.nkjvstudybible.viewModel.Apiviewmodel_viewmodel.images_viewmodel
import java.util.concurrent.atomic.AtomicReference

internal fun ImageeditingpageImageeditClosure1x6x2x1(
    imageindex: AtomicReference<MutableState<Int>?>,
    imageview: AtomicReference<images_viewmodel?>,
    launcher: ManagedActivityResultLauncher<String, Uri?>
): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    if (imageindex.get()!!.value == index) {
        // Reading the state value in the condition above subscribes this cell to it, so changing
        // the selected index recomposes both the old and the new cell.
        Card(
            border = BorderStroke(
                5.dp, Color.Red
            ),
            modifier = Modifier
                .height(selectedheight.dp)
                .padding(5.dp)
                .clickable(onClick = ImageeditingpageImageeditClosure1x6x2x1x1),
            content = ImageeditingpageImageeditClosure1x6x2x1x2(index, imageview, launcher, imageindex)::invoke
        )
    } else {
        Card(
            modifier = Modifier
                .height(selectedheight.dp)
                .padding(5.dp)
                .clickable(onClick = ImageeditingpageImageeditClosure1x6x2x1x3),
            content = {
                // Cell 0 is the upload tile; the other cells show images[index - 1]
                if (index == 0) {
                    Image(
                        painter = painterResource(R.drawable.upload_gray),
                        contentDescription = null,
                        modifier = Modifier.buttonWord(stringResource(R.string.upload)).clickable(
                            onClick = ImageeditingpageImageeditClosure1x6x2x1x4x1(launcher, imageindex, index)
                        ),
                        contentScale = ContentScale.FillBounds
                    )
                } else {
                    // Index 3 reads images[2]. An index past images.size throws
                    // IndexOutOfBoundsException, so the grid's item count must not exceed
                    // images.size + 1.
                    val image_url = imageview.get()!!.images[index - 1].image_url
                    // Coil keeps this painter across recompositions and loads the URL in the
                    // background, so the picture can appear a frame or more after the card.
                    val painter = rememberAsyncImagePainter(image_url)
                    Image(
                        painter = painter,
                        contentDescription = "",
                        modifier = Modifier.clickable(
                            onClick = ImageeditingpageImageeditClosure1x6x2x1x4x2(imageindex, index)
                        ),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        )
    }
}
