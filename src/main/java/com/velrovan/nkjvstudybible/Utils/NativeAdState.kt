/*
 * Starts loading one native ad as soon as a NativeAdState is built and publishes the loaded ad
 * through LiveData. The composable helper keeps one state per ad unit across recompositions, so a
 * new load starts only when adUnit changes.
 */
package com.velrovan.nkjvstudybible.Utils

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.velrovan.nkjvstudybible.view.utils

class NativeAdState(
    activity: Activity,
    adUnit: String,
    adListener: AdListener? = null,
    adOptions: NativeAdOptions? = null
) {

    val nativeAd = MutableLiveData<NativeAd>()

    init {

        var adloader = AdLoader
            .Builder(activity, adUnit)

        adOptions?.let {
            adloader = adloader.withNativeAdOptions(adOptions)
        }

        adListener?.let {
            adloader = adloader.withAdListener(adListener)
        }

        adloader.forNativeAd {
            // Drop the ad if the activity is already gone
            if (activity.isDestroyed){
                it.destroy()
                return@forNativeAd
            }
            // postValue lets the loader callback hand the ad to observers from any thread.
            nativeAd.postValue(it)
        }.build()
            .loadAd(AdRequest.Builder().build())
    }
}

@Composable
fun rememberCustomNativeAdState(
    adUnit: String,
    listener: AdListener? = null,
    options: NativeAdOptions? = null
): NativeAdState {
    // Throws NullPointerException if utils.activity is null on first composition.
    val activity = utils.activity!!
    // Keyed on adUnit only, so new listener or options values do not rebuild the state or reload.
    return remember(adUnit) { NativeAdState(activity, adUnit, listener, options) }
}
