package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import com.velrovan.nkjvstudybible.R

internal val rateUsEmptyContent: @Composable () -> Unit = {
}

// Label of the "maybe later" outlined button
internal val mayBeLaterButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.label_may_be_later),
        color = Color.Gray,
        fontFamily = FontFamily(Font(R.font.regular))
    )
}
