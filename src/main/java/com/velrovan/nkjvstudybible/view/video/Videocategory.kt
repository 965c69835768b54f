/*
 * Shows the video categories as a two-column grid. The response is kept in a top-level variable
 * and fetched only while the shared utils.res flag is false. The loading state starts from that
 * flag, so a later visit with utils.res still true shows the stored response without a spinner.
 * The grid is gated on the loading state and on whether the response has data. Each card opens its
 * category through a handler given the grid position. The top-bar heart leads to My Library, and
 * the system back and the top-bar back use the same handler.
 */
package com.velrovan.nkjvstudybible.view.video

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.modell.videocategory.videocategor
import com.velrovan.nkjvstudybible.view.image.fetchbody
import com.velrovan.nkjvstudybible.view.image.mediabackground
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.verseeditor.quotesLoading
import com.velrovan.nkjvstudybible.view.verseeditor.quotesTopBar
import com.velrovan.nkjvstudybible.viewmodel.newviewmodel

/**
 * Lives outside the screen, so it survives navigation. It stays null until the fetch callback
 * stores the body.
 */
var videoresponse: videocategor? = null

@Composable
fun videocategory(navController: NavHostController, mainActivity: MainActivity) {
    // Starts true on any visit after a fetch has begun, so no spinner shows then.
    val loaded = remember { mutableStateOf(utils.res) }
    SideEffect { // fetch after the composition that made the loading state is applied, so its answer is not lost
    if (!utils.res) {
        // Set before the call starts, so recompositions during the call do not start a second
        // fetch.
        utils.res = true
        // fetchbody is given the loaded state and a callback that stores the body in
        // videoresponse.
        fetchbody(ViewModelProvider(mainActivity).get(newviewmodel::class.java).Videocategory("74", "0"), loaded) {
            videoresponse = it
        }
    }
    }
    BackHandler(onBack = VideocategoryBackClick(navController))
    Column(modifier = Modifier.fillMaxSize().background(mediabackground(mainActivity))) {
        quotesTopBar(
            mainActivity, mainActivity.resources.getString(R.string.label_Videos),
            onFavourites = VideocategoryMyLibraryClick(navController),
            onBack = VideocategoryBackClick(navController)
        )
        // The grid composes only when videoresponse is non-null with data. That is what makes the
        // force-unwrap below hold.
        quotesLoading(loaded.value, videoresponse == null || videoresponse!!.data.isEmpty(), background = Color.Transparent) {
            LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier.fillMaxSize()) {
                items(videoresponse!!.data.size) { i ->
                    Card(
                        modifier = Modifier
                            .padding(10.dp)
                            .height(utils.videocategorycardheight.dp)
                            .clickable(onClick = VideocategoryOpenShowClick(navController, i)),
                        shape = RoundedCornerShape(10.dp),
                        content = { VideocategoryItemContent(i)() }
                    )
                }
            }
        }
    }
}
