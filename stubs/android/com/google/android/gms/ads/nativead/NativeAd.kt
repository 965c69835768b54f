// Stand-in for Google Mobile Ads native ads (com.google.android.gms.ads.nativead): types only,
// since the stand-in AdLoader never delivers a native ad.
package com.google.android.gms.ads.nativead

abstract class NativeAd {
    abstract fun destroy()

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}

class NativeAdOptions private constructor()
