/*
 * Handler that reads audio Bible and text-to-speech settings through utils.sharedHelper and picks
 * one outcome. On tablets it only sets audiovisibale. If the audio Bible is set up without
 * text-to-speech, it also sets audiovisibale. If text-to-speech is set up without the audio Bible,
 * it expands texttoSpeech. Every other case expands chooseAudioTexttospeechSheet.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import com.velrovan.nkjvstudybible.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Picks the audio sheet to open from the stored audio Bible and text-to-speech settings.
internal class HomeDismissibleAppBarClosure5x1x6(
    val mainActivity: MainActivity,
    val audiovisibale: MutableState<Boolean>,
    val scope: CoroutineScope,
    val texttoSpeech: ModalBottomSheetState,
    val chooseAudioTexttospeechSheet: ModalBottomSheetState
): Function0<Unit> {
    override fun invoke() {
        // When isTabDevice returns true, none of the settings are read and control goes straight
        // to the final else.
        val isTab = utils.isTabDevice(this.mainActivity)
        if (isTab == false) {
            val audioLink = utils.sharedHelper.getString(
                this.mainActivity,
                utils.audiobibleisenable
            )
            // First check: the audio Bible counts as set up only when its enable value, base URL
            // and base path type are all non-empty and the enable value is not "0".
            if (audioLink.isNullOrEmpty() == false) {
                val baseUrl = utils.sharedHelper.getString(
                    this.mainActivity,
                    utils.audio_bible_baseurl
                )
                if (baseUrl.isNullOrEmpty() == false) {
                    val baseType = utils.sharedHelper.getString(
                        this.mainActivity,
                        utils.audio_bible_basepath_type
                    )
                    if (baseType.isNullOrEmpty() == false) {
                        val criteria = utils.sharedHelper.getString(
                            this.mainActivity,
                            utils.audiobibleisenable
                        )
                        if (criteria != "0") {
                            val engine = utils.sharedHelper.getString(
                                this.mainActivity,
                                utils.texttospeechisenable
                            )
                                // Text-to-speech counts as missing if its enable value or language
                                // code is null or empty, or if the enable value is "0".
                                val engineCode = utils.sharedHelper.getString(
                                    this.mainActivity,
                                    utils.texttospeechlanguagecode
                                )
                                    val criteria2 = utils.sharedHelper.getString(
                                        this.mainActivity,
                                        utils.texttospeechisenable
                                    )
                                    if (engine.isNullOrEmpty() == true || engineCode.isNullOrEmpty() == true || criteria2 == "0") {
                                        // Example: an audio enable value of "1" with a stored URL
                                        // and type, plus a text-to-speech enable value of "0",
                                        // lands here. The return keeps any sheet from opening.
                                        this.audiovisibale.value = true
                                        return
                                    }
                        }
                    }
                }
            }
            // The second check reads the same keys again with the roles swapped: the audio Bible
            // is missing and text-to-speech is set up.
            val audioLink2 = utils.sharedHelper.getString(
                this.mainActivity,
                utils.audiobibleisenable
            )
                val baseUrl2 = utils.sharedHelper.getString(
                    this.mainActivity,
                    utils.audio_bible_baseurl
                )
                    val baseType2 = utils.sharedHelper.getString(
                        this.mainActivity,
                        utils.audio_bible_basepath_type
                    )
                        val criteria3 = utils.sharedHelper.getString(
                            this.mainActivity,
                            utils.audiobibleisenable
                        )
                        // Any one empty audio value, or an enable value of "0", is enough to treat
                        // the audio Bible as missing.
                        if (audioLink2.isNullOrEmpty() == true || baseUrl2.isNullOrEmpty() == true || baseType2.isNullOrEmpty() == true || criteria3 == "0") {
                            val engine2 = utils.sharedHelper.getString(
                                this.mainActivity,
                                utils.texttospeechisenable
                            )
                            if (engine2.isNullOrEmpty() == false) {
                                val engineCode2 = utils.sharedHelper.getString(
                                    this.mainActivity,
                                    utils.texttospeechlanguagecode
                                )
                                if (engineCode2.isNullOrEmpty() == false) {
                                    val criteria4 = utils.sharedHelper.getString(
                                        this.mainActivity,
                                        utils.texttospeechisenable
                                    )
                                    // Example: an audio enable value of "0", a text-to-speech
                                    // enable value of "1" and a non-empty language code expand the
                                    // texttoSpeech sheet.
                                    if (criteria4 != "0") {
                                        this.scope.launch {
                                            this@HomeDismissibleAppBarClosure5x1x6.texttoSpeech.animateTo(
                                                ModalBottomSheetValue.Expanded
                                            )
                                        }
                                        // Returning right after the launch stops the chooser sheet
                                        // below from opening as well.
                                        return
                                    }
                                }
                            }
                        }
            // Reached when neither check returned, which happens when both features are set up or
            // neither is.
            this.scope.launch {
                this@HomeDismissibleAppBarClosure5x1x6.chooseAudioTexttospeechSheet.animateTo(ModalBottomSheetValue.Expanded)
            }
        } else {
            // Tablets set audiovisibale no matter what the stored settings say.
            this.audiovisibale.value = true
        }
    }
}
