/*
 * Named colour constants in ARGB hex form, shared by import across the Compose screens.
 */
package com.velrovan.nkjvstudybible.ui.theme

import androidx.compose.ui.graphics.Color

val fer = Color(0xFF3E54AF)
val topbar = Color(0xFF2462AA)
val one = Color(0xFFFFCDD2)
val two = Color(0xFFC8E6C9)
val three = Color(0xFFBBDEFB)
val four = Color(0xFFFFF9C4)
val five = Color(0xFFE1BEE7)
val six = Color(0xFFFFE0B2)
val ten = Color(0xFFE57373)
val lightgreen = Color(0xFF66BB6A)
