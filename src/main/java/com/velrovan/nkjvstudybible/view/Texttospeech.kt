/*
 * Reads a Bible chapter aloud, one verse at a time, with Android's TextToSpeech engine. A bottom
 * sheet shows the spoken verse, highlights the current word and scrolls to it. The composable
 * builds one engine per entry into composition and attaches an utterance listener. That listener
 * moves the caller-owned index to the next verse when one finishes, and rebuilds the caller's text
 * state with a highlight as each word range starts. The top-level engine, the pause flag, index
 * and text are shared between the UI, the listener callbacks and the click closures.
 * textToSpeechInit applies language, rate, pitch and voice to an engine handed in through an
 * AtomicReference, given the engine's init status.
 */
package com.velrovan.nkjvstudybible.view

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.speech.tts.Voice
import android.util.Log
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.lifecycle.ViewModelProvider
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared by the composable, its listener callbacks and its play/pause checks. It is null until the
 * remember block first runs, and it is reassigned each time that block runs again.
 */
var texttospeechs: TextToSpeech? = null

/**
 * The caller owns index (0-based position in the chapter's verse list) and text (the verse shown,
 * possibly highlighted), so the reading position survives recomposition. booknum and chapernum
 * pick the verses, and texttoSpeech is the sheet that hosts the controls.
 */
