/*
 * Shows the wallpapers of one image category in a grid, using an images_viewmodel shared with the
 * activity. wallpapers checks connectivity once. It asks the view model to load the category's
 * images, then picks one of four bodies below a themed top bar: a no-internet panel with a retry
 * button, a spinner while the view model's vars flag is false, a grid of wallpapersItem cells, or
 * a no-data message. Each cell reads its image URL by index from the view model's images list.
 * Tapping a cell opens the download route with that index and the category name.
 */
package com.velrovan.nkjvstudybible.view.wallpaper

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.ui.theme.fer
import com.velrovan.nkjvstudybible.view.buttonWord
import com.velrovan.nkjvstudybible.view.checkForInternet
import com.velrovan.nkjvstudybible.view.gridcellimage
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.viewModel.Apiviewmodel_viewmodel.images_viewmodel

/**
 * Screen for one category: imagecategory_id drives the load and imagecategory_name is only shown
 * as the title and forwarded to the cells.
 */
@Composable
fun wallpapers(
    mainActivity: MainActivity,
    navController: NavHostController,
    imagecategory_id: String,
    imagecategory_name: String
) {
    // Scoping the provider to mainActivity gives every caller that asks for images_viewmodel this
    // way the same instance, so the list read here outlives this composable.
    val images_viewmodelgetter: images_viewmodel =
        ViewModelProvider(mainActivity)[images_viewmodel::class.java]

    // remember keeps the flag across recompositions, so connectivity is checked only on first
    // composition and again only when the retry button is pressed; later network changes are not
    // observed.
    val isOnline = remember {
        mutableStateOf(checkForInternet(mainActivity))
    }

    // Keyed on the category id and the online flag: it runs on first composition even when
    // offline, and runs again when the category changes or when retry flips the flag (for example
    // false to true), which reloads the list.
    LaunchedEffect(imagecategory_id, isOnline.value) {
        images_viewmodelgetter.images(
            imagecategory_id, "Andorid", "com.velrovan.nkjvstudybible", "1.0.4", "hsjd", "adjhf"
        )
    }

    // Page background is one of two fixed colors chosen by the dark-mode preference, read from
    // shared preferences on each recomposition.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Color(
                    android.graphics.Color.parseColor(
                        if (utils.sharedHelper.getBoolean(mainActivity, utils.dark))
                            "#454545"
                        else
                            "#f6f6f6"

                    )
                )

            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // In dark mode the bar is black; otherwise it uses the stored theme color string, falling
        // back to the default when the stored value is empty, so the stored value must be a string
        // parseColor accepts.
        TopAppBar(
            backgroundColor = Color(
                android.graphics.Color.parseColor(
                    if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) "#000000"
                    else utils.sharedHelper.getString(mainActivity, utils.theme).ifEmpty { "#3e54af" }
                )
            ),
            content = {
                Box(
                    Modifier.fillMaxSize()
                        .background(
                            Color(
                                android.graphics.Color.parseColor(
                                    if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) "#000000"
                                    else utils.sharedHelper.getString(mainActivity, utils.theme).ifEmpty { "#3e54af" }
                                )
                            )
                        )
                ) {

                    // Back arrow pinned to the start edge; indication = null removes the ripple,
                    // and the click simply pops the current destination.
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowLeft,
                        "",
                        modifier = Modifier
                            .size(utils.iconfortopbar.dp)
                            .align(Alignment.CenterStart)
                            .clickable(
                                interactionSource = utils.interactionSource,
                                indication = null
                            ) {
                                navController.popBackStack()
                            },
                        tint = Color.White
                    )
                    // Category name centered in the bar, independent of the icons on either side.
                    Text(
                        text = imagecategory_name,
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        fontSize = utils.fontsizefortoppar.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular))


                    )

                    // Library shortcut on the end edge, tinted with the utils.like color string.
                    Icon(
                        painterResource(id = R.drawable.faved),
                        "",
                        modifier = Modifier
                            .size(utils.iconfortopbar.dp)
                            .buttonWord(stringResource(R.string.mylibrary), Alignment.End)
                            .padding(end = 5.dp)
                            .align(Alignment.CenterEnd)
                            .clickable(
                                interactionSource = utils.interactionSource,
                                indication = null
                            ) {
                                // The marker value is written before navigate is called, so it is
                                // already set when the library destination reads it.
                                utils.myLibraryFav_Screen = 5
                                navController.navigate(Screen.mylib.route)
                            },
                        tint = Color(android.graphics.Color.parseColor(utils.like))
                    )


                }
            }
        )


        // Offline branch: replaces the whole content area until a retry finds a connection.
        if (!isOnline.value) {

            Column(
                modifier = Modifier


                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            )

            {
                // A Box of fixed 150dp height stacks its children, so the image, message and
                // button are placed by alignment (top, center, bottom) rather than by order.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(150.dp)
                ) {
                    Image(painterResource(id = R.drawable.nowifi), "",
                        Modifier
                            .size(40.dp)
                            .align(Alignment.TopCenter)
                    )
                    Spacer(modifier = Modifier.padding(10.dp))

                    Text(
                        text = mainActivity.resources
                            .getString(R.string.no_internet_desc),
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center)
                            .padding(start = 6.dp, end = 6.dp),
                        fontFamily = FontFamily(Font(R.font.regular)),
                        textAlign = TextAlign.Center
                    )

                    // Retry re-runs the connectivity check; if it now returns true, the state
                    // change both recomposes into the online branch and relaunches the load effect
                    // above.
                    OutlinedButton(
                        onClick = {
                            isOnline.value = checkForInternet(mainActivity)
                        },
                        modifier = Modifier.align(Alignment.BottomCenter),
                        shape = RoundedCornerShape(20.dp),
                        border = BorderStroke(2.dp, fer)
                    ) {
                        Row(
                            Modifier,
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Icon(
                                painterResource(id = R.drawable.refresh), "",
                                Modifier.padding(end = 4.dp),
                                tint = fer
                            )
                            Text(
                                text = mainActivity.resources
                                    .getString(
                                        R.string.feedbace_Retry
                                    ),
                                color = fer,
                                fontFamily = FontFamily(Font(R.font.regular))
                            )
                        }
                    }

                }

            }

        } else {
            // While vars is false the load is treated as not finished and only a centered spinner
            // is shown.
            if (!images_viewmodelgetter.vars) {

                Column(
                    modifier = Modifier

                        .fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center
                ) {


                    CircularProgressIndicator()

                }
            } else {

                // A non-empty list shows the grid; an empty list after loading falls through to
                // the no-data message.
                if (images_viewmodelgetter.images.size > 0)
                    // Column count is fixed by gridcellimage rather than adapting to screen width.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(gridcellimage),
                    ) {

                        // Items are generated by count, so each cell receives only its index and
                        // looks up its own entry in the view model's list.
                        items(
                            images_viewmodelgetter.images.size
                        )
                        { it ->
                            wallpapersItem(
                                navController,
                                imagecategory_name,
                                images_viewmodelgetter,
                                it
                            )
                        }
                    }

                else {
                    Column(
                        modifier = Modifier

                            .fillMaxSize(),

                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(
                            mainActivity.resources.getString(R.string.label_No_data_found),
                            fontFamily = FontFamily(Font(R.font.regular))
                        )

                    }

                }
            }
        }
    }
}

