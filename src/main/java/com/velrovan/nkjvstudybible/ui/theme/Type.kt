/*
 * Font family built from the bundled regular font resource.
 */
package com.velrovan.nkjvstudybible.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.velrovan.nkjvstudybible.R

val myCustomFont = FontFamily(Font(R.font.regular))
