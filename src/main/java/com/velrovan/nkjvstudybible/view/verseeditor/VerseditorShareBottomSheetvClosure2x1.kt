/*
 * Composable body that shows the current background choice for the verse image. Index 0 is the
 * gallery upload slot. When a picked Uri is present, it is decoded to a bitmap and put in the
 * shared bitmapState, and the app navigates to the image editor. Any other index shows the
 * matching view-model image, loaded from its URL with Coil and stretched to fill the space.
 */
package com.velrovan.nkjvstudybible.view.verseeditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.viewModel.Apiviewmodel_viewmodel.images_viewmodel
import java.util.concurrent.atomic.AtomicReference

internal class VerseditorShareBottomSheetvClosure2x1(val index: MutableState<Int>, val imageview: images_viewmodel, val imageUri: MutableState<Uri?>, val bitmapState: MutableState<Bitmap?>, val context: AtomicReference<Context?>, val navController: NavHostController, val indextext: String?, val booknum: String?, val chapternum: String?, val BibleViewModels: String?) {
    @Composable
    operator fun invoke() {
        if (index.value == 0) {
            // A picked gallery image is decoded and opened straight in the image editor, once: the pick is cleared
            imageUri.value?.let { uri ->
                imageUri.value = null
                // Releases below API 32 (12L) use the older MediaStore call, and newer ones decode
                // through ImageDecoder. Both branches throw if the context reference is empty.
                val bitmap = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
                    @Suppress("DEPRECATION")
                    MediaStore.Images.Media.getBitmap(context.get()!!.contentResolver, uri)
                } else {
                    val source = ImageDecoder.createSource(context.get()!!.contentResolver, uri)
                    ImageDecoder.decodeBitmap(source)
                }
                // The bitmap travels through shared state, not the route; only strings are put in
                // the path.
                bitmapState.value = bitmap
                // With indextext "3", booknum "1", chapternum "2" and BibleViewModels "x", this
                // builds route + " /0 /3 /1 /2 /x". Each segment starts with a space, and a null
                // argument becomes the text "null".
                navController.navigate(Screen.Imageeditor.route + " /0" + " /" + indextext + " /" + booknum + " /" + chapternum + " /" + BibleViewModels)
            }

        } else {
            // Index n shows images[n - 1] because slot 0 is the upload tile. An index past the
            // list size throws.
            Image(
                painter = rememberAsyncImagePainter(model = imageview.images[index.value - 1].image_url),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