@Composable
fun texttospeech(texttoSpeech: ModalBottomSheetState, booknum: MutableState<Int>, chapernum: MutableState<Int>, mainActivity: MainActivity, index: MutableState<Int>, text: MutableState<AnnotatedString>) {
    // Counter passed to the init listener and the settings row; it is not read directly in this
    // function.
    val click = remember {
        mutableStateOf(0)
    }

    // Pitch and speed are stored as strings and only converted with toFloat where they are
    // applied, so whatever is saved must parse as a float.
    val pitch = remember {
        mutableStateOf(utils.sharedHelper.getString(mainActivity, utils.pitch))
    }
    val speed = remember {
        mutableStateOf(utils.sharedHelper.getString(mainActivity, utils.speed))
    }
    val context: Context = mainActivity
    // On first use an empty preference is seeded with "1", which TextToSpeech treats as normal
    // pitch and normal rate.
    if (utils.sharedHelper.getString(context, utils.pitch) == "") {
        utils.sharedHelper.putString(context, utils.pitch, "1")
        pitch.value = utils.sharedHelper.getString(context, utils.pitch)
    }
    if (utils.sharedHelper.getString(context, utils.speed) == "") {
        utils.sharedHelper.putString(context, utils.speed, "1")
        speed.value = utils.sharedHelper.getString(context, utils.speed)
    }
    // Each recomposition writes the current state back to the preferences and re-reads it. A speed
    // changed to "1.5" by the settings row is therefore stored and comes back the next time the
    // sheet opens.
    utils.sharedHelper.putString(context, utils.pitch, pitch.value)
    pitch.value = utils.sharedHelper.getString(context, utils.pitch)
    utils.sharedHelper.putString(context, utils.speed, speed.value)
    speed.value = utils.sharedHelper.getString(context, utils.speed)
    val showOption = remember {
        mutableStateOf(false)
    }
    // The gear icon turns from 0 to 90 degrees over 500 ms while the options popup is open, and
    // back when it closes.
    val angle by animateFloatAsState(
        targetValue = if (showOption.value) 90f else 0f,
        animationSpec = tween(500),
        finishedListener = TexttospeechTexttospeechAngleClosure2
    )
    // Using the activity as the ViewModel owner returns activity-scoped instances rather than ones
    // tied to this composable.
    val verseviewmodel = ViewModelProvider(mainActivity).get(verse_viewModel::class.java)
    val bookviewmodel = ViewModelProvider(mainActivity).get(BibleViewModel::class.java)
    val interactionSource = remember { MutableInteractionSource() }
    // The source is handed to the settings row, so press is true while a drag made there is in
    // progress; the restart logic below depends on it.
    val press = interactionSource.collectIsDraggedAsState()
    // Handed to the voice menu closure; the restart logic below reads it and resets it.
    var pressed1 = remember { mutableStateOf(false) }
   // True while a chapter is being read: it is set after a restart speaks and cleared when the
   // last verse finishes or the sheet hides mid-speech.
   var pause = remember {
        mutableStateOf(false)
    }
    // Not remembered, so every recomposition makes a fresh reference for the UI. The listener
    // keeps the reference from the composition that created it and reloads it through versebybook
    // itself.
    val list = AtomicReference<List<verse>?>(verseviewmodel.versebybook(booknum.value, chapernum.value))

    val locale = Locale.getDefault()
    // Built with the default locale as the starting value; the init code later replaces the
    // state's value with the engine's own voice.
    var voicedata = remember { mutableStateOf(Voice("it-it-x-kda#male_2-local",locale,1,1,false,null)) }

    var dropdownVoice = remember {
        mutableStateOf(false)
    }

    var wordcount by remember {
        mutableStateOf(0)
    }
    // Scroll target set from the word range being spoken and consumed by the LaunchedEffect at the
    // end.
    var samplnumber by remember {
        mutableStateOf(0)
    }
    // one engine for each entry of the screen, its listener bound to this entry's states; shut down when it leaves
    remember {
        // The engine is only returned after its constructor takes the listener, so the listener
        // reaches its engine through this reference, which is filled right after construction.
        val textToSpeechRef = AtomicReference<TextToSpeech?>()
        // The arguments line up one-for-one with textToSpeechInit's parameters. pause fills the
        // isSpeaking slot and speed fills the rate slot, while the voice list and selected name
        // start as empty references. The language tag comes from the stored preference.
        texttospeechs = TextToSpeech(context, TexttospeechInitListener(
            textToSpeechRef, mainActivity, AtomicReference(), AtomicReference(), pause,
            AtomicReference(pitch.value), speed, AtomicReference(voicedata), click, dropdownVoice,
            AtomicReference(utils.sharedHelper.getString(
                        mainActivity,
                        utils.texttospeechlanguagecode
                    )), AtomicReference(locale), AtomicReference(text.value.text)
        ))
        textToSpeechRef.set(texttospeechs)
                // The callbacks run on the engine's thread, not the main thread; only onRangeStart
                // posts its state changes through runOnUiThread.
                texttospeechs!!.setOnUtteranceProgressListener(object :
                    UtteranceProgressListener() {
                    override fun onDone(utteranceId: String) {
                        // Chains the verses. With 10 verses, finishing index 3 speaks index 4 with
                        // QUEUE_FLUSH and the same utterance id. Finishing index 9 reloads the
                        // list and clears pause, which brings the play icon back.
                        if (index.value != list.get()!!.size - 1) {
                            index.value = index.value + 1
                            texttospeechs!!.speak(
                                list.get()!![index.value].content,
                                TextToSpeech.QUEUE_FLUSH, null,
                                "utteranceId"
                            )
                            // Shows the new verse unhighlighted until the first range callback
                            // styles a word.
                            text.value = AnnotatedString(list.get()!![index.value].content)
                        } else {
                            list.set(
                                verseviewmodel.versebybook(booknum.value, chapernum.value)
                            )
                            pause.value = false
                        }
                    }

                    override fun onStart(utteranceId: String) {

                    }

                    // Reapplies the chosen voice, speed and pitch whenever synthesized audio
                    // arrives, so the next speak call uses values changed while reading. Speed and
                    // pitch must be non-null numeric strings here.
                    override fun onAudioAvailable(utteranceId: String?, audio: ByteArray?) {
                        super.onAudioAvailable(utteranceId, audio)
                        texttospeechs!!.voice = voicedata.value
                        texttospeechs!!.setSpeechRate(speed.value!!.toFloat())
                        texttospeechs!!.setPitch(pitch.value!!.toFloat())
                    }

                    // start and end delimit the word about to be spoken inside the current verse's
                    // text. The list is reloaded on every word so index is read against the
                    // current book and chapter.
                    override fun onRangeStart(
                        utteranceId: String?,
                        start: Int,
                        end: Int,
                        frame: Int
                    ) {
                        super.onRangeStart(utteranceId, start, end, frame)
                        wordcount += 1
                        list.set(verseviewmodel.versebybook(booknum.value, chapernum.value))
                        // The length check keeps the style range inside the text; a word whose end
                        // equals the verse length fails it and is not restyled.
                        if (list.get()!!.isNotEmpty() && list.get()!![index.value].content.length > end) {
                            // text and samplnumber are Compose state, so they are written on the
                            // main thread.
                            mainActivity.runOnUiThread {
                                // Highlight the word currently being spoken
                                val spanned = buildAnnotatedString {
                                    append(list.get()!![index.value].content)
                                    // Only the characters from start up to end get the bold weight
                                    // and background colour; the rest of the verse stays plain.
                                    addStyle(
                                        SpanStyle(
                                            fontWeight = FontWeight.Bold,
                                            background = Color(
                                                android.graphics.Color.parseColor(
                                                    "#fff3a6"
                                                )
                                            )
                                        ), start, end
                                    )
                                }

                                text.value = spanned
                                // For a word spanning 40 to 45 this gives 45 - 40 + 45 = 50, which
                                // becomes the scroll target once text changes.
                                samplnumber = end - start + end

                            }

                        }
                    }

                    override fun onError(utteranceId: String) {

                    }
                })
    }
    // Keyed on Unit, so it runs once per entry. It captures the engine created just above and
    // shuts it down when the sheet leaves composition.
    DisposableEffect(Unit) {
        val engine = texttospeechs
        onDispose { engine?.shutdown() }
    }
    // Restart the current verse when a setting changed while speaking
    var restart = false
    if (pause.value && press.value) {
        pause.value = false
        if (texttospeechs != null) {
            if (texttospeechs!!.isSpeaking) {
                texttospeechs!!.stop()
            }
        }
        restart = true
    }
    if (pause.value && pressed1.value) {
        pause.value = false
        pressed1.value = false
        if (texttospeechs != null) {
            if (texttospeechs!!.isSpeaking) {
                texttospeechs!!.stop()
            }
        }
        restart = true
    }
    // The restart speaks from this composition's list at the caller's index, then marks reading as
    // active again.
    if (restart) {
        texttospeechs!!.speak(list.get()!![index.value].content, TextToSpeech.QUEUE_FLUSH, null, "utteranceId")
        pause.value = true
    }


    val scrollState = rememberScrollState()
    // Hiding the sheet always closes the options popup. Speech is stopped, and pause cleared, only
    // if the engine is still speaking at that moment.
    if (!texttoSpeech.isVisible) {
        showOption.value = false
        if (texttospeechs != null) {
            if (texttospeechs!!.isSpeaking) {
                texttospeechs!!.stop()
                pause.value = false
            }
        }
    }
    val scope = rememberCoroutineScope()
    if (showOption.value) {
        // The popup is pushed down by 400 px on tablets and 88 px otherwise.
        Popup(
            alignment = Alignment.Center,
            offset = IntOffset(
                0,
                if (utils.isTabDevice(context)) 400 else 88
            )
        ) {
            // The dark preference wins and gives black; otherwise an unset theme falls back to a
            // fixed colour. A stored theme must be a string parseColor accepts, because it is
            // parsed when the card is built.
            val color1 = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
                "#000000"
            } else if (utils.sharedHelper.getString(mainActivity, utils.theme).isNullOrEmpty()) {
                "#3e54af"
            } else {
                utils.sharedHelper.getString(mainActivity, utils.theme)
            }
            Card(
                modifier = Modifier
                    .height(65.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(
                    topStart = 10.dp,
                    topEnd = 10.dp
                ),
                backgroundColor = Color(android.graphics.Color.parseColor(color1))
            ) {
                // The settings row receives the states it edits: pitch, speed, the voice, the
                // voice menu flag and the drag source read above.
                TexttospeechTexttospeechClosure2x1(click, pitch, interactionSource, speed, dropdownVoice, voicedata)

            }

        }
    }
    // The sheet has no underlying content; everything lives in sheetContent and appears only while
    // texttoSpeech is shown.
    ModalBottomSheetLayout(
        sheetState = texttoSpeech,
        sheetContent = {

            texttospeechs!!.voices
            DropdownMenu(
                expanded = dropdownVoice.value,
                onDismissRequest = TexttospeechTexttospeechClosure3x1(AtomicReference(dropdownVoice)),
                offset = DpOffset((-66).dp, (-10).dp)
            ) {
                TexttospeechTexttospeechClosure3x2(voicedata, dropdownVoice, pressed1)
            }
            Column(modifier = Modifier
                .wrapContentHeight()
                .background(Color(android.graphics.Color.parseColor("#FFFFFF"))),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(
                    Modifier.padding(9.dp)
                )

                Box(modifier = Modifier.fillMaxWidth())
                {

                }
                Column(
                    modifier = Modifier.background(Color.White),
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                            horizontalArrangement = Arrangement.SpaceEvenly,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The header shows the book name, the chapter shown 1-based and the
                            // verse position. Index 0 in a 25-verse chapter reads "verse 1/ 25".
                            Text(
                                text = bookviewmodel.getBookname(booknum.value)+"  ",
                                color = Color.Black,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily(Font(R.font.regular))
                            )
                            Text(
                                text = "${(chapernum.value + 1)}",
                                color = Color.Black,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily(Font(R.font.regular))
                            )
                            Row(horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top) {
                                Text(
                                    text = "verse ",
                                    color = Color.LightGray,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(Font(R.font.regular))

                                )
                                Text(
                                    text = "${(index.value + 1)}"+"/ " +"${list.get()!!.size}",
                                    color = Color.Black,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = FontFamily(Font(R.font.regular))
                                )
                            }
                        }
                        // The close icon is a rotated plus shape; its closure gets the popup flag,
                        // a coroutine scope and the sheet state.
                        Icon(
                            painter = painterResource(R.drawable.closecircle),
                            contentDescription = null,
                            modifier = Modifier
                                .buttonWord(stringResource(R.string.label_Close), Alignment.End)
                                .rotate(45f)
                                .padding(
                                    end = 5.dp
                                )
                                .align(Alignment.TopEnd)
                                .clickable(
                                    onClick = TexttospeechTexttospeechClosure3x3x2x1x2(showOption, scope, texttoSpeech)
                                ),
                            tint = Color.Black
                        )
                    }
                    Spacer(Modifier.padding(10.dp))
                    // A fixed 150 dp window over the verse; the LaunchedEffect at the end drives
                    // its scroll position.
                    Column(
                        modifier = Modifier.height(150.dp).verticalScroll(scrollState),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = text.value,
                            color = Color.Black,
                            fontSize = 18.sp,
                            textAlign = TextAlign.Justify,
                            modifier = Modifier
                                .padding(
                                    start = 15.dp,
                                    end = 9.dp,
                                    top = 30.dp
                                ),
                            fontFamily = FontFamily(Font(R.font.regular)),
                        )
                    }
                    Spacer(Modifier.padding(10.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth().background(Color.White),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Tinted white on the white row, so it takes up a slot without being
                        // visible.
                        Icon(imageVector = Icons.Default.Settings, contentDescription = null,tint = Color.White)
                        // Disabled and greyed at index 0, so the previous-verse closure only runs
                        // when there is an earlier verse.
                        Icon(
                            painter = painterResource(R.drawable.prev),
                            contentDescription = "",
                            modifier = Modifier.buttonWord(stringResource(R.string.previous)).let { it ->
                                it.clickable(
                                    enabled = index.value != 0,
                                    onClick = TexttospeechTexttospeechClosure3x3x2x3x1(pause, index, list, mainActivity, text)
                                )
                            },
                            tint = if (index.value == 0) Color.LightGray else Color.Black
                        )

                        Box(
                            modifier = Modifier
                                .size(60.dp)
                                .clip(RoundedCornerShape(50))
                                .background(Color(android.graphics.Color.parseColor("#e3e8ff")))
                        ) {
                            // The play icon shows only when neither the flag nor the engine
                            // reports speech; either one alone keeps the pause icon up. Both
                            // closures receive list, index and pause.
                            if (!pause.value && !texttospeechs!!.isSpeaking) {
                                Icon(
                                    painter = painterResource(R.drawable.play),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .buttonWord(stringResource(R.string.play))
                                        .padding(start = 10.dp, end = 10.dp)
                                        .size(30.dp)
                                        .clickable(
                                            onClick = TexttospeechTexttospeechClosure3x3x2x3x2x2(list, index, pause)
                                        )
                                )
                            } else {
                                Icon(
                                    painter = painterResource(R.drawable.pause),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .buttonWord(stringResource(R.string.pause))
                                        .padding(start = 10.dp, end = 10.dp)
                                        .size(30.dp)
                                        .clickable(
                                            onClick = TexttospeechTexttospeechClosure3x3x2x3x2x1(pause, list, index)
                                        )
                                )
                            }


                        }
                        // Disabled and greyed at the last index, checked against the size of this
                        // composition's list.
                        Icon(
                            painter = painterResource(R.drawable.next),
                            contentDescription = "",
                            modifier = Modifier.buttonWord(stringResource(R.string.label_next)).let { it ->
                                it.clickable(
                                    enabled = index.value != list.get()!!.size - 1,
                                    onClick = TexttospeechTexttospeechClosure3x3x2x3x3(pause, index, list, mainActivity, text)
                                )
                            },
                            tint = if (index.value == list.get()!!.size - 1) Color.LightGray else Color.Black
                        )
                        // The visible gear toggles the options popup through its closure and turns
                        // with the animated angle.
                        Icon(
                            imageVector = Icons.Default.Settings,
                            contentDescription = null,
                            modifier = Modifier
                                .rotate(angle)
                                .clickable(onClick = TexttospeechTexttospeechClosure3x3x2x3x4(AtomicReference(showOption))),
                            tint = if (showOption.value) Color.Black else Color.LightGray
                        )

                    }
                    Spacer(Modifier.padding(20.dp).background(Color.White))
                }

            }
        },
        content = {},
        sheetShape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp, 0.dp, 0.dp),
    )
    println("scrollablevalue ${scrollState.maxValue} ${scrollState.value} ")
    // Runs again each time the highlighted text changes. By then samplnumber holds the value
    // written in the same main-thread block, so the scroll follows the current word.
    LaunchedEffect(text.value) {
        scrollState.animateScrollTo(samplnumber)
    }
}

