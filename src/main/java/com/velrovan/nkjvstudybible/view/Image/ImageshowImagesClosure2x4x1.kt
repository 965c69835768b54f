/*
 * Draws one image tile of a lazy grid and opens the single-image route for that tile when it is
 * tapped. The tile is sized from the shared utils width and height. Its URL comes from
 * imageshown's list at the index the grid passes in, so that list must hold an entry for every
 * grid item.
 */
package com.velrovan.nkjvstudybible.view.Image

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.view.image.imdown
import com.velrovan.nkjvstudybible.view.utils

internal class ImageshowImagesClosure2x4x1(
    private val navController: NavHostController,
    private val imagecategoryName: String?,
    private val imagecategoryId: String?,
) : @Composable (LazyGridItemScope, Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyGridItemScope, index: Int) {
        // The route joins the index, the encoded category name and the id with " /". For example,
        // index 2, name "Love Songs" and id "5" give the route plus " /2 /Love%20Songs /5".
        // Encoding stops a space or slash in the name from breaking the path.
        Card(
            Modifier.height(utils.heightforimage.dp).padding(5.dp).width(utils.widthforimage.dp).clickable(
                onClick = {
                    imdown = false
                    navController.navigate(
                        Screen.singleimage.route + " /" + index + " /" + Uri.encode(imagecategoryName) + " /" + imagecategoryId
                    )
                }),
            backgroundColor = Color(android.graphics.Color.parseColor("#F0F0F0")),
        ) {
            // FillBounds stretches the image to the card's size without keeping its aspect ratio,
            // and the grey card background shows until the image has loaded.
            SubcomposeAsyncImage(
                imageshown!!.data.img_list[index].image_url, "",
                contentScale = ContentScale.FillBounds,
            ) {
                SubcomposeAsyncImageContent()
            }
        }
    }
}
