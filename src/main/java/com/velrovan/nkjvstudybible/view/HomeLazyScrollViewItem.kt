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
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeLazyScrollViewItem(
    private  val versevalue: Ref.ObjectRef<List<verse>>,
    private val startIndex: Int,
    private val BookmarkObj: Ref.ObjectRef<Bookmark_viewModel>,
    private val darkmode: MutableState<Boolean>,
    private val textClickChecker: Ref.ObjectRef<MutableState<Int?>>,
    private  val PopUp_state: MutableTransitionState<Boolean>,
    private val marker: Ref.ObjectRef<mark_viewModel>,
    private val booknum: MutableState<Int>,
    private val chapernum:MutableState<Int>,
    private val colorfortopbar: MutableState<Color>,
    private val readAllverser: Ref.ObjectRef<List<verse>>,
    private val textBlinker: Ref.ObjectRef<MutableState<Color>>,
    private val vercolorChanger: verseColorSaver_viewModel,
    private val verseIndex: MutableState<Int>,
    private val ticksetter: MutableState<String>,
    private val copyverse: Ref.ObjectRef<verseColorSaver_viewModel>,
    private val verseContent: MutableState<String>,
    private val Bookmark_button: Ref.ObjectRef<MutableState<Boolean>>,
    private val Noter: Ref.ObjectRef<Note_viewModel>,
    private  val sliderPosition:MutableState<Float> ,
    private val fonterFamily: MutableState<FontFamily>,
    private val fontSpacing: MutableState<Float> ,
    private val lineheight: MutableState<Float> ,
    private val mainActivity: MainActivity,
    private val versesecondvalue: Ref.ObjectRef<List<eng_verse>>,
    private val makeNote: MutableState<Boolean>,
    private val verse: Ref.ObjectRef<verse_viewModel>,
    private val markbutton: Ref.ObjectRef<MutableState<Boolean>>,
    private val totalchaptercount: MutableState<Int>,
    private val indexs: MutableState<Int>,
    private val text: MutableState<AnnotatedString>,
    private val verModel: Ref.ObjectRef<verse_viewModel>,
    private val progress: Ref.ObjectRef<MutableState<Boolean>>,
    private val showtop: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val loadinDialogAds: Ref.ObjectRef<MutableState<Boolean>>,
    private val pagerStateforlazycolumn: LazyListState,
    private val adchanger: Ref.ObjectRef<MutableState<Boolean>>,
    private val AlertHelper: Ref.ObjectRef<MutableState<Boolean>>,
    private val dirty: Int
){

    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        itemIndex: Int
    ) {
        if(utils.libearyChapterNo==versevalue.element[itemIndex].chapter_num && startIndex==itemIndex)
        {
            // after a second, restore the verse's saved colour or the default text colour
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(Runnable{
                textBlinker.element.value = Color(
                    android.graphics.Color.parseColor(
                        if(vercolorChanger.check(
                                versevalue.element[itemIndex].book_num,
                                versevalue.element[itemIndex].chapter_num,
                                versevalue.element[itemIndex].verse_num)){
                            vercolorChanger.getColor(
                                versevalue.element[itemIndex].book_num,
                                versevalue.element[itemIndex].chapter_num,
                                versevalue.element[itemIndex].verse_num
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
                        onClick = {
                            //check if bookmarked or not
                            if (BookmarkObj.element.BookmarkChecker(
                                    versevalue.element[itemIndex].book_num,
                                    versevalue.element[itemIndex].chapter_num,
                                    versevalue.element[itemIndex].verse_num
                                )
                            ) {
                                //Item is already Bookmarked . So unbookmark it
                                Bookmark_button.element.value = false
                            } else {
                                Bookmark_button.element.value = true
                            }

                            // get the verse number for message
                            verseIndex.value = versevalue.element[itemIndex].verse_num

                            //make tick
                            if (!PopUp_state.targetState) {
                                ticksetter.value =
                                    if (BookmarkObj.element.BookmarkChecker(
                                            booknum.value,
                                            chapernum.value,
                                            versevalue.element[itemIndex].verse_num
                                        )
                                    ) {
                                        "✓ #${versevalue.element[itemIndex].verse_num}"
                                    } else {
                                        "#${versevalue.element[itemIndex].verse_num}"
                                    }
                                //Grab the verse content
                                copyverse
                                    .element
                                    .verseValueGetter(
                                        versevalue.element[itemIndex]
                                            .verse_content()
                                    )
                                verseContent.value = versevalue
                                    .element[itemIndex]
                                    .verse_content()

                            }

                            textClickChecker.element.value = itemIndex
                            PopUp_state.targetState = !PopUp_state.targetState

                        }

                    ),

                shape = RoundedCornerShape(10.dp),
                backgroundColor = if (BookmarkObj.element.BookmarkChecker(
                        versevalue.element[itemIndex].book_num,
                        versevalue.element[itemIndex].chapter_num,
                        versevalue.element[itemIndex].verse_num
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
                if (darkmode.value) {
                    itemCard(
                        versevalue.element[itemIndex].verse_num,
                        versevalue.element[itemIndex].verse_content(),
                        BookmarkObj
                            .element
                            .BookmarkChecker(
                                versevalue
                                    .element[itemIndex]
                                    .book_num,
                                versevalue
                                    .element[itemIndex]
                                    .chapter_num, versevalue
                                    .element[itemIndex]
                                    .verse_num
                            ),
                        versevalueobjET = Noter,
                        book_num = versevalue.element[itemIndex].book_num,
                        chapter_num = versevalue.element[itemIndex].chapter_num,
                        verse_num = versevalue.element[itemIndex].verse_num,
                        t_color = "#F3E9B9",
                        t_b_color = "#000000",
                        vercolorChanger = textBlinker,
                        sliderPosition = sliderPosition,
                        isNote = false,
                        fontfamily = fonterFamily.value,
                        align = TextAlign.Justify,
                        PopUpState = PopUp_state,
                        fontspacing = fontSpacing,
                        line_height = lineheight,
                        actvity = mainActivity,
                        versevalueOb_noto = versesecondvalue,
                        book_num_shower = booknum,
                        chapter_num_shower = chapernum,
                        verse_number_shower = verseIndex,
                        makenote = makeNote,
                    )

                } else {
                    itemCard(
                        versevalue.element[itemIndex].verse_num,
                        versevalue.element[itemIndex].verse_content(),
                        BookmarkObj
                            .element
                            .BookmarkChecker(
                                versevalue
                                    .element[itemIndex]
                                    .book_num,
                                versevalue
                                    .element[itemIndex]
                                    .chapter_num, versevalue
                                    .element[itemIndex]
                                    .verse_num
                            ),
                        versevalueobjET = Noter,
                        book_num = versevalue.element[itemIndex].book_num,
                        chapter_num = versevalue.element[itemIndex].chapter_num,
                        verse_num = versevalue.element[itemIndex].verse_num,
                        t_color = "#000000",
                        t_b_color = "#f6f6f6",
                        vercolorChanger = textBlinker,
                        sliderPosition = sliderPosition,
                        isNote = false,
                        fontfamily = fonterFamily.value,
                        align = TextAlign.Justify, fontspacing = fontSpacing,
                        PopUpState = PopUp_state,
                        line_height =lineheight ,
                        actvity = mainActivity,
                        versevalueOb_noto = versesecondvalue,
                        verse_number_shower = verseIndex,
                        makenote = makeNote,
                        chapter_num_shower = chapernum,
                        book_num_shower = booknum


                    )
                }
            }


        }
        else if(textClickChecker.element.value == itemIndex && PopUp_state.targetState) {
            Card(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(6.dp)
                    .clickable(
                        interactionSource = utils.interactionSource,
                        indication = null,
                        onClick = {
                            PopUp_state.targetState = !PopUp_state.targetState
                            verseIndex.value = versevalue.element[itemIndex].verse_num
                            ticksetter.value =
                                "#${versevalue.element[itemIndex].verse_num}"
                            copyverse
                                .element
                                .verseValueGetter(
                                    versevalue.element[itemIndex]
                                        .verse_content()
                                )
                            verseContent.value = versevalue
                                .element[itemIndex]
                                .verse_content()
                            readAllverser.element.forEach {
                                textClickChecker.element.value = null
                                it.highlight = 0
                            }
                        }

                    ),

                shape = RoundedCornerShape(10.dp),
                elevation = 10.dp
            ) {
                if (darkmode.value) {
                    itemSelectedCard(
                        versevalue.element[itemIndex].verse_num,
                        versevalue.element[itemIndex].verse_content(),
                        BookmarkObj
                            .element
                            .BookmarkChecker(
                                versevalue
                                    .element[itemIndex]
                                    .book_num,
                                versevalue
                                    .element[itemIndex]
                                    .chapter_num, versevalue
                                    .element[itemIndex]
                                    .verse_num
                            ),
                        Bookmark_button,
                        versevalueobjET = Noter,
                        book_num = versevalue.element[itemIndex].book_num,
                        chapter_num = versevalue.element[itemIndex].chapter_num,
                        verse_num = versevalue.element[itemIndex].verse_num,
                        t_b_color = "#f3e9b9",
                        t_color = "#000000",
                        vercolorChanger = vercolorChanger,
                        sliderPosition = sliderPosition,
                        isNote = false, fontfamily = fonterFamily.value,
                        align = TextAlign.Justify, fontspacing = fontSpacing,
                        line_height = lineheight,
                        actvity = mainActivity,
                        versevalueOb_noto = versesecondvalue,
                        book_num_shower = booknum,
                        chapter_num_shower = chapernum,
                        verse_number_shower = verseIndex,
                        versetorender = verseContent,
                        vereobj = verse,
                        makenote = makeNote,
                    )

                } else {
                    itemSelectedCard(
                        versevalue.element[itemIndex].verse_num,
                        versevalue.element[itemIndex].verse_content(),
                        BookmarkObj
                            .element
                            .BookmarkChecker(
                                versevalue
                                    .element[itemIndex]
                                    .book_num,
                                versevalue
                                    .element[itemIndex]
                                    .chapter_num, versevalue
                                    .element[itemIndex]
                                    .verse_num
                            ),
                        Bookmark_button,
                        versevalueobjET = Noter,
                        book_num = versevalue.element[itemIndex].book_num,
                        chapter_num = versevalue.element[itemIndex].chapter_num,
                        verse_num = versevalue.element[itemIndex].verse_num,
                        t_b_color = "#00000",
                        t_color = "#f6f6f6",
                        vercolorChanger = vercolorChanger,
                        sliderPosition = sliderPosition,
                        isNote = false,
                        fontfamily = fonterFamily.value,
                        align = TextAlign.Justify,
                        fontspacing = fontSpacing,
                        line_height = lineheight,
                        actvity = mainActivity,
                        versevalueOb_noto = versesecondvalue,
                        verse_number_shower = verseIndex,
                        makenote = makeNote,
                        chapter_num_shower = chapernum,
                        book_num_shower = booknum,
                        versetorender = verseContent,
                        vereobj = verse,
                    )
                }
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
                        onClick = {
                            if (BookmarkObj
                                    .element
                                    .BookmarkChecker(
                                        versevalue
                                            .element[itemIndex]
                                            .book_num,
                                        versevalue
                                            .element[itemIndex]
                                            .chapter_num, versevalue
                                            .element[itemIndex]
                                            .verse_num
                                    )
                            ) {
                                Bookmark_button.element.value = false
                            } else {
                                Bookmark_button.element.value = true
                            }
                            verseIndex.value = versevalue.element[itemIndex].verse_num
                            if (!PopUp_state.targetState) {
                                copyverse.element.verseValueGetter(
                                    versevalue.element[itemIndex]
                                        .verse_content()
                                )
                                verseContent.value = versevalue
                                    .element[itemIndex]
                                    .verse_content()
                            } else {
                                ticksetter.value = "#${versevalue.element[itemIndex].verse_num}"
                            }

                            textClickChecker.element.value = itemIndex
                            PopUp_state.targetState = !PopUp_state.targetState
                        }

                    ),

                shape = RoundedCornerShape(10.dp),
                elevation = 10.dp
            ) {
                if (darkmode.value) {
                    itemdefaultcard(
                        versevalue.element[itemIndex].verse_num,
                        versevalue.element[itemIndex].verse_content(),
                        BookmarkObj
                            .element
                            .BookmarkChecker(
                                versevalue
                                    .element[itemIndex]
                                    .book_num,
                                versevalue
                                    .element[itemIndex]
                                    .chapter_num, versevalue
                                    .element[itemIndex]
                                    .verse_num
                            ),
                        versevalueobjET = Noter,
                        book_num = versevalue.element[itemIndex].book_num,
                        chapter_num = versevalue.element[itemIndex].chapter_num,
                        verse_num = versevalue.element[itemIndex].verse_num,
                        t_color = "#F3E9B9",
                        t_b_color = "#000000",
                        sliderPosition = sliderPosition,
                        isNote = false,
                        vercolorChanger = vercolorChanger,
                        fontfamily = fonterFamily.value,
                        align = TextAlign.Justify, fontspacing = fontSpacing,
                        line_height = lineheight,
                        versetorender = verseContent,
                        actvity = mainActivity,
                        versevalueOb_noto = versesecondvalue,
                        book_num_shower = booknum,
                        chapter_num_shower = chapernum,
                        vereobj = verse,
                        verse_number_shower = verseIndex,
                        makenote = makeNote,
                    )

                } else {
                    itemdefaultcard(
                        versevalue.element[itemIndex].verse_num,
                        versevalue.element[itemIndex].verse_content(),
                        BookmarkObj
                            .element
                            .BookmarkChecker(
                                versevalue
                                    .element[itemIndex]
                                    .book_num,
                                versevalue
                                    .element[itemIndex]
                                    .chapter_num, versevalue
                                    .element[itemIndex]
                                    .verse_num
                            ),
                        versevalueobjET = Noter,
                        book_num = versevalue.element[itemIndex].book_num,
                        chapter_num = versevalue.element[itemIndex].chapter_num,
                        verse_num = versevalue.element[itemIndex].verse_num,
                        t_b_color = "#00000",
                        t_color = "#f6f6f6",
                        sliderPosition = sliderPosition,
                        vercolorChanger = vercolorChanger,
                        isNote = false,
                        fontfamily = fonterFamily.value,
                        align = TextAlign.Justify, fontspacing = fontSpacing,
                        line_height = lineheight,
                        actvity = mainActivity,
                        versevalueOb_noto = versesecondvalue,
                        book_num_shower = booknum,
                        chapter_num_shower = chapernum,
                        versetorender = verseContent,
                        vereobj = verse,
                        verse_number_shower = verseIndex,
                        makenote = makeNote,


                    )
                }
            }
        }

        // top bar turns green when the chapter is marked as read
        if (
            marker.element.finder(
                booknum.value,
                chapernum.value
            )
        ) {
            colorfortopbar.value = Color.Green
        } else {
            colorfortopbar.value = Color.Yellow
        }

        if (itemIndex==readAllverser.element.size-1){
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
                                        onClick = {
                                            if (chapernum.value >= 1) {
                                                verseIndex.value =
                                                    indexs.value
                                                text.value = buildAnnotatedString { }
                                                verModel.element
                                                    .getreadAllverser(
                                                        book_number = booknum.value,
                                                        chapter_number = chapernum.value - 1,

                                                        progress.element,
                                                    )
                                                chapernum.value--
                                                showtop.value = true

                                                coroutineScope.launch {
                                                    pagerStateforlazycolumn.scrollToItem(
                                                        indexs.value,
                                                        0
                                                    )

                                                }
                                                if (chapernum.value % 4 == 0) {
                                                    loadinDialogAds.element.value = true
                                                }

                                            }

                                        }

                                    )
                                    .size(utils.iconcircle.dp)


                            )
                        }



                        markbutton.element.value = marker.element.finder(booknum.value, chapernum.value)

                        if (!markbutton.element.value) {
                            Button(
                                onClick = {
                                    // every sixth mark shows an ad
                                    if (marker.element.counterfinder() % 6 == 0) {
                                        adchanger.element.value = true
                                        //now make the alert to true
                                        AlertHelper.element.value = true
                                    }


                                    marker.element.dataentry(
                                        chapter_number = chapernum.value,
                                        book_number = booknum.value
                                    )
                                    markbutton.element.value =

                                        !markbutton.element.value

                                },
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .align(Alignment.Center),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = Color.Black
                                ),
                                content = {
                                    Text(
                                        text = "Mark as Read",
                                        color = Color.White,
                                        fontSize = 15.sp,
                                        fontFamily = fonterFamily.value,
                                        modifier = Modifier.padding(5.dp)

                                    )


                                }

                            )
                        } else {
                            Button(
                                onClick = {
                                    adchanger.element.value = false
                                    marker.element.dataentry(
                                        chapernum.value,
                                        booknum.value
                                    )
                                    markbutton.element.value =
                                        !markbutton.element.value

                                },
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .align(Alignment.Center),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = Color.Green
                                ),
                                content = {
                                    Text(
                                        text = "Done",
                                        color = Color.White,
                                        fontSize = 15.sp,
                                        fontFamily = fonterFamily.value,
                                        modifier = Modifier.padding(5.dp)
                                    )

                                }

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
                                        onClick = {

                                            verseIndex.value =
                                                indexs.value//make the index to the first index

                                            text.value = buildAnnotatedString { }
                                            verModel.element
                                                .getreadAllverser(
                                                    book_number = booknum.value,
                                                    chapter_number = chapernum.value + 1,
                                                    progress.element,
                                                )
                                            chapernum.value++
                                            coroutineScope.launch {
                                                pagerStateforlazycolumn.scrollToItem(indexs.value, 0)
                                            }

                                            if (chapernum.value % 3 == 0) {
                                                loadinDialogAds.element.value = true

                                            }
                                        }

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
                        if (!adchanger.element.value) {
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
