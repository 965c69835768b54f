/*
 * Shows a two-column grid of wallpaper images, loaded through an activity-scoped view model, below
 * a top bar whose back action uses the nav controller. The fetch starts once when the screen
 * enters composition. Until wallcheck is true a spinner shows, and if wall_post is still empty
 * after that an error message shows. Each cell is built by a closure that carries the navigation
 * arguments.
 */
package com.velrovan.nkjvstudybible.view.verseeditor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.viewModel.wallpaper.wallpaperCategoty_viewmodel
import java.util.concurrent.atomic.AtomicReference

@Composable
fun quotesImagecategory(
    mainActivity: MainActivity,
    navController: NavHostController,
    index: String?,
    booknum: String?,
    chapternum: String?,
    bibleviewmodels: String?
) {
    // The activity-scoped provider returns the same view model on every recomposition, so the list
    // it loaded outlives this screen. The reference wrapper is rebuilt each time but always holds
    // that instance.
    val imageCategory = AtomicReference<wallpaperCategoty_viewmodel?>(ViewModelProvider(mainActivity)[wallpaperCategoty_viewmodel::class.java])
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once per entry into composition, and coming back to the
        // screen fetches again.
        imageCategory.get()!!.WallpaperCategories("41", "Andorid", "com.velrovan.nkjvstudybible", "1.0.4")
    }
    // The dark-mode preference picks a black background or the light grey one.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color.Black else Color(android.graphics.Color.parseColor("#f6f6f6"))),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        quotesTopBar(mainActivity, stringResource(R.string.label_image_quotes), Modifier.height(70.dp), onBack = ImageselectionpageQuotesImagecategoryClosure1x1x1x1(navController))
        // The background is transparent so that the column's colour shows behind the spinner or
        // message.
        quotesLoading(imageCategory.get()!!.wallcheck, imageCategory.get()!!.wall_post.isEmpty(), background = Color.Transparent) {
            LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier.padding(5.dp)) {
                // The cell count follows wall_post.size and the cell index is passed as it. The
                // four arguments are force-unwrapped here, so a null one throws only when a cell
                // is composed.
                items(imageCategory.get()!!.wall_post.size, itemContent = {
                    ImageselectionpageQuotesImagecategoryClosure1x4x1(navController, imageCategory, index!!, booknum!!, chapternum!!, bibleviewmodels!!)(this, it)
                })
            }
        }
    }
}
