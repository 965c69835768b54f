/*
 * Plays the shown chapter's audio with ExoPlayer in a popup card at the bottom of the screen.
 * While the visibility flag is on, a player and its PlayerView are built once per appearance and
 * stored in utils fields. An effect keyed on book and chapter builds the file link from stored
 * preferences, loads it and starts playback. Tapping the corner box turns the flag off, which
 * drops the popup from composition.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView
import com.velrovan.nkjvstudybible.MainActivity

// Audio Bible player over the reading screen: plays the shown chapter's file (base url, book/chapter, file type) while audiovisibale is on
@Composable
fun Audiobible(
    mainActivity: MainActivity,
    audiovisibale: MutableState<Boolean>,
    booknum: MutableState<Int>,
    chapernum: MutableState<Int>
) {
    // When the flag is off, nothing below is composed. The remembered block is forgotten, so the
    // next time the flag turns on, a new player and view are built.
    if (audiovisibale.value) {
        // The remembered block runs during composition, before any effect body, so the player is
        // already in utils.exoPlayer when the effect below force-unwraps it.
        remember {
            utils.exoPlayer = ExoPlayer.Builder(mainActivity).build()
            utils.playerView = PlayerView(mainActivity).apply {
                player = utils.exoPlayer
                // A timeout of 0 with hide-on-touch off keeps the playback controls always
                // visible.
                controllerShowTimeoutMs = 0
                controllerHideOnTouch = false
            }
        }
        // Restarts whenever the book or chapter changes, so moving to another chapter loads and
        // plays its file.
        LaunchedEffect(booknum.value, chapernum.value) {
            // Book and chapter are held 0-based but the link is 1-based. For example, book 0 and
            // chapter 2 give the stored base link + "1/3" + the stored file type suffix.
            utils.exoPlayer!!.setMediaItem(
                MediaItem.fromUri(
                    utils.sharedHelper.getString(mainActivity, utils.audio_bible_baseurl) +
                        (booknum.value + 1) + "/" + (chapernum.value + 1) +
                        utils.sharedHelper.getString(mainActivity, utils.audio_bible_basepath_type)
                )
            )
            utils.exoPlayer!!.prepare()
            // prepare starts loading the media, and playWhenReady makes playback begin as soon as
            // enough is buffered.
            utils.exoPlayer!!.playWhenReady = true
        }
        // A Popup is its own window, so the card floats above the reading screen, anchored at the
        // bottom centre.
        Popup(alignment = Alignment.BottomCenter) {
            Card(
                modifier = Modifier.fillMaxWidth().height(130.dp).padding(10.dp),
                shape = RoundedCornerShape(10.dp),
                backgroundColor = Color.White
            ) {
                Box {
                    ComposableSingletonsAudiobible.lambda_1()
                    // The close box sits at the card's top-right corner; tapping it turns the
                    // visibility flag off.
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(5.dp)
                            .clickable { audiovisibale.value = false }
                    ) {
                        ComposableSingletonsAudiobible.lambda_2()
                    }
                }
            }
        }
    }
}
