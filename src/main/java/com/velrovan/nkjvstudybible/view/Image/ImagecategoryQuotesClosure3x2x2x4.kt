/*
 * Fills a lazy grid with one tappable tile per entry in the shared imageresponse category list,
 * each tile showing that category's name. The class is a function object taking a LazyGridScope,
 * so it can be passed where a grid's content lambda is expected. invoke registers the items, and
 * each cell reads imageresponse again when it composes. imageresponse must be non-null by then, or
 * the !! throws. A tap goes to a handler built from the navigation controller and the tapped
 * index.
 */
package com.velrovan.nkjvstudybible.view.Image

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.view.utils

internal class ImagecategoryQuotesClosure3x2x2x4(
    private val navController :NavHostController,
    private val activity :MainActivity
) : Function1<LazyGridScope, Unit> {

    override fun invoke(lazyVerticalGrid: LazyGridScope) {

        // The item count comes from the list size, so an empty list yields no cells. Each cell's
        // index points into the same list below.
        lazyVerticalGrid.items(imageresponse!!.data.category_list.size) { index ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(10.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This upper card is the 60dp label area with only its top corners rounded. The
                // 4dp card after it supplies the rounded bottom, so the two read as one tile.
                Card(
                    modifier = Modifier
                        .padding(start = 5.dp, end = 5.dp)
                        .wrapContentWidth()
                        .height(height = 60.dp)
                        .align(Alignment.CenterHorizontally)
                        .clickable(onClick = ImagecategoryQuotesClosure3x2x2x4x1x1x1(navController, index)),
                    shape = RoundedCornerShape(10.dp, 10.dp, 0.dp, 0.dp),
                    elevation = 2.dp
                ) {
                    Column(
                        Modifier
                            .fillMaxSize()
                            .background(Color.White),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        // The offset is in pixels. A one-pixel black shadow under black text
                        // thickens the glyphs rather than casting a visible drop.
                        val offset = Offset(x = 1f, y = 1f)

                        // Tablets get a smaller size: if fontsizefortoppar were 20, a tablet
                        // renders 15sp and a phone 20sp.
                        Text(
                            text = imageresponse!!.data.category_list[index].category_name,
                            modifier = Modifier.padding(),
                            color = Color.Black,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.regular)),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                fontSize = if (utils.isTabDevice(activity)) (utils.fontsizefortoppar-5).sp else utils.fontsizefortoppar.sp,
                                shadow = Shadow(
                                    color = Color.Black,
                                    offset = offset
                                )
                            )
                        )
                    }
                }
                // Its 6dp side padding is one more than the upper card's 5dp, which makes this
                // strip slightly narrower and forms a lip along the bottom.
                Card(
                    modifier = Modifier
                        .padding(start = 6.dp, end = 6.dp)
                        .wrapContentWidth()
                        .height(4.dp),
                    shape = RoundedCornerShape(0.dp, 0.dp, 10.dp, 10.dp)
                ) {
                }
            }
        }
    }
}
