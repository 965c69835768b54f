/*
 * Builds the item renderer for a row of theme color swatches, one for each entry of
 * utils.color_popup. Each swatch is a 60 dp rounded card filled with its color, and tapping it
 * writes that entry into the shared theme state. The swatch whose entry equals the current state
 * value shows the selected icon, and the others show the gray one. The theme reference must be
 * non-null whenever items compose or are tapped.
 */
package com.velrovan.nkjvstudybible.view.verseeditor

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.view.utils
import java.util.concurrent.atomic.AtomicReference

/**
 * android.graphics.Color.parseColor throws IllegalArgumentException for a string it cannot parse,
 * so each utils.color_popup entry must be a valid color string such as "#RRGGBB".
 */
internal fun ImageeditingpageImageeditClosure1x6x3x3x1(
    themee: AtomicReference<MutableState<String>?>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
        content = {
            if (themee.get()!!.value == utils.color_popup[index]) {
                // Matching is exact, case-sensitive string equality, so a state value of "#FFFFFF"
                // would mark no swatch whose entry is spelled "#ffffff".
                Card(
                    shape = RoundedCornerShape(8.dp),
                    backgroundColor = Color(android.graphics.Color.parseColor(utils.color_popup[index])),
                    modifier = Modifier
                        .size(60.dp)
                        .padding(5.dp)
                        .clickable(
                            onClick = {
                                themee.get()!!.value =
                                    utils.color_popup[index]
                            }
                        ),
                    content = {
                        Image(
                            painter = painterResource(R.drawable.theme_selected),
                            contentDescription = null
                        )
                    }
                )
            } else {
                // The click action is the same as in the selected branch, and only the overlay
                // icon differs. Each swatch reads the state while composing, so a tap recomposes
                // the swatches and moves the selected icon to the tapped one.
                Card(
                    shape = RoundedCornerShape(
                        8.dp
                    ),
                    backgroundColor = Color(android.graphics.Color.parseColor(utils.color_popup[index])),
                    modifier = Modifier
                        .size(60.dp)
                        .padding(5.dp)
                        .clickable(
                            onClick = {
                                themee.get()!!.value = utils.color_popup[index]
                            }
                        ),
                    content = {
                        Image(
                            painter = painterResource(R.drawable.theme_selected_gray),
                            contentDescription = null
                        )
                    }
                )
            }
        }, modifier = Modifier.padding(2.dp)
    )
}
