/*
 * Composable page renderer for a pager that draws one verse of a chapter, chosen by the page
 * index, as a shareable card. A fixed-height box stacks a tappable background picture, an optional
 * faint corner icon, and a centered column holding the verse text and its reference. State arrives
 * through MutableState and AtomicReference holders. Every AtomicReference must already hold a
 * value before composition, since each read uses !!. The page index must also be a valid index
 * into the chapter's verse list.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.PagerScope
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import java.util.concurrent.atomic.AtomicReference

/**
 * One instance serves every page, so all pages share the background index and button flag it
 * reads.
 */
internal class ShareBottomSheetShareBottomSheetClosure2x1x1(
    private val darkmode: MutableState<Boolean>,
    private val backgroundIndex: AtomicReference<MutableState<Int>?>,
    private val buttonHider: AtomicReference<MutableState<Boolean>?>,
    private val mainActivity: MainActivity,
    private val chapterVerses: AtomicReference<List<verse>?>,
    private val fonterFamily: MutableState<FontFamily>,
    private val BibleViewModels: AtomicReference<BibleViewModel?>,
    private val booknum: MutableState<Int>,
    private val chapernum: MutableState<Int>,
    private val value: String
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: PagerScope, pageindex: Int) {
        // The background is black or white according to darkmode. The box height matches the image
        // below, so the picture covers the whole box.
        Box(contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .background(if (darkmode.value) Color.Black else Color.White)
                .height(utils.heightforimage.dp)
                .fillMaxWidth()
        )
        {

            // The picture comes from utils.verseBackground at the shared index. FillBounds
            // stretches it to the box without keeping its aspect ratio.
            Image(
                painter = painterResource(utils.verseBackground[backgroundIndex.get()!!.value]), //set custom image here
                contentDescription = "",
                modifier = Modifier
                    .height(utils.heightforimage.dp)
                    .fillMaxWidth()
                    .clickable {
                        // Each tap increments blink, and once blink exceeds 2, every tap stores
                        // onetimeblink as true.
                        blink++
                        if(blink>2){
                            utils.sharedHelper.putBoolean(mainActivity,"onetimeblink", true)
                        }
                        // Advances the background index and wraps back to the first entry after
                        // the last; with three backgrounds the index goes 0, 1, 2, 0.
                        if (backgroundIndex.get()!!.value == utils.verseBackground.size - 1) backgroundIndex.get()!!.value =
                            0
                        else backgroundIndex.get()!!.value += 1
                    },
                contentScale = ContentScale.FillBounds,
            )
            // The corner icon is drawn only while buttonHider holds true, at 30% opacity and 60
            // dp, inset 10 dp from the bottom-end corner.
            if (buttonHider.get()!!.value) {
            Image(
                painter = painterResource(R.drawable.playstoreicon),
                contentDescription = "",
                modifier = Modifier
                    .size(60.dp)
                    .align(Alignment.BottomEnd)
                    .padding(end = 10.dp, bottom = 10.dp),
                alpha = 0.3f
                )}

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 10.dp, end = 10.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Verse text is always white, whatever darkmode says. Its direction is
                // right-to-left only when the isarabic string resource equals the text true.
                Text(
                    chapterVerses.get()!![pageindex].content, modifier = Modifier.padding(start = 10.dp, end = 10.dp),
                    color = Color.White,
                    fontSize = utils.textcontent.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonterFamily.value,
                    textAlign = TextAlign.Justify,
                    style = TextStyle(textDirection = if (mainActivity.getString(R.string.isarabic) == "true") TextDirection.Rtl else TextDirection.Ltr)
                )
                // The chapter number is chapernum plus one and the verse number is the page index
                // plus one, so chapernum 2 and page 4 show the book name followed by 3 : 5.
                Text(
                    "- ${BibleViewModels.get()!!.getBookname(booknum.value)} ${chapernum.value + 1} : ${(pageindex + 1)}",
                    modifier = Modifier.padding(10.dp),
                    color = Color.White,
                    fontSize = utils.textcontent.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = fonterFamily.value,
                    textAlign = TextAlign.Center
                )
                // Writes value to utils.imageText each time this column composes; every page
                // writes the same value, since all pages share this instance.
                utils.imageText = value

            }
        }
    }
}
