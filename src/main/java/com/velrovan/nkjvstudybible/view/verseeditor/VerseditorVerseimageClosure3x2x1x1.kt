package com.velrovan.nkjvstudybible.view.verseeditor

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil.compose.rememberAsyncImagePainter
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.view.buttonWord
import com.velrovan.nkjvstudybible.viewModel.Apiviewmodel_viewmodel.images_viewmodel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicReference

@OptIn(ExperimentalMaterialApi::class)
internal class VerseditorVerseimageClosure3x2x1x1(
            private val index: Int,
            private val imageview: AtomicReference<images_viewmodel?>,
            private val launcher: ManagedActivityResultLauncher<String, Uri?>,
            private val indexState: AtomicReference<MutableState<Int>?>,
            private val coroutineScope: CoroutineScope,
            private val shareBottomSheet: ModalBottomSheetState
    ) {
        @Composable
        operator fun invoke() {
            if (index == 0) {
                // The picker result comes back later, but the index is written during the same
                // click, so slot 0 is already selected when the picked Uri arrives.
                Image(
                    painter = painterResource(id = R.drawable.upload_gray),
                    contentDescription = null,
                    modifier = Modifier.buttonWord(stringResource(R.string.upload)).clickable(
                        onClick = {
                            launcher.launch("image/*")
                            indexState.get()!!.value = index
                        }
                    ),
                    contentScale = ContentScale.FillBounds
                )

            } else {
                // Tile n shows images[n - 1]; an index past the list size throws during
                // composition.
                Image(
                    painter = rememberAsyncImagePainter(imageview.get()!!.images[index - 1].image_url),
                    contentDescription = "",
                    modifier = Modifier.clickable(
                        onClick = {
                            indexState.get()!!.value = index
                            // Expand the share sheet after a short delay
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({
                                // The Handler runs this on the main thread after 800 ms. show()
                                // suspends, so it runs in a coroutine launched from the supplied
                                // scope. Each tap posts its own delayed show.
                                coroutineScope.launch {
                                    shareBottomSheet.show()
                                }
                            }, 800)
                        }
                    ),
                    contentScale = ContentScale.FillBounds
                )
            }
        }
    }