/**
 * One grid cell: shows the image at index in the view model's list and opens the download screen
 * for it.
 */
@Composable
fun wallpapersItem(
    navController: NavHostController,
    imagecategory_name: String,
    images_viewmodelgetter: images_viewmodel,
    index: Int
) {
    // Height comes from utils.heightforimage, and the 5dp padding provides the gap between
    // neighbouring cells.
    Card(
        Modifier
            .height(utils.heightforimage.dp)
            .padding(5.dp)
            .clickable {
                // Route is the base route, " /", the index, " /" and the encoded name; index 3
                // with name "Sky & Sea" gives route + " /3 /Sky%20%26%20Sea". Encoding keeps
                // spaces, ampersands or slashes in the name from breaking the path.
                navController.navigate(Screen.wallpapersdownload.route + " /" + index + " /" + Uri.encode(imagecategory_name))
            },
        backgroundColor = Color(android.graphics.Color.parseColor("#F0F0F0"))
    ) {
        // Coil loads the URL asynchronously, and FillBounds stretches the picture to the card's
        // bounds without keeping its aspect ratio.
        SubcomposeAsyncImage(
            model = images_viewmodelgetter.images[index].image_url,
            contentDescription = "",
            contentScale = ContentScale.FillBounds
        ) {
            // Only the content slot is supplied, so no separate loading or error layout is drawn;
            // the card's light background shows until the image arrives.
            SubcomposeAsyncImageContent()
        }
    }
}
