/*
 * Lists wallpaper categories as a two-column grid of white rounded cards under a top bar with back
 * and favourites actions. The activity-scoped wallpaperCategoty_viewmodel is asked for the
 * categories when the screen enters composition. Its wallcheck flag and wall_post list then drive
 * quotesLoading and the grid. Tapping a card navigates to the wallpapers route with the category's
 * id and its URI-encoded name, and the favourites action opens the library route.
 */
package com.velrovan.nkjvstudybible.view.wallpaper

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.view.image.mediabackground
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.verseeditor.quotesLoading
import com.velrovan.nkjvstudybible.view.verseeditor.quotesTopBar
import com.velrovan.nkjvstudybible.viewModel.wallpaper.wallpaperCategoty_viewmodel

@Composable
fun wallpapercategory(navController: NavHostController, mainActivity: MainActivity) {
    val wallpaperCategory = ViewModelProvider(mainActivity)[wallpaperCategoty_viewmodel::class.java]
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs this request once each time the screen enters composition, not
        // on recompositions; the arguments are fixed values.
        wallpaperCategory.WallpaperCategories("41", "Andorid", "com.velrovan.nkjvstudybible", "1.0.4")
    }
    Column(modifier = Modifier.fillMaxSize().background(mediabackground(mainActivity))) {
        // Sets the shared utils field before navigating, so it already holds 5 when the library
        // route is composed.
        quotesTopBar(mainActivity, mainActivity.resources.getString(R.string.label_wallpapers), onFavourites = {
            utils.myLibraryFav_Screen = 5
            navController.navigate(Screen.mylib.route)
        }) { navController.popBackStack() }
        // The grid is drawn inside quotesLoading, which gets the view model's loading flag and
        // whether the category list is empty.
        quotesLoading(wallpaperCategory.wallcheck, wallpaperCategory.wall_post.isEmpty(), background = Color.Transparent) {
            LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier.fillMaxSize()) {
                // One card per category, each a fixed 60 dp high.
                items(wallpaperCategory.wall_post.size) { index ->
                    Card(
                        modifier = Modifier
                            .padding(10.dp)
                            .fillMaxWidth()
                            .height(60.dp)
                            .clickable {
                                // Category id and encoded name are joined with " /"; encoding
                                // turns a name such as "Sun & Sky" into "Sun%20%26%20Sky", so
                                // spaces, ampersands or slashes cannot break the route.
                                navController.navigate(
                                    Screen.wallpapers.route + " /" + wallpaperCategory.wall_post[index].category_id + " /" + Uri.encode(wallpaperCategory.wall_post[index].category_name)
                                )
                            },
                        shape = RoundedCornerShape(10.dp),
                        elevation = 2.dp
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.White),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Name is centred in black bold at the shared top-bar font size.
                            Text(
                                text = wallpaperCategory.wall_post[index].category_name,
                                color = Color.Black,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily(Font(R.font.regular)),
                                textAlign = TextAlign.Center,
                                fontSize = utils.fontsizefortoppar.sp
                            )
                        }
                    }
                }
            }
        }
    }
}