// Engine ready: language from the pref (else the device locale), rate, pitch, voice and the voice list
fun textToSpeechInit(
    textToSpeech: AtomicReference<TextToSpeech?>,
    activity: MainActivity,
    voices: AtomicReference<MutableList<Voice>?>,
    selectedVoice: AtomicReference<String?>,
    isSpeaking: MutableState<Boolean>,
    pitch: AtomicReference<String?>,
    range: MutableState<String>,
    voice: AtomicReference<MutableState<Voice>?>,
    click: MutableState<Int>,
    voiceDropdown: MutableState<Boolean>,
    language: AtomicReference<String?>,
    locale: AtomicReference<Locale?>,
    text: AtomicReference<String?>,
    status: Int
) {
    // Only a successful init configures the engine; any other status just logs and leaves the
    // engine's defaults in place.
    if (status == TextToSpeech.SUCCESS) {
        // A non-empty stored language tag wins, for example "en-US" through Locale.forLanguageTag;
        // otherwise the supplied locale is used.
        textToSpeech.get()!!.language =
            if (language.get().isNullOrEmpty()) locale.get() else Locale.forLanguageTag(language.get()!!)
        // The voice is read after the language is set, so it reflects the language just chosen.
        voice.get()!!.value = textToSpeech.get()!!.voice
        // The rate string must parse as a float; "1" is normal speed.
        textToSpeech.get()!!.setSpeechRate(range.value.toFloat())
        textToSpeech.get()!!.setPitch(pitch.get()!!.toFloat())
        // orEmpty turns a null voice set into an empty list, so the voice menu always gets a list.
        voices.set(textToSpeech.get()!!.voices.orEmpty().toMutableList())
        selectedVoice.set(textToSpeech.get()!!.voice?.name)
        // Clears the reading flag that was passed in.
        isSpeaking.value = false
    } else {

        Log.i("TextToSpeech", "Initialization Failed")

    }
}
