package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.Composable

internal val settingSheetEmptyContent: @Composable () -> Unit = {
}
