/*
 * Wraps the Google Mobile Ads SDK for Compose screens. BannerAdView hosts a classic AdView inside
 * AndroidView. intersitial loads a full-screen ad and shows it straight away, driving a loader
 * flag the caller displays. getDuration turns the gap between two millisecond timestamps into
 * minutes.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.velrovan.nkjvstudybible.MainActivity
import java.util.concurrent.TimeUnit

// Medium rectangle banner shown in the 250dp card under a chapter
@Composable
fun BannerAdView(mainActivity: MainActivity, adUnit: String) {
    // factory runs only when the view is created, so the ad is requested once, not on every
    // recomposition.
    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = {
            AdView(mainActivity).apply {
                // Size and unit id must be set before loadAd, which is why they come first in the
                // apply block.
                adSize = AdSize.MEDIUM_RECTANGLE
                adUnitId = adUnit
                loadAd(AdRequest.Builder().build())
            }
        }
    )
}

// Loads the interstitial with the loader shown; shows it when it arrives
fun intersitial(mainActivity: MainActivity, loader: MutableState<Boolean>) {
    // The loader turns on before the request and is cleared in both callbacks, whether the ad
    // arrives or fails.
    loader.value = true
    // The ad unit id is read from shared preferences at call time, so a stored change applies to
    // the next load.
    InterstitialAd.load(
        mainActivity,
        utils.sharedHelper.getString(mainActivity, utils.interstitialAdid),
        AdRequest.Builder().build(),
        object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                loader.value = false
                // Shown as soon as it loads, with no further check on the activity.
                ad.show(mainActivity)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                loader.value = false
            }
        })
}

// Minutes from the last interstitial to now
fun getDuration(now: Long, last: Long): Long {
    // Converts to whole minutes, truncating: 179000 ms gives 2. When last is later than now, the
    // result is negative.
    return TimeUnit.MILLISECONDS.toMinutes(now - last)
}
