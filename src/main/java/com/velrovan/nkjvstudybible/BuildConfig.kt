/*
 * Build constants; BASE_URL is a var, and Api rebuilds its client when it changes.
 */
package com.velrovan.nkjvstudybible

object BuildConfig {
    const val ADMOB_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111"
    var BASE_URL = "http://127.0.0.1:8080/"
}
