/*
 * Draws one cell of a filter picker in a lazy list: a 100dp card showing a filter's preview
 * bitmap, with the filter's name centred under it. The cell's index picks its entry in
 * imagefilterlist and is compared with fill to choose the border. Tapping the image changes three
 * MutableStates passed in from outside, plus the shared utils fields, gpuImage and filteredBitmap.
 * So a tap updates the selection, the preview and the fully filtered image together.
 */
package com.velrovan.nkjvstudybible.view.verseeditor

import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.view.utils

/**
 * Instances are themselves the composable item lambda, called with the item scope and the row
 * index; the scope is not read.
 */
internal class ImageeditingpageFilterClosure1x1x1x1(
    private val fill: MutableState<Int>,
    private val refresh: MutableState<Boolean>,
    private val circlealert: MutableState<Bitmap?>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        Column {
            // The card's own click goes to a separate handler object, while the image inside
            // handles selection with its own click.
            Card(
                modifier = Modifier
                    .padding(5.dp)
                    .clickable(onClick = ImageeditingpageFilterClosure1x1x1x1x1x1)
                    .size(100.dp)
                    .align(Alignment.CenterHorizontally),
                // The selected filter gets a visible red border
                border = if (fill.value == index) BorderStroke(5.dp, Color.Red) else BorderStroke(0.dp, Color.Red)
            ) {
                // The index must lie within imagefilterlist, since every read of
                // imagefilterlist[index] in this cell is unguarded.
                Image(
                    bitmap = imagefilterlist[index].filterPreview.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        // Every cell reads fill, so tapping index 3 while 1 is selected moves the
                        // red border from cell 1 to cell 3.
                        fill.value = index
                        utils.position = 1
                        // Flip the refresh flag so observers recompose
                        if (!refresh.value) {
                            refresh.value = true
                        } else {
                            if (refresh.value) {
                                refresh.value = false
                            }
                        }

                        // Both receive the small preview bitmap, not the full filtered result
                        // computed below.
                        utils.imageEditerbitmap = imagefilterlist[index].filterPreview
                        circlealert.value = imagefilterlist[index].filterPreview

                        val filter = imagefilterlist[index]
                        // The filter is set first so that the bitmap read on the next line carries
                        // this filter.
                        gpuImage.setFilter(filter.filter)
                        val bmp = gpuImage.bitmapWithFilterApplied
                        filteredBitmap.value = bmp
                    },
                    contentScale = ContentScale.FillBounds
                )
            }
            Text(
                text = imagefilterlist[index].name,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                fontFamily = FontFamily(Font(R.font.regular)),
                textAlign = TextAlign.Center
            )
        }
    }
}
