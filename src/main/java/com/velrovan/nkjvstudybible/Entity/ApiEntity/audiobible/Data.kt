/*
 * Config payload: push ID, ad type and ad unit IDs as Strings, plus the nested audio settings in
 * BibleAudioInfo.
 */
package com.velrovan.nkjvstudybible.Entity.ApiEntity.audiobible

data class Data(
    val push_appid: String,
    val ads_Type: String,
    val show_native_ads_row: String,
    val ads_google_banner_id_android: String,
    val ads_google_interstitial_id_android: String,
    val ads_google_openApp_id_android: String,
    val ads_google_native_id_android: String,
    val ads_google_reward_id_android: String,
    val bible_audio_info: BibleAudioInfo
)
