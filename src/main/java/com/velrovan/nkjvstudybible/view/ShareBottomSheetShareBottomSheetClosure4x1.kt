/*
 * Shows a full-screen loading placeholder: a spinning progress indicator with a localized
 * "loading" label under it, both centered. The class holds only the activity, which it uses to
 * read the string resource. Calling the instance draws this content in whichever composable calls
 * it.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R

internal class ShareBottomSheetShareBottomSheetClosure4x1(private val mainActivity: MainActivity) {
    @Composable
    operator fun invoke() {
        // fillMaxSize lets Arrangement.Center and CenterHorizontally place the pair in the middle
        // of all the available space.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
            modifier = Modifier.fillMaxSize()
        ) {
            CircularProgressIndicator()
            Text(
                text = mainActivity.resources.getString(R.string.loading),
                modifier = Modifier,
                fontFamily = FontFamily(Font(R.font.regular))
            )
        }
    }
}
