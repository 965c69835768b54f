package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable

import com.velrovan.nkjvstudybible.ui.theme.topbar

// Content of the "previous" button
val previousButtonContent: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Default.KeyboardArrowLeft, contentDescription = "", tint = topbar)
}

// Content of the "next" button
internal val nextButtonContent: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = "", tint = topbar)
}

internal val shareSheetEmptyContent: @Composable () -> Unit = {
}
