package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import com.velrovan.nkjvstudybible.R

internal val cancelIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.cancel),
        contentDescription = "",
        modifier = Modifier,
        tint = Color.Black
    )
}

// Content of the search button
internal val searchButtonContent: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Default.Search, contentDescription = "", tint = Color.White)
}
