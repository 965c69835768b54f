/*
 * Returns a composable header that fills its parent. It centres the current bookTitle in black,
 * bold, at utils.fontsizefortoppar. A cancel icon sits at the right edge and hands only counter to
 * its click handler, HomeHomeClosure8x1x1x1x1x1x1. bookTitle and fonterFamily are read with
 * get()!! each time the header composes, so both holders must be filled before it appears.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import java.util.concurrent.atomic.AtomicReference

// Header of the chapter dialog: the book title and a close icon
internal fun HomeHomeClosure8x1x1x1x1(
    bookTitle: AtomicReference<MutableState<String>?>,
    fonterFamily: AtomicReference<MutableState<FontFamily>?>,
    mainActivity: MainActivity,
    counter: AtomicReference<MutableState<Boolean>?>
): @Composable () -> Unit = {
    Box(modifier = Modifier.fillMaxSize()) {
        // bookTitle's state is read here, so a new title set elsewhere recomposes the header.
        Text(
            text = bookTitle.get()!!.value,
            modifier = Modifier.align(Alignment.Center),
            color = Color.Black,
            fontSize = utils.fontsizefortoppar.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = fonterFamily.get()!!.value
        )
        // Modifier order matters. padding comes before size and clickable, so the 10.dp gap at the
        // end is not tappable and the tap area is the utils.icon-sized square. The label_Close
        // string is read both through resources and through stringResource for buttonWord.
        Icon(
            painter = painterResource(R.drawable.cancel),
            contentDescription = mainActivity.resources.getString(R.string.label_Close),
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 10.dp)
                .size(utils.icon.dp)
                .buttonWord(stringResource(R.string.label_Close))
                .clickable(onClick = HomeHomeClosure8x1x1x1x1x1x1(counter)),
            tint = Color.Black
        )
    }
}
