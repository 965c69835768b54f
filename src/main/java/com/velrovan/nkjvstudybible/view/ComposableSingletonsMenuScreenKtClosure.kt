package com.velrovan.nkjvstudybible.view

import androidx.compose.runtime.Composable

// Empty composable content used by menuScreen.kt
internal val ComposableSingletonsMenuScreenKtClosure: @Composable () -> Unit = {
}
