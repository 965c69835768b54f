/*
 * Draws one settings menu tile: a column filling its space, holding the entry's image at 60 dp
 * above its name in extra-bold, centered text. The index and the dark-mode state are read when the
 * tile is composed. Both references must hold values then, and index must lie within the list.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.nkjvstudybible.Entity.roomEntity.SettingEntity
import com.velrovan.nkjvstudybible.R
import java.util.concurrent.atomic.AtomicReference

internal class MenuScreenMenuscreenClosure2x2x1x2(private val iconsSetting:AtomicReference<List<SettingEntity>?>, private val index: Int, private val darkmode: AtomicReference<MutableState<Boolean>?>):@Composable ()->Unit  {
    @Composable
    override fun invoke() {
        // White text needs dark mode, an index outside 3..5, and either index 0 or an index where
        // (index+2)%3 is nonzero. Index 2 gives 4%3=1 and turns white; index 7 gives 9%3=0 and
        // stays black.
        Column (modifier = Modifier
            .fillMaxSize()
            , horizontalAlignment = Alignment.CenterHorizontally
            , verticalArrangement = Arrangement.SpaceEvenly){

            // FillBounds stretches the image to exactly 60 dp square, whatever its aspect ratio.
            Image(painter = iconsSetting.get()!![index].img, contentDescription = null, modifier = Modifier.size(60.dp),
                contentScale = ContentScale.FillBounds)
            // In dark mode, items 1, 3, 4, 5, 7, 10 and 13 keep black text
            Text(text = iconsSetting.get()!![index].name, modifier = Modifier.fillMaxWidth(), color = if (darkmode.get()!!.value && (index<3||index>5) && (index<1 || (index+2)%3!=0))Color.White else Color.Black
                , fontWeight = FontWeight.ExtraBold, fontFamily = FontFamily(Font(R.font.regular)), textAlign = TextAlign.Center)

        }
    }
}
