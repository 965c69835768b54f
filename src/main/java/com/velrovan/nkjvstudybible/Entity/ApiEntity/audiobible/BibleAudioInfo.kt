/*
 * Audio settings from the config response; every flag and language code arrives as a String.
 */
package com.velrovan.nkjvstudybible.Entity.ApiEntity.audiobible

data class BibleAudioInfo(
    val is_show_mp3_audio: String,
    val audio_basepath: String,
    val audio_basepath_type: String,
    val is_text_to_speech_available_android: String,
    val text_to_speech_language_code_android: String
)
