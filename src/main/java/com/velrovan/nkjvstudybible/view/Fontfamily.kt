/*
 * Builds the reading-text style sheet. Every control writes its new value both to shared
 * preferences and to a MutableState owned by the caller, so the reader restyles at once and the
 * choice survives restarts. Font choices are a fixed list of names that fontOf turns into font
 * families, and the name kept in preferences decides which chip gets the theme-coloured border.
 * fontStepper supplies the minus and plus rows for text size and line spacing, while letter
 * spacing uses a slider.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R

/**
 * Sets the chip order and the exact strings stored in preferences; each must match a branch in
 * fontOf to get its own font.
 */
private val fontNames = listOf(
    "Euphemia", "Athelas", "PlayfairDisplay", "OpenSans",
    "AmericanTypewriter", "FlamaSemicondensed", "Kohinoordevanagar", "GillSans"
)

/**
 * Any name not listed above, such as a misspelt stored value, falls through to the Gill Sans
 * resource.
 */
private fun fontOf(name: String): FontFamily = when (name) {
    "Euphemia" -> FontFamily(Font(R.font.regular))
    "Athelas" -> FontFamily(Font(R.font.athelasregular))
    "PlayfairDisplay" -> FontFamily(Font(R.font.playfairdisplayregular))
    "OpenSans" -> FontFamily(Font(R.font.opensans))
    "AmericanTypewriter" -> FontFamily(Font(R.font.americantypewriterregular))
    "FlamaSemicondensed" -> FontFamily(Font(R.font.flamasemicondensed))
    "Kohinoordevanagar" -> FontFamily(Font(R.font.kohinoordevanagariregular))
    else -> FontFamily(Font(R.font.gillsansmedium))
}

// Font sheet of the settings: font family, text size, line and letter spacing
@Composable
fun displayfont(
    modalBottomSheetStateFont: ModalBottomSheetState,
    mainActivity: MainActivity,
    fonterFamily: MutableState<FontFamily>,
    sliderPosition: MutableState<Float>,
    fontSpacing: MutableState<Float>,
    lineheight: MutableState<Float>,
    darkmode: MutableState<Boolean>,
    share_pref_valueis: MutableState<String>,
) {
    val textColor = if (darkmode.value) Color.White else Color.Black
    // The theme colour comes from preferences, with a fixed hex fallback when none is stored;
    // parseColor throws on a stored string it cannot parse.
    val themeColor = Color(android.graphics.Color.parseColor(
        utils.sharedHelper.getString(mainActivity, utils.theme).ifEmpty { "#3e54af" }))
    ModalBottomSheetLayout(
        sheetState = modalBottomSheetStateFont,
        sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        sheetContent = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (darkmode.value) Color.Black else Color.White)
                    .padding(15.dp)
            ) {
                Text(
                    text = stringResource(R.string.fontsettings),
                    color = textColor,
                    fontSize = utils.size18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )
                LazyRow(modifier = Modifier.padding(vertical = 10.dp)) {
                    items(fontNames.size) { i ->
                        Text(
                            text = fontNames[i],
                            modifier = Modifier
                                .padding(5.dp)
                                .border(1.dp, if (share_pref_valueis.value == fontNames[i]) themeColor else Color.LightGray, RoundedCornerShape(5.dp))
                                .clickable {
                                    // The name is written first and then read back, so the border
                                    // and font below follow what preferences actually hold rather
                                    // than the tapped name alone.
                                    utils.sharedHelper.putString(mainActivity, utils.fontis, fontNames[i])
                                    share_pref_valueis.value = utils.sharedHelper.getString(mainActivity, utils.fontis)
                                    fonterFamily.value = fontOf(share_pref_valueis.value)
                                }
                                .padding(10.dp),
                            color = textColor,
                            fontFamily = fontOf(fontNames[i])
                        )
                    }
                }
                // Text size runs from 10 to 40 and is kept as a string under "textsize".
                fontStepper("Text size", sliderPosition, "textsize", 10, 40, textColor, themeColor, mainActivity,
                    `ComposableSingletons$FontSizeKt`.lambda_1, `ComposableSingletons$FontSizeKt`.lambda_2)
                // Line spacing runs from 10 to 60 and is kept under the "letterspace" key.
                fontStepper("Line spacing", lineheight, "letterspace", 10, 60, textColor, themeColor, mainActivity,
                    `ComposableSingletons$FontSizeKt`.lambda_3, `ComposableSingletons$FontSizeKt`.lambda_4)
                Text(text = "Letter spacing", color = textColor, fontFamily = FontFamily(Font(R.font.regular)))
                // No steps are set, so the value is truncated to a whole number before being
                // stored under "font_space" and in state. Dragging to 3.7 gives 3, which makes the
                // thumb jump between integers.
                Slider(
                    value = fontSpacing.value,
                    onValueChange = {
                        utils.sharedHelper.putString(mainActivity, "font_space", it.toInt().toString())
                        fontSpacing.value = it.toInt().toFloat()
                    },
                    valueRange = 0f..10f
                )
            }
        },
        content = `ComposableSingletons$FontfamilyKt`.lambda_1
    )
}

/**
 * Draws one labelled row made of a minus button, the current value and a plus button; the icons
 * inside the round buttons come from the caller as minus and plus.
 */
@Composable
private fun fontStepper(
    label: String, value: MutableState<Float>, key: String, min: Int, max: Int,
    textColor: Color, themeColor: Color, mainActivity: MainActivity,
    minus: @Composable () -> Unit, plus: @Composable () -> Unit
) {
    // −/+ change the value by one within min..max and store it under key
    val step: (Int) -> Unit = {
        val next = (value.value.toInt() + it).coerceIn(min, max)
        utils.sharedHelper.putString(mainActivity, key, next.toString())
        value.value = next.toFloat()
    }
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 5.dp), verticalAlignment = Alignment.CenterVertically) {
        // A weight of 1 lets the label take the spare width, which pushes both buttons and the
        // value to the right edge.
        Text(text = label, modifier = Modifier.weight(1f), color = textColor, fontFamily = FontFamily(Font(R.font.regular)))
        Box(Modifier.size(35.dp).background(themeColor, CircleShape).clickable { step(-1) }, contentAlignment = Alignment.Center) {
            minus()
        }
        // Shown truncated to an integer, matching how step stores it.
        Text(text = value.value.toInt().toString(), modifier = Modifier.padding(horizontal = 15.dp), color = textColor)
        // Steps clamp at the ends: at 40 in a 10..40 range, a plus tap computes 41, coerces it
        // back to 40 and stores "40" again.
        Box(Modifier.size(35.dp).background(themeColor, CircleShape).clickable { step(1) }, contentAlignment = Alignment.Center) {
            plus()
        }
    }
}
