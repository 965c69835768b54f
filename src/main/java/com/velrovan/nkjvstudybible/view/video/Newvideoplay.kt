/*
 * Plays videos from one list, starting at a chosen position, with a title row, a favourite toggle,
 * sharing and the full list below. video_play builds that list from the shared videolistresponse,
 * while favvideo uses the saved videos and finds the start by matching the passed id or image.
 * Both hand the list to videoscreen, which keeps the current position in state. Tapping a row
 * changes the position, which recomposes the player for the new url. videoplayer keeps one
 * ExoPlayer per url and releases it when that url or the screen goes away. A bottom sheet opened
 * from the top bar's more icon offers report and close.
 */
package com.velrovan.nkjvstudybible.view.video

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ui.PlayerView
import com.velrovan.nkjvstudybible.Entity.roomEntity.VideoEntity
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.view.initShareIntent
import com.velrovan.nkjvstudybible.view.image.mediabackground
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.verseeditor.quotesTopBar
import com.velrovan.nkjvstudybible.viewmodel.Videoviewable
import kotlinx.coroutines.launch

@Composable
fun video_play(navController: NavHostController, mainActivity: MainActivity, index: String?, videoid: String?, categoryname: String?) {
    // Each item becomes VideoEntity(0, video_url, image, title), so videoid holds the url. The
    // list is built once per entry, and a null response gives an empty list, which shows the
    // no-data text.
    val videos = remember { videolistresponse?.data?.map { VideoEntity(0, it.video_url, it.image, it.title) } ?: emptyList() }
    // A null or non-numeric index starts at 0. A null category name becomes the text "null" as the
    // title.
    videoscreen(navController, mainActivity, categoryname.toString(), videos, index?.toIntOrNull() ?: 0)
}

@Composable
fun favvideo(navController: NavHostController, mainActivity: MainActivity, videoImage: String, id: String) {
    // The saved videos are read once per entry into composition.
    val videos = remember { ViewModelProvider(mainActivity).get(Videoviewable::class.java).AllvideoAfterDelete() }
    // Takes the first saved entry whose id text, videoid or image matches. For id "7", that is an
    // entry with id 7 or videoid "7", or one whose image equals videoImage.
    val index = videos.indexOfFirst { it.id.toString() == id || it.videoid == id || it.videoimage == videoImage }
    // No match gives -1, which falls back to the first video.
    videoscreen(navController, mainActivity, mainActivity.resources.getString(R.string.label_Videos), videos, if (index < 0) 0 else index)
}

// Player for videos[start] (VideoEntity.videoid holds the video's url) with favourite, share, report and the other videos below
@Composable
fun videoscreen(navController: NavHostController, mainActivity: MainActivity, title: String, videos: List<VideoEntity>, start: Int) {
    // The state is not keyed on start, so a later different start is ignored. When videos is
    // non-empty, start must lie within its range, because it is used directly as an index.
    val current = remember { mutableStateOf(start) }
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()
    val videoviewable = ViewModelProvider(mainActivity).get(Videoviewable::class.java)
    // This counter is bumped after each favourite toggle. It keys the remember below, so
    // checkvideo runs again.
    val refresh = remember { mutableStateOf(0) }

    // Enabled only while the sheet is visible, so back closes the sheet first and otherwise falls
    // through to normal navigation.
    BackHandler(sheetState.isVisible) { coroutineScope.launch { sheetState.hide() } }
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize().background(mediabackground(mainActivity))) {
            quotesTopBar(mainActivity, title, onMore = { coroutineScope.launch { sheetState.show() } }) { navController.popBackStack() }
            if (videos.isEmpty()) {
                Text(
                    text = mainActivity.resources.getString(R.string.label_No_data_found),
                    modifier = Modifier.padding(20.dp),
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            } else {
                val video = videos[current.value]
                // Cached per url and refresh value, so a favourite change made elsewhere is seen
                // only when one of those keys changes.
                val isfav = remember(video.videoid, refresh.value) { videoviewable.checkvideo(video.videoid) }
                // Switching the current position passes a new url, which builds a new player and
                // releases the old one.
                videoplayer(video.videoid)
                Row(modifier = Modifier.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = video.title,
                        modifier = Modifier.weight(1f),
                        fontWeight = FontWeight.Bold,
                        fontSize = utils.fontsizefortoppar.sp,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                    Icon(if (isfav) Icons.Default.Favorite else Icons.Default.FavoriteBorder, "", Modifier
                        .size(utils.iconfortopbar.dp)
                        .clickable {
                            // Deletes by url when already saved, or else saves a new entity with
                            // id 0 and the current fields.
                            if (isfav) videoviewable.deletevideo(video.videoid) else videoviewable.Insertvideo(VideoEntity(0, video.videoid, video.videoimage, video.title))
                            refresh.value++
                        }, tint = Color(utils.like.toColorInt()))
                    // Shares the title and the url on two lines.
                    Icon(Icons.Default.Share, "", Modifier
                        .padding(start = 10.dp)
                        .size(utils.iconfortopbar.dp)
                        .clickable { initShareIntent(mainActivity, video.title + "\n" + video.videoid) })
                }
                LazyColumn {
                    items(videos.size) { i ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(5.dp)
                                .clickable { current.value = i },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Thumbnails use half of the shared related-video width and height.
                            AsyncImage(
                                model = videos[i].videoimage,
                                contentDescription = "",
                                modifier = Modifier
                                    .width((utils.widthforreleatedvideoimage / 2).dp)
                                    .height((utils.heightforrelatedvideoimage / 2).dp),
                                contentScale = ContentScale.Crop
                            )
                            Text(
                                text = videos[i].title,
                                modifier = Modifier.padding(start = 10.dp),
                                fontSize = utils.fontsizeformylibrary.sp,
                                fontWeight = if (i == current.value) FontWeight.Bold else FontWeight.Normal,
                                fontFamily = FontFamily(Font(R.font.regular))
                            )
                        }
                    }
                }
            }
        }
        // As the Box's last child, the sheet layout draws above the column. Its content and button
        // labels come from shared composable lambdas.
        ModalBottomSheetLayout(
            sheetState = sheetState,
            sheetContent = {
                TextButton(onClick = { initShareIntent(mainActivity, "Report") }, content = `ComposableSingletons$NewvideoplayKt`.lambda_2)
                TextButton(onClick = { coroutineScope.launch { sheetState.hide() } }, content = `ComposableSingletons$NewvideoplayKt`.lambda_3)
            },
            content = `ComposableSingletons$NewvideoplayKt`.lambda_1
        )
    }
}

@Composable
fun videoplayer(url: String) {
    val context = LocalContext.current
    // Keyed on url, so the same player survives recomposition, and a new url builds a new one.
    val exoPlayer = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            // Preparing with playWhenReady set starts playback as soon as enough is buffered.
            prepare()
            playWhenReady = true
        }
    }
    // Keyed on the player, so the old player is released when the url changes or the screen
    // leaves. Without this, the players stay allocated.
    DisposableEffect(exoPlayer) {
        onDispose { exoPlayer.release() }
    }
    // The factory makes the PlayerView once, and update attaches whichever player is current after
    // each recomposition.
    AndroidView(
        factory = { PlayerView(it) },
        update = { it.player = exoPlayer },
        modifier = Modifier
            .fillMaxWidth()
            .height(utils.videoplayerheight.dp)
    )
}
