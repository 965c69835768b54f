package com.velrovan.nkjvstudybible.view.Image

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.Entity.ApiEntity.imagesEntity.imagesEnitity
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.view.gridcellimage
import com.velrovan.nkjvstudybible.view.image.topbarcolor
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.viewmodel.newviewmodel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

var imshow = false
var imageshown: imagesEnitity? = null

@Composable
fun images(mainActivity: MainActivity, navController: NavHostController, imagecategoryid: String, imagecategoryname: String) {
    val isloading = remember { mutableStateOf(imshow) }
    val background = topbarcolor(mainActivity)

    SideEffect { // fetch after the composition that made the loading state is applied, so its answer is not lost
    if (!imshow) {
        imshow = true
        imageshown = null
        val viewModel = ViewModelProvider(mainActivity).get(newviewmodel::class.java)
        viewModel.Imageshow(imagecategoryid, "Andorid", "com.velrovan.nkjvstudybible", "1.0.4", "hsjd", "adjhf")
            .enqueue(object : Callback<imagesEnitity> {
                override fun onResponse(call: Call<imagesEnitity>, response: Response<imagesEnitity>) {
                    if (response.isSuccessful) {
                        imageshown = response.body()
                    }
                    isloading.value = true
                }

                override fun onFailure(call: Call<imagesEnitity>, t: Throwable) {
                    println("OnResponse Failure " + t.message)
                    isloading.value = true
                }
            })
    }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color((if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) "#454545" else "#f6f6f6").toColorInt())),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBar(backgroundColor = Color(background)) {
            Box(modifier = Modifier.fillMaxSize()) {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowLeft,
                    contentDescription = "",
                    modifier = Modifier
                        .size(utils.iconfortopbar.dp)
                        .align(Alignment.CenterStart)
                        .clickable(
                            interactionSource = utils.interactionSource,
                            indication = null,
                            onClick = ImageshowImagesClosure2x1x1x1(navController)
                        ),
                    tint = Color.White
                )
                Text(
                    text = imagecategoryname,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = utils.fontsizefortoppar.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )
                Icon(
                    painter = painterResource(id = R.drawable.faved),
                    contentDescription = "",
                    modifier = Modifier
                        .size(utils.iconfortopbar.dp)
                        .padding(end = 5.dp)
                        .align(Alignment.CenterEnd)
                        .clickable(
                            interactionSource = utils.interactionSource,
                            indication = null,
                            onClick = ImageshowImagesClosure2x1x1x2(navController)
                        ),
                    tint = Color(utils.like.toColorInt())
                )
            }
        }
        if (!isloading.value) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator()
            }
        } else if (imageshown == null || imageshown!!.data.img_list.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = mainActivity.resources.getString(R.string.label_No_data_found),
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            }
        } else {
            LazyVerticalGrid(columns = GridCells.Fixed(gridcellimage)) {
                items(imageshown!!.data.img_list.size) {
                    ImageshowImagesClosure2x4x1(navController, imagecategoryname, imagecategoryid)(this, it)
                }
            }
        }
    }
}
