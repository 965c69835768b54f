/*
 * Fills a lazy grid with one tappable category tile per entry in textresponse's data list. Each
 * tile stacks a 60 dp card, rounded only on top, over a 4 dp strip rounded only on the bottom, so
 * the pair reads as one rounded shape. The card's click and content come from two companion
 * closures that are given the item index.
 */
package com.velrovan.nkjvstudybible.view.Image

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

/**
 * Holds only the navigation controller, which it passes to each tile's click closure.
 */
internal class ImagecategoryQuotesClosure3x2x2x8(
    private val navController: NavHostController,
) : Function1<LazyGridScope, Unit> {

    override fun invoke(
        gridScope: LazyGridScope,
    ) {
        // The item count is read when the grid builds its content, so three entries give tiles for
        // indices 0, 1 and 2.
        gridScope.items(textresponse!!.data.size) { index ->
            Column(Modifier.padding(4.dp), Arrangement.Top, Alignment.Start) {
                Card(
                    modifier = Modifier.padding(start = 6.dp, end = 6.dp).fillMaxWidth().height(
                        60.dp).align(Alignment.CenterHorizontally).clickable(
                        onClick = ImagecategoryQuotesClosure3x2x2x8x1x1x1(navController, index)
                    ),
                    shape = RoundedCornerShape(
                        10.dp, 10.dp, 0.dp, 0.dp
                    ),
                    elevation = 2.dp,
                    content = { ImagecategoryQuotesClosure3x2x2x8x1x1x2(index)() }
                )
                // Thin strip under the category card
                Card(shape = RoundedCornerShape(0.dp, 0.dp, 10.dp, 10.dp), modifier = Modifier.padding(start = 6.dp, end = 6.dp).wrapContentWidth().height(4.dp)) {

                }
            }
        }
    }
}
