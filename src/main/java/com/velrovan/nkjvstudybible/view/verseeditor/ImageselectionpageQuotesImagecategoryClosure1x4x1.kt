/*
 * Supplies the composable cell for a lazy grid of wallpaper categories, drawing each category name
 * on a card whose click opens the quotes-image screen. The category list is read from the shared
 * AtomicReference each time it is needed, so the view model stored there when a cell is composed
 * or clicked supplies the data. The grid index picks the entry in wall_post and also becomes one
 * segment of the navigation route. The other four constructor strings are only passed along into
 * that route.
 */
package com.velrovan.nkjvstudybible.view.verseeditor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.viewModel.wallpaper.wallpaperCategoty_viewmodel
import java.util.concurrent.atomic.AtomicReference

internal class ImageselectionpageQuotesImagecategoryClosure1x4x1(
private val navController: NavHostController,
private val imageCategory: AtomicReference<wallpaperCategoty_viewmodel?>,
private val indexx: String,
private val booknum: String,
private val chapternum: String,
private val BibleViewModels: String,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int){
        Column(Modifier.fillMaxSize().padding(4.dp),horizontalAlignment=Alignment.CenterHorizontally,verticalArrangement=Arrangement.Center){
            // The 60dp top card has only its top corners rounded and is paired with the 4dp bottom
            // card so the two read as one shape.
            Card(modifier=Modifier.padding(start=7.dp,end=7.dp).wrapContentWidth().height(60.dp).align(Alignment.CenterHorizontally),shape=RoundedCornerShape(topStart=10.dp,topEnd=10.dp),elevation=4.dp){
                Column(Modifier.fillMaxSize().clickable{
                    // Segments are joined with " /". For example, category_id 3, name "Hope" and
                    // index 2 give quotesImage.route + " /3 /Hope /2 /" followed by indexx,
                    // booknum, chapternum and BibleViewModels in that order.
                    navController.navigate(
                        Screen.quotesImage.route+" /"+
                                imageCategory.get()!!.wall_post[index].category_id+" /"+
                                imageCategory.get()!!.wall_post[index].category_name+" /"+index+" /"+indexx+" /"+booknum+" /"+chapternum+" /"+BibleViewModels)
                }.background(Color.White),horizontalAlignment=Alignment.CenterHorizontally,verticalArrangement=Arrangement.Center){
                    // The explicit fontSize argument overrides the 17.sp set inside style, so
                    // utils.fontsizefortoppar sets the size shown.
                    Text(text=imageCategory.get()!!.wall_post[index].category_name,modifier=Modifier.padding(start=5.dp,end=5.dp),style=TextStyle(shadow=Shadow(Color.Black,Offset(1.0f,1.0f)),fontSize=17.sp),fontFamily=FontFamily(Font(R.font.regular)),textAlign=TextAlign.Center,color=Color.Black,fontSize=utils.fontsizefortoppar.sp,fontWeight=FontWeight.Bold)
                }
            }
            // Rounded bottom edge drawn below the category card
            Card(modifier=Modifier.padding(start=7.dp,end=7.dp).wrapContentWidth().height(4.dp),shape=RoundedCornerShape(bottomEnd=10.dp,bottomStart=10.dp)){
            }
        }
    }
}
