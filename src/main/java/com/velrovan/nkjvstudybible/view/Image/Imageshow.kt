/*
 * Shows one image category as a grid under a top bar, fetching its list once through the
 * activity's view model. The file-level imshow and imageshown hold the fetch state outside
 * composition, and quotesLoading picks loading, the no-data label or the grid from loaded and
 * imageshown.
 */
package com.velrovan.nkjvstudybible.view.Image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.Entity.ApiEntity.imagesEntity.imagesEnitity
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.view.gridcellimage
import com.velrovan.nkjvstudybible.view.image.fetchbody
import com.velrovan.nkjvstudybible.view.image.mediabackground
import com.velrovan.nkjvstudybible.view.verseeditor.quotesLoading
import com.velrovan.nkjvstudybible.view.verseeditor.quotesTopBar
import com.velrovan.nkjvstudybible.viewmodel.newviewmodel

/**
 * File-level, so it outlives the screen, and nothing here sets it back to false; once set, later
 * calls skip the fetch, even for another category id.
 */
var imshow = false
/**
 * Plain variable, not Compose state, so writing it alone does not recompose.
 */
var imageshown: imagesEnitity? = null

@Composable
fun images(mainActivity: MainActivity, navController: NavHostController, imagecategoryid: String, imagecategoryname: String) {
    // Seeded from imshow, so it is false on a first visit and true on any later one.
    val loaded = remember { mutableStateOf(imshow) }

    SideEffect { // fetch after the composition that made the loading state is applied, so its answer is not lost
    // SideEffect runs after every composition, and setting imshow first keeps recompositions from
    // firing the request again.
    if (!imshow) {
        imshow = true
        imageshown = null
        val viewModel = ViewModelProvider(mainActivity).get(newviewmodel::class.java)
        fetchbody(viewModel.Imageshow(imagecategoryid, "Andorid", "com.velrovan.nkjvstudybible", "1.0.4", "hsjd", "adjhf"), loaded) {
            imageshown = it
        }
    }
    }

    Column(modifier = Modifier.fillMaxSize().background(mediabackground(mainActivity))) {
        quotesTopBar(
            mainActivity, imagecategoryname,
            onFavourites = ImageshowImagesClosure2x1x1x2(navController),
            onBack = ImageshowImagesClosure2x1x1x1(navController)
        )
        quotesLoading(
            loaded.value, imageshown == null || imageshown!!.data.img_list.isEmpty(), R.string.label_No_data_found, Color.Transparent
        ) {
            LazyVerticalGrid(columns = GridCells.Fixed(gridcellimage)) {
                items(imageshown!!.data.img_list.size) {
                    ImageshowImagesClosure2x4x1(navController, imagecategoryname, imagecategoryid)(this, it)
                }
            }
        }
    }
}
