package com.velrovan.nkjvstudybible.Utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.velrovan.nkjvstudybible.view.utils

@Composable
fun rememberCustomNativeAdState(
    adUnit: String,
    listener: AdListener? = null,
    options: NativeAdOptions? = null
): NativeAdState {
    val activity = utils.activity!!
    return remember(adUnit) { NativeAdState(activity, adUnit, listener, options) }
}
