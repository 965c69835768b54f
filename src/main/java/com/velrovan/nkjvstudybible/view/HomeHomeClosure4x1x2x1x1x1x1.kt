/*
 * Handles a tap on a theme color. In dark mode it only shows a toast that refuses the change;
 * otherwise it sets the shared theme state to the chosen color string and saves it under
 * utils.theme.
 */
package com.velrovan.nkjvstudybible.view

import android.content.Context

import androidx.compose.runtime.MutableState

import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R

import java.util.concurrent.atomic.AtomicReference

/**
 * darkmode and theme must hold non-null states, and index must lie within utils.color_popup.
 */
internal class HomeHomeClosure4x1x2x1x1x1x1(
    private val darkmode: AtomicReference<MutableState<Boolean>?>,
    private val mainActivity: MainActivity,
    private val theme: AtomicReference<MutableState<String>?>,
    private val index: Int,
) : () -> Unit {

    override fun invoke() {
        if (darkmode.get()!!.value) {
            val context: Context = mainActivity
            var msg = mainActivity.getResources().getString(R.string.you_can_not_change_the_theme_color_if_you_are_in_night_mode)
            utils.ToastMessage(context, msg)
        } else {
            theme.get()!!.value = utils.color_popup.get(index)
            utils.sharedHelper.putString(mainActivity, utils.theme, utils.color_popup.get(index))
        }
    }
}
