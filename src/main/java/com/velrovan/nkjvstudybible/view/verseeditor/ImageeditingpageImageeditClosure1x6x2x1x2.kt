/*
 * Composable content for one cell of an image grid. Index 0 shows an upload button, and every
 * other index shows an image taken from the view model's list. Clicking either kind of cell writes
 * that cell's index into the shared image-index state, so other code can tell which cell was
 * chosen.
 */
package com.velrovan.nkjvstudybible.view.verseeditor

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil.compose.rememberAsyncImagePainter
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.view.buttonWord
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.viewModel.Apiviewmodel_viewmodel.images_viewmodel
import java.util.concurrent.atomic.AtomicReference

internal class ImageeditingpageImageeditClosure1x6x2x1x2(
    private val index: Int,
    private val imageview: AtomicReference<images_viewmodel?>,
    private val launcher: ManagedActivityResultLauncher<String, Uri?>,
    private val imageindex: AtomicReference<MutableState<Int>?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Index 0 never reads the image list, so it still renders when the view model's list is
        // empty.
        if (index == 0) {
            // First cell: upload button that opens the image picker
            Image(
                painter = painterResource(R.drawable.upload_gray),
                contentDescription = null,
                modifier = Modifier
                    .buttonWord(stringResource(R.string.upload))
                    .clickable(
                        onClick = {
                            launcher.launch("image/*")
                            imageindex.get()!!.value = index
                        }
                    ),
                contentScale = ContentScale.FillBounds
            )
        } else {
            // Cell index maps to list position index - 1, so cell 3 loads images[2], and an index
            // past the list's size plus one throws. Coil's remembered painter loads the URL
            // asynchronously, and a click resets utils.position to 0 before it stores the index.
            Image(
                painter = rememberAsyncImagePainter(
                    imageview.get()!!.images[index - 1].image_url
                ),
                contentDescription = "",
                modifier = Modifier
                    .clickable(
                        onClick = {
                            utils.position = 0
                            imageindex.get()!!.value = index
                        }
                    ),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
