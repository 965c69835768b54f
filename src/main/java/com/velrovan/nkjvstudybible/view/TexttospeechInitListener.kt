/*
 * Lets a TextToSpeech engine report the end of its setup into state that a screen also reads. The
 * listener only keeps the references it was built with and copies nothing, so whatever
 * textToSpeechInit writes into these AtomicReferences and MutableStates is seen by the code that
 * made the listener, and Compose redraws any reader of the MutableState fields.
 */
package com.velrovan.nkjvstudybible.view

import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import androidx.compose.runtime.MutableState
import com.velrovan.nkjvstudybible.MainActivity
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

// Hands the engine's init status, together with the captured screen state, to textToSpeechInit.
class TexttospeechInitListener(
    private val textToSpeech: AtomicReference<TextToSpeech?>,
    private val activity: MainActivity,
    private val voices: AtomicReference<MutableList<Voice>?>,
    private val selectedVoice: AtomicReference<String?>,
    private val isSpeaking: MutableState<Boolean>,
    private val pitchRef: AtomicReference<String?>,
    private val rangeState: MutableState<String>,
    private val voiceRef: AtomicReference<MutableState<Voice>?>,
    private val clickState: MutableState<Int>,
    private val voiceDropdownState: MutableState<Boolean>,
    private val languageRef: AtomicReference<String?>,
    private val localeRef: AtomicReference<Locale?>,
    private val textRef: AtomicReference<String?>
) : TextToSpeech.OnInitListener {
    /**
     * The engine calls this when its setup finishes, with status TextToSpeech.SUCCESS or
     * TextToSpeech.ERROR.
     */
    override fun onInit(status: Int) {
        // Arguments go by position, and several share a type (four AtomicReference<String?> and
        // two MutableState<Boolean>), so swapping two of them would still compile.
        textToSpeechInit(
            textToSpeech,
            activity,
            voices,
            selectedVoice,
            isSpeaking,
            pitchRef,
            rangeState,
            voiceRef,
            clickState,
            voiceDropdownState,
            languageRef,
            localeRef,
            textRef,
            status
        )
    }
}
