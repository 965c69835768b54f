package com.velrovan.nkjvstudybible.view.video

import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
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
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.modell.videocategory.videocategor
import com.velrovan.nkjvstudybible.view.image.topbarcolor
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.viewmodel.newviewmodel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

var videoresponse: videocategor? = null

@Composable
fun videocategory(navController: NavHostController, mainActivity: MainActivity) {
    val isloading = remember { mutableStateOf(utils.res) }
    SideEffect { // fetch after the composition that made the loading state is applied, so its answer is not lost
    if (!utils.res) {
        utils.res = true
        ViewModelProvider(mainActivity).get(newviewmodel::class.java).Videocategory("74", "0")
            .enqueue(object : Callback<videocategor> {
                override fun onResponse(call: Call<videocategor>, response: Response<videocategor>) {
                    if (response.isSuccessful) {
                        videoresponse = response.body()
                    }
                    isloading.value = true
                }

                override fun onFailure(call: Call<videocategor>, t: Throwable) {
                    println("OnResponse Failure " + t.message)
                    isloading.value = true
                }
            })
    }
    }
    BackHandler(onBack = VideocategoryBackClick(navController))
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color((if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) "#454545" else "#f6f6f6").toColorInt())),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TopAppBar(backgroundColor = Color(topbarcolor(mainActivity))) {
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
                            onClick = VideocategoryBackClick(navController)
                        ),
                    tint = Color.White
                )
                Text(
                    text = mainActivity.resources.getString(R.string.label_Videos),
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
                            onClick = VideocategoryMyLibraryClick(navController)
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
        } else if (videoresponse == null || videoresponse!!.data.isEmpty()) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = mainActivity.resources.getString(R.string.label_something_went_wrong),
                    fontFamily = FontFamily(Font(R.font.regular))
                )
            }
        } else {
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
