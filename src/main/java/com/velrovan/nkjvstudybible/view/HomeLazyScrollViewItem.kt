package com.velrovan.nkjvstudybible.view

import android.os.Handler
import android.os.Looper
import androidx.compose.animation.core.MutableTransitionState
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.nkjvstudybible.BuildConfig
import com.velrovan.nkjvstudybible.Entity.roomEntity.eng_verse
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.viewModel.Bookmark_viewModel
import com.velrovan.nkjvstudybible.viewModel.Note_viewModel
import com.velrovan.nkjvstudybible.viewModel.mark_viewModel
import com.velrovan.nkjvstudybible.viewModel.verseColorSaver_viewModel
import com.velrovan.nkjvstudybible.viewModel.verse_viewModel
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeLazyScrollViewItem(
    private  val versevalue: AtomicReference<List<verse>?>,
    private val startIndex: Int,
    private val BookmarkObj: AtomicReference<Bookmark_viewModel?>,
    private val darkmode: MutableState<Boolean>,
    private val textClickChecker: AtomicReference<MutableState<Int>?>,
    private  val PopUp_state: MutableTransitionState<Boolean>,
    private val marker: AtomicReference<mark_viewModel?>,
    private val booknum: MutableState<Int>,
    private val chapernum:MutableState<Int>,
    private val colorfortopbar: MutableState<Color>,
    private val readAllverser: AtomicReference<List<verse>?>,
    private val textBlinker: AtomicReference<MutableState<Color>?>,
    private val vercolorChanger: verseColorSaver_viewModel,
    private val verseIndex: MutableState<Int>,
    private val ticksetter: MutableState<String>,
    private val copyverse: AtomicReference<verseColorSaver_viewModel?>,
    private val verseContent: MutableState<String>,
    private val Bookmark_button: AtomicReference<MutableState<Boolean>?>,
    private val Noter: AtomicReference<Note_viewModel?>,
    private  val sliderPosition:MutableState<Float> ,
    private val fonterFamily: MutableState<FontFamily>,
    private val fontSpacing: MutableState<Float> ,
    private val lineheight: MutableState<Float> ,
    private val mainActivity: MainActivity,
    private val versesecondvalue: AtomicReference<List<eng_verse>?>,
    private val makeNote: MutableState<Boolean>,
    private val verse: AtomicReference<verse_viewModel?>,
    private val markbutton: AtomicReference<MutableState<Boolean>?>,
    private val totalchaptercount: MutableState<Int>,
    private val indexs: MutableState<Int>,
    private val text: MutableState<AnnotatedString>,
    private val verModel: AtomicReference<verse_viewModel?>,
    private val progress: AtomicReference<MutableState<Boolean>?>,
    private val showtop: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val loadinDialogAds: AtomicReference<MutableState<Boolean>?>,
    private val pagerStateforlazycolumn: LazyListState,
    private val adchanger: AtomicReference<MutableState<Boolean>?>,
    private val AlertHelper: AtomicReference<MutableState<Boolean>?>,
){

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        itemIndex: Int
    ) {
        if(utils.libearyChapterNo==versevalue.get()!![itemIndex].chapter_num && startIndex==itemIndex)
        {
            // after a second, restore the verse's saved colour or the default text colour
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(Runnable{
                textBlinker.get()!!.value = Color(
                    android.graphics.Color.parseColor(
                        if(vercolorChanger.check(
                                versevalue.get()!![itemIndex].book_num,
                                versevalue.get()!![itemIndex].chapter_num,
                                versevalue.get()!![itemIndex].verse_num)){
                            vercolorChanger.getColor(
                                versevalue.get()!![itemIndex].book_num,
                                versevalue.get()!![itemIndex].chapter_num,
                                versevalue.get()!![itemIndex].verse_num
                            )
                        }
                        else{
                            if (!darkmode.value)
                            {"#000000"} else {"#FFFFFF"}
                        }
                    )
                )
            },1000)

            Card(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(2.dp)
                    .clickable(
                        onClick = HomeLazyScrollViewClosure4x2x1x2(
                            PopUp_state, textClickChecker, itemIndex, booknum, versevalue, chapernum, verseIndex, ticksetter,
                            copyverse, verseContent, Bookmark_button, BookmarkObj
                        )

                    ),

                shape = RoundedCornerShape(10.dp),
                backgroundColor = if (BookmarkObj.get()!!.BookmarkChecker(
                        versevalue.get()!![itemIndex].book_num,
                        versevalue.get()!![itemIndex].chapter_num,
                        versevalue.get()!![itemIndex].verse_num
                    )
                ) {
                    Color.Red
                } else {
                    Color(
                        android.graphics.Color.parseColor(
                            if (darkmode.value) "#000000" else "#f6f6f6"
                        )
                    )
                },
                elevation = 10.dp
            ) {
                HomeLazyScrollViewClosure4x2x1x3(
                    darkmode, BookmarkObj, versevalue, itemIndex, Noter, textBlinker, sliderPosition, fonterFamily,
                    PopUp_state, fontSpacing, lineheight, mainActivity, versesecondvalue, booknum, chapernum, verseIndex,
                    makeNote
                )()
            }


        }
        else if(textClickChecker.get()!!.value == itemIndex && PopUp_state.targetState) {
            Card(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(6.dp)
                    .clickable(
                        interactionSource = utils.interactionSource,
                        indication = null,
                        onClick = HomeLazyScrollViewClosure4x2x1x4(
                            PopUp_state, booknum, versevalue, itemIndex, chapernum, verseIndex, ticksetter, copyverse,
                            textClickChecker, verseContent, readAllverser, Bookmark_button, BookmarkObj
                        )

                    ),

                shape = RoundedCornerShape(10.dp),
                elevation = 10.dp
            ) {
                VerseRowContent(
                    darkmode, BookmarkObj, versevalue, itemIndex, Noter, vercolorChanger, sliderPosition, fonterFamily,
                    fontSpacing, lineheight, mainActivity, versesecondvalue, Bookmark_button, booknum, chapernum,
                    verseIndex, verseContent, verse, makeNote
                ).invoke()
            }
        }
        else{

            Card(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(6.dp)
                    .clickable(
                        interactionSource = utils.interactionSource,
                        indication = null,
                        onClick = HomeLazyScrollViewClosure4x2x1x6(
                            Bookmark_button, BookmarkObj, versevalue, itemIndex, PopUp_state, booknum, chapernum,
                            verseIndex, ticksetter, copyverse, textClickChecker, verseContent
                        )

                    ),

                shape = RoundedCornerShape(10.dp),
                elevation = 10.dp
            ) {
                HomeLazyScrollViewClosure4x2x1x7(
                    darkmode, BookmarkObj, versevalue, itemIndex, Noter, sliderPosition, vercolorChanger, fonterFamily,
                    fontSpacing, lineheight, mainActivity, versesecondvalue, booknum, chapernum, verseIndex, verseContent,
                    verse, makeNote
                )()
            }
        }

        // top bar turns green when the chapter is marked as read
        if (
            marker.get()!!.finder(
                booknum.value,
                chapernum.value
            )
        ) {
            colorfortopbar.value = Color.Green
        } else {
            colorfortopbar.value = Color.Yellow
        }

        if (itemIndex==readAllverser.get()!!.size-1){
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {


                Row(
                    modifier = Modifier.padding(top = 20.dp, bottom = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top

                ) {


                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart

                    )
                    {

                        if (chapernum.value != 0) {
                            Icon(
                                painter = painterResource(R.drawable.leftarrow),
                                contentDescription = "arrow",
                                tint = if (darkmode.value) Color.White else Color.Black,
                                modifier = Modifier
                                    .padding(start = utils.paddingfornext.dp)
                                    .align(Alignment.CenterStart)
                                    .clickable(
                                        interactionSource = utils.interactionSource,
                                        indication = null,
                                        onClick = HomeLazyScrollViewClosure4x2x1x8x1x1x1(
                                            mainActivity, indexs, text, verModel, booknum, chapernum, progress,
                                            showtop, coroutineScope, verseIndex, loadinDialogAds, pagerStateforlazycolumn
                                        )

                                    )
                                    .size(utils.iconcircle.dp)


                            )
                        }



                        markbutton.get()!!.value = marker.get()!!.finder(booknum.value, chapernum.value)

                        if (!markbutton.get()!!.value) {
                            Button(
                                onClick = HomeLazyScrollViewClosure4x2x1x8x1x1x2(adchanger, AlertHelper, booknum, chapernum, marker, markbutton),
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .align(Alignment.Center),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = Color.Black
                                ),
                                content = { HomeLazyScrollViewClosure4x2x1x8x1x1x3(mainActivity, fonterFamily)(this) }

                            )
                        } else {
                            Button(
                                onClick = HomeLazyScrollViewClosure4x2x1x8x1x1x4(adchanger, marker, booknum, chapernum, markbutton),
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .align(Alignment.Center),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = Color.Green
                                ),
                                content = { HomeLazyScrollViewClosure4x2x1x8x1x1x5(mainActivity, fonterFamily)(this) }

                            )
                        }



                        if (chapernum.value != totalchaptercount.value - 1) {
                            Icon(
                                painter = painterResource(R.drawable.rightarrow),
                                contentDescription = "arrow",
                                tint = if (darkmode.value) Color.White else Color.Black,
                                modifier = Modifier
                                    .padding(end = utils.paddingfornext.dp
                                    )
                                    .clickable(
                                        onClick = HomeLazyScrollViewClosure4x2x1x8x1x1x6(
                                            mainActivity, indexs, text, verModel, booknum, chapernum, progress,
                                            showtop, coroutineScope, verseIndex, loadinDialogAds, pagerStateforlazycolumn
                                        )

                                    )
                                    .align(Alignment.CenterEnd)
                                    .size(utils.iconcircle.dp)

                            )
                        }

                    }
                }
                Spacer(modifier = Modifier.padding(bottom = 30.dp))
                Card(
                    modifier = Modifier
                        .height(250.dp)
                        .fillMaxWidth(),
                    backgroundColor = Color(
                        android.graphics.Color.parseColor(
                            if (darkmode.value) "#454545" else "#f6f6f6"
                        )
                    ),
                    content = {
                        if (!adchanger.get()!!.value) {
                            BannerAdView(
                                mainActivity,
                                BuildConfig.ADMOB_AD_UNIT_ID
                            )
                        }

                    }

                )
            }
            Spacer(modifier = Modifier.padding(bottom = 30.dp))
        }

    }

}
