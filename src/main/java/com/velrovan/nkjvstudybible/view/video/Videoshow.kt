/*
 * Shows the videos of one category as a two-column grid of cards under a top bar with a back
 * action. The list is fetched through the activity-scoped newviewmodel. The fetch flag and the
 * stored response are top-level variables, so they outlive the composable and are shared by every
 * call of video_show. A SideEffect starts the fetch only while the flag is false, and fetchbody
 * receives the loaded state plus a callback that stores the response. quotesLoading is given
 * loaded and whether the response is missing or empty. Tapping a card navigates to the player
 * route with the card's position, video id and category name.
 */
package com.velrovan.nkjvstudybible.view.video

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.modell.video.videolist
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.view.image.fetchbody
import com.velrovan.nkjvstudybible.view.image.mediabackground
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.verseeditor.quotesLoading
import com.velrovan.nkjvstudybible.view.verseeditor.quotesTopBar
import com.velrovan.nkjvstudybible.viewmodel.newviewmodel

/**
 * Process-wide flag shared by every video_show call; nothing in this file sets it back to false,
 * so once set the SideEffect skips the fetch on later compositions and later visits.
 */
var videosfetched = false
/**
 * Response stored by the fetch callback; it is null before any answer arrives and again right
 * after a new fetch starts.
 */
var videolistresponse: videolist? = null

@Composable
fun video_show(navController: NavHostController, mainActivity: MainActivity, categoryid: String?, categoryname: String?) {
    // Starts from the shared flag, so after an earlier fetch the first composition already reports
    // loaded.
    val loaded = remember { mutableStateOf(videosfetched) }
    SideEffect { // fetch after the composition that made the loading state is applied, so its answer is not lost
    if (!videosfetched) {
        // Set before calling fetchbody because SideEffect runs after every successful composition,
        // and a second run must not start another request.
        videosfetched = true
        // Cleared so a list from an earlier fetch is not shown while this request is pending.
        videolistresponse = null
        fetchbody(ViewModelProvider(mainActivity).get(newviewmodel::class.java).videoview(categoryid.toString(), "0"), loaded) {
            videolistresponse = it
        }
    }
    }
    Column(modifier = Modifier.fillMaxSize().background(mediabackground(mainActivity))) {
        quotesTopBar(mainActivity, categoryname.toString()) { navController.popBackStack() }
        quotesLoading(
            loaded.value, videolistresponse == null || videolistresponse!!.data.isEmpty(), R.string.label_No_data_found, Color.Transparent
        ) {
            // The !! requires this block to run only while videolistresponse is non-null, which is
            // what the empty condition passed above describes.
            val data = videolistresponse!!.data
            LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier.fillMaxSize()) {
                items(data.size) { i ->
                    Card(
                        modifier = Modifier
                            .padding(5.dp)
                            .clickable {
                                // Route segments are joined with " /"; the name is URI-encoded, so
                                // "Daily Word" travels as "Daily%20Word" and a slash in a name
                                // cannot split the route.
                                navController.navigate(Screen.videoplay.route + " /" + i + " /" + data[i].video_id + " /" + Uri.encode(categoryname))
                            }
                    ) {
                        Column {
                            AsyncImage(
                                model = data[i].image,
                                contentDescription = "",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(utils.heightforrelatedvideoimage.dp),
                                contentScale = ContentScale.Crop
                            )
                            Text(
                                text = data[i].title,
                                modifier = Modifier.padding(5.dp),
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis,
                                fontSize = utils.fontsizeformyvideo.sp,
                                fontFamily = FontFamily(Font(R.font.regular)),
                                textAlign = TextAlign.Start
                            )
                        }
                    }
                }
            }
        }
    }
}
