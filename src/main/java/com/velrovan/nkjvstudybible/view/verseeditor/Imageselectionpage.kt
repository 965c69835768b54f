package com.velrovan.nkjvstudybible.view.verseeditor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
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
    val imageCategory = AtomicReference<wallpaperCategoty_viewmodel?>(ViewModelProvider(mainActivity)[wallpaperCategoty_viewmodel::class.java])
    LaunchedEffect(Unit) {
        imageCategory.get()!!.WallpaperCategories("41", "Andorid", "com.velrovan.nkjvstudybible", "1.0.4")
    }
    val statuebarColor = if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) {
        android.graphics.Color.parseColor("#000000")
    } else if (utils.sharedHelper.getString(mainActivity, utils.theme).isNullOrEmpty()) {
        android.graphics.Color.parseColor("#3e54af")
    } else {
        android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme))
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color.Black else Color(android.graphics.Color.parseColor("#f6f6f6"))),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopAppBar(
            title = {
                Box(modifier = Modifier.fillMaxSize()) {
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowLeft,
                        contentDescription = "",
                        modifier = Modifier
                            .size(utils.iconfortopbar.dp)
                            .align(Alignment.CenterStart)
                            .clickable(onClick = ImageselectionpageQuotesImagecategoryClosure1x1x1x1(navController)),
                        tint = Color.White
                    )
                    Text(
                        text = stringResource(R.string.label_image_quotes),
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.White,
                        fontSize = utils.fontsizefortoppar.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                }
            },
            modifier = Modifier.height(70.dp),
            backgroundColor = Color(statuebarColor)
        )
        if (!imageCategory.get()!!.wallcheck) {
            Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                CircularProgressIndicator()
            }
        } else if (imageCategory.get()!!.wall_post.isEmpty()) {
            Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                Text(text = stringResource(R.string.label_something_went_wrong), fontFamily = FontFamily(Font(R.font.regular)))
            }
        } else {
            LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier.padding(5.dp)) {
                items(imageCategory.get()!!.wall_post.size, itemContent = {
                    ImageselectionpageQuotesImagecategoryClosure1x4x1(navController, imageCategory, index!!, booknum!!, chapternum!!, bibleviewmodels!!)(this, it)
                })
            }
        }
    }
}
