/*
 * Renders one verse row of the reading screen's lazy list and, after the last verse, the chapter
 * footer. The caller builds one HomeLazyScrollViewItem with the shared reading state: verse lists
 * in Ref.ObjectRef holders, Compose MutableState values and view models. It then calls the object
 * as a function for each item index. For each index, invoke picks the start card, the selected
 * card or the default card, and hands the drawing to a closure or to VerseRowContent, which finds
 * the verse's position again by its number. Click handlers and most row closures get the shared
 * holders as AtomicReference snapshots made with atomic(), while the selected row gets the
 * Ref.ObjectRef holders themselves. Each composed item also recolours the top bar from the
 * chapter's mark, and the last item adds arrows, a mark button and an ad card.
 */
package com.velrovan.nkjvstudybible.view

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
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
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds no state of its own beyond clickChecker. Every constructor value is owned by the caller
 * and shared with the other items, so writes made here to textBlinker, colorfortopbar and
 * markbutton are seen by the whole screen. The Ref.ObjectRef holders let the caller swap a whole
 * list or view model in place. Reads through element see the current one at composition time,
 * while the atomic() copies taken for closures keep the element of that composition.
 */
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

    // Called once per lazy-list item, as item(scope, index). itemIndex must be a valid index into
    // versevalue.element, because every branch reads that list at itemIndex. The branch order sets
    // precedence: the start card wins over the selected card, so the start item keeps its start
    // style even while it is the clicked verse with the popup open.
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        itemIndex: Int
    ) {
        // Start card: both conditions must hold. Example: with startIndex 4 and
        // utils.libearyChapterNo 3, only item 4 qualifies, and only while that verse's chapter_num
        // is 3. When the list holds a verse of another chapter at index 4, the same index falls
        // through to the branches below.
        if(utils.libearyChapterNo==versevalue.element[itemIndex].chapter_num && startIndex==itemIndex)
        {
            // after a second, restore the verse's saved colour or the default text colour (again when either changes)
            LaunchedEffect(darkmode.value, vercolorChanger.getColor(
                versevalue.element[itemIndex].book_num, versevalue.element[itemIndex].chapter_num, versevalue.element[itemIndex].verse_num)) {
                // LaunchedEffect restarts when a key changes, and that cancels this wait. So
                // toggling dark mode, or storing a new colour for this verse within the second,
                // starts a fresh one-second delay before the write. The second key is read from
                // vercolorChanger on every recomposition of this item.
                delay(1000)
                // The start card reads its text colour from textBlinker, which is passed to
                // itemCard as vercolorChanger, so this write is what changes the colour on screen.
                // android.graphics.Color.parseColor throws IllegalArgumentException for a string
                // it cannot parse, so a saved colour must be in a form it accepts, such as
                // #RRGGBB.
                textBlinker.element.value = Color(
                    android.graphics.Color.parseColor(
                        if(vercolorChanger.check(
                                versevalue.element[itemIndex].book_num,
                                versevalue.element[itemIndex].chapter_num,
                                versevalue.element[itemIndex].verse_num)){
                            // check decides whether a colour is stored for this book, chapter and
                            // verse; only then is getColor used as the colour string.
                            vercolorChanger.getColor(
                                versevalue.element[itemIndex].book_num,
                                versevalue.element[itemIndex].chapter_num,
                                versevalue.element[itemIndex].verse_num
                            )
                        }
                        else{
                            // No stored colour: black text in light mode and white text in dark
                            // mode. For example, with dark mode on the holder becomes #FFFFFF.
                            if (!darkmode.value)
                            {"#000000"} else {"#FFFFFF"}
                        }
                    )
                )
            }

            // Unlike the other two cards, this clickable keeps the default interaction source and
            // indication, so a press shows the normal ripple. The handler gets fresh
            // AtomicReference snapshots of the list, copy, Bookmark_button and bookmark holders,
            // plus the one clickChecker reference that every card of this item shares.
            Card(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(2.dp)
                    .clickable(
                        onClick = HomeLazyScrollViewClosure4x2x1x2(
                            PopUp_state, clickChecker, itemIndex, booknum, versevalue.atomic(), chapernum, verseIndex,
                            ticksetter, copyverse.atomic(), verseContent, Bookmark_button.atomic(), BookmarkObj.atomic()
                        )

                    ),

                shape = RoundedCornerShape(10.dp),
                backgroundColor = if (BookmarkObj.element.BookmarkChecker(
                        versevalue.element[itemIndex].book_num,
                        versevalue.element[itemIndex].chapter_num,
                        versevalue.element[itemIndex].verse_num
                    )
                ) {
                    // Bookmarked verse: red card. BookmarkChecker is asked again below for the
                    // card content, so both lookups run on every recomposition.
                    Color.Red
                } else {
                    // Not bookmarked: a black card in dark mode and a light grey #f6f6f6 card
                    // otherwise.
                    Color(
                        android.graphics.Color.parseColor(
                            if (darkmode.value) "#000000" else "#f6f6f6"
                        )
                    )
                },
                elevation = 10.dp
            ) {
                // Both branches call itemCard the same way; only the text and background colour
                // strings depend on darkmode.
                if (darkmode.value) {
                    // Dark start card: #F3E9B9 text on #000000. textBlinker is passed as the
                    // colour holder, and the effect above rewrites it after a second.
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
                    // Light start card: #000000 text on #f6f6f6, with the other arguments as in
                    // the dark branch.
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
            // Selected card: textClickChecker must hold this item's index and
            // PopUp_state.targetState must be true. targetState is the state the transition is
            // heading to, so the card switches as soon as the popup is asked to show, before its
            // animation ends, and switches back as soon as it is asked to hide. The clickable has
            // no indication, so there is no ripple, and its handler also gets a snapshot of
            // readAllverser.
            Card(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(6.dp)
                    .clickable(
                        interactionSource = utils.interactionSource,
                        indication = null,
                        onClick = HomeLazyScrollViewClosure4x2x1x4(
                            PopUp_state, booknum, versevalue.atomic(), itemIndex, chapernum, verseIndex, ticksetter,
                            copyverse.atomic(), clickChecker, verseContent, readAllverser.atomic(), Bookmark_button.atomic(),
                            BookmarkObj.atomic()
                        )

                    ),

                shape = RoundedCornerShape(10.dp),
                elevation = 10.dp
            ) {
                // Only the two colour strings depend on darkmode; everything else passed to
                // itemSelectedCard is the same in both branches.
                if (darkmode.value) {
                    // Dark selected row, drawn by VerseRowContent with #f3e9b9 as background and
                    // #000000 as text. Unlike the start card, it also receives the verse_viewModel
                    // holder, the verseContent state and the Bookmark_button holder.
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
                    // Light selected row, passing the light-mode colour strings in place of the
                    // dark ones.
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

            // Default card for every other item: 6 dp padding, no ripple, and a handler built from
            // AtomicReference snapshots of the bookmark, list and copy holders together with the
            // shared clickChecker. The item moves to the selected branch above once
            // textClickChecker holds its index and the popup is targeted to show.
            Card(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(6.dp)
                    .clickable(
                        interactionSource = utils.interactionSource,
                        indication = null,
                        onClick = HomeLazyScrollViewClosure4x2x1x6(
                            Bookmark_button.atomic(), BookmarkObj.atomic(), versevalue.atomic(), itemIndex, PopUp_state,
                            booknum, chapernum, verseIndex, ticksetter, copyverse.atomic(), clickChecker, verseContent
                        )

                    ),

                shape = RoundedCornerShape(10.dp),
                elevation = 10.dp
            ) {
                // As with the other cards, only the colour strings change with darkmode. The dark
                // default row gets #F3E9B9 text on #000000.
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
                    // Light default row: #f6f6f6 is passed as t_color, with the other arguments as
                    // in the dark branch.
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
            // Runs for every composed item, not just one, and depends only on booknum and
            // chapernum. So all items write the same colour, and the top bar updates whenever any
            // item recomposes after the mark changes.
            colorfortopbar.value = Color.Green
        } else {
            // Chapter not marked: yellow. For example, after the mark is removed, the next item
            // that recomposes turns the bar back to yellow.
            colorfortopbar.value = Color.Yellow
        }

        // The footer goes after the last verse of readAllverser, not of versevalue. Example: with
        // 31 entries in readAllverser it is drawn under item 30. An empty readAllverser gives -1,
        // which no index matches, so no footer is drawn.
        if (itemIndex==readAllverser.element.size-1){
            // The Column centres the footer horizontally: the arrow row first, then the spacing
            // and the ad card.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {


                // 20 dp above and below separates the arrows from the last verse and from the ad
                // card.
                Row(
                    modifier = Modifier.padding(top = 20.dp, bottom = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top

                ) {


                    // The Box fills the row and places each child with align: the previous arrow
                    // at CenterStart, the mark button at Center and the next arrow at CenterEnd.
                    // Each keeps its place even when an arrow is hidden.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.TopStart

                    )
                    {

                        // There is no previous arrow when chapernum is 0, so chapters are counted
                        // from 0 here. The next arrow below is hidden at totalchaptercount - 1 in
                        // the same way.
                        if (chapernum.value != 0) {
                            // Left arrow labelled with R.string.previous through buttonWord,
                            // clickable without a ripple. Its handler gets mainActivity, indexs,
                            // text, booknum, chapernum, showtop, verseIndex, the coroutine scope
                            // and pagerStateforlazycolumn, plus snapshots of verModel, progress
                            // and loadinDialogAds.
                            Icon(
                                painter = painterResource(R.drawable.leftarrow),
                                contentDescription = "arrow",
                                tint = if (darkmode.value) Color.White else Color.Black,
                                modifier = Modifier
                                    .buttonWord(stringResource(R.string.previous), Alignment.Start)
                                    .padding(start = utils.paddingfornext.dp)
                                    .align(Alignment.CenterStart)
                                    .clickable(
                                        interactionSource = utils.interactionSource,
                                        indication = null,
                                        onClick = HomeLazyScrollViewClosure4x2x1x8x1x1x1(
                                            mainActivity, indexs, text, verModel.atomic(), booknum, chapernum,
                                            progress.atomic(), showtop, coroutineScope, verseIndex,
                                            loadinDialogAds.atomic(), pagerStateforlazycolumn
                                        )

                                    )
                                    .size(utils.iconcircle.dp)


                            )
                        }



                        // markbutton is reset from the stored mark each time the footer composes.
                        // So the choice below always follows marker.finder for the current book
                        // and chapter, whatever was written to markbutton elsewhere.
                        markbutton.element.value = marker.element.finder(booknum.value, chapernum.value)

                        // Not marked gives a black button and marked gives a green one; of the two
                        // handlers, only the unmarked one receives AlertHelper.
                        if (!markbutton.element.value) {
                            // The button's content comes from a closure given mainActivity and
                            // fonterFamily, invoked with the button's RowScope as this.
                            Button(
                                onClick = HomeLazyScrollViewClosure4x2x1x8x1x1x2(
                                    adchanger.atomic(), AlertHelper.atomic(), booknum, chapernum, marker.atomic(),
                                    markbutton.atomic()
                                ),
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .align(Alignment.Center),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = Color.Black
                                ),
                                content = { HomeLazyScrollViewClosure4x2x1x8x1x1x3(mainActivity, fonterFamily)(this) }

                            )
                        } else {
                            // Marked chapter: a green button whose handler gets snapshots of
                            // adchanger, marker and markbutton and the book and chapter states,
                            // but not AlertHelper.
                            Button(
                                onClick = HomeLazyScrollViewClosure4x2x1x8x1x1x4(
                                    adchanger.atomic(), marker.atomic(), booknum, chapernum, markbutton.atomic()
                                ),
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .align(Alignment.Center),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = Color.Green
                                ),
                                content = { HomeLazyScrollViewClosure4x2x1x8x1x1x5(mainActivity, fonterFamily)(this) }

                            )
                        }



                        // The next arrow is hidden on the last chapter. Example: with
                        // totalchaptercount 50 it shows for chapernum 0 to 48 and is gone at 49.
                        if (chapernum.value != totalchaptercount.value - 1) {
                            // Right arrow labelled with R.string.label_next. Unlike the previous
                            // arrow, its clickable keeps the default ripple; its handler receives
                            // the same arguments as the previous arrow's.
                            Icon(
                                painter = painterResource(R.drawable.rightarrow),
                                contentDescription = "arrow",
                                tint = if (darkmode.value) Color.White else Color.Black,
                                modifier = Modifier
                                    .buttonWord(stringResource(R.string.label_next), Alignment.End)
                                    .padding(end = utils.paddingfornext.dp
                                    )
                                    .clickable(
                                        onClick = HomeLazyScrollViewClosure4x2x1x8x1x1x6(
                                            mainActivity, indexs, text, verModel.atomic(), booknum, chapernum,
                                            progress.atomic(), showtop, coroutineScope, verseIndex,
                                            loadinDialogAds.atomic(), pagerStateforlazycolumn
                                        )

                                    )
                                    .align(Alignment.CenterEnd)
                                    .size(utils.iconcircle.dp)

                            )
                        }

                    }
                }
                // padding(bottom = 30.dp) on an empty Spacer gives it 30 dp of height between the
                // arrow row and the ad card.
                Spacer(modifier = Modifier.padding(bottom = 30.dp))
                // The card is 250 dp tall whether or not the ad is shown, so the footer height
                // stays the same when adchanger changes. Its background is #454545 in dark mode
                // and #f6f6f6 otherwise.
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
                            // The banner is shown only while adchanger holds false, using the
                            // AdMob ad unit id from BuildConfig.
                            BannerAdView(
                                mainActivity,
                                BuildConfig.ADMOB_AD_UNIT_ID
                            )
                        }

                    }

                )
            }
            // 30 dp of space after the footer column, still inside the last item.
            Spacer(modifier = Modifier.padding(bottom = 30.dp))
        }

    }

    // the row closures hold the values in AtomicReference
    @Suppress("UNCHECKED_CAST")
    private val clickChecker = AtomicReference(textClickChecker.element as MutableState<Int>?)

    // the verse cards hand on to the row closures; the verse is found again by its number
    private fun indexOf(verse_num: Int) = versevalue.element.indexOfFirst { it.verse_num == verse_num }

    // Start-card content: builds the row closure and calls it at once. The closure gets the
    // darkmode state, AtomicReference snapshots of the bookmark, verse list, note and colour
    // holders, and the verse's list position from indexOf(verse_num). If two verses share a
    // number, the first one's position is used; if the number is absent, the closure receives -1.
    // Both callers pass textBlinker as the colour holder, so the closure sees its later writes
    // through that same MutableState.
    @Composable
    private fun itemCard(
        number: Int, content: String, bookmarked: Boolean, versevalueobjET: Ref.ObjectRef<Note_viewModel>,
        book_num: Int, chapter_num: Int, verse_num: Int, t_color: String, t_b_color: String,
        vercolorChanger: Ref.ObjectRef<MutableState<Color>>, sliderPosition: MutableState<Float>, isNote: Boolean,
        fontfamily: FontFamily, align: TextAlign, PopUpState: MutableTransitionState<Boolean>,
        fontspacing: MutableState<Float>, line_height: MutableState<Float>, actvity: MainActivity,
        versevalueOb_noto: Ref.ObjectRef<List<eng_verse>>, book_num_shower: MutableState<Int>,
        chapter_num_shower: MutableState<Int>, verse_number_shower: MutableState<Int>, makenote: MutableState<Boolean>
    ) = HomeLazyScrollViewClosure4x2x1x3(
        darkmode, BookmarkObj.atomic(), versevalue.atomic(), indexOf(verse_num), versevalueobjET.atomic(),
        vercolorChanger.atomic(), sliderPosition, fonterFamily, PopUpState, fontspacing, line_height, actvity,
        versevalueOb_noto.atomic(), book_num_shower, chapter_num_shower, verse_number_shower, makenote
    )()

    // Selected-row content. Unlike the other two card builders, VerseRowContent gets the
    // Ref.ObjectRef holders themselves rather than AtomicReference snapshots, so it reads whatever
    // element they hold when it runs. It also gets the verseColorSaver_viewModel directly, and the
    // position comes from indexOf(verse_num) as in itemCard.
    @Composable
    private fun itemSelectedCard(
        number: Int, content: String, bookmarked: Boolean, bookmarkButton: Ref.ObjectRef<MutableState<Boolean>>,
        versevalueobjET: Ref.ObjectRef<Note_viewModel>, book_num: Int, chapter_num: Int, verse_num: Int,
        t_b_color: String, t_color: String, vercolorChanger: verseColorSaver_viewModel, sliderPosition: MutableState<Float>,
        isNote: Boolean, fontfamily: FontFamily, align: TextAlign, fontspacing: MutableState<Float>,
        line_height: MutableState<Float>, actvity: MainActivity, versevalueOb_noto: Ref.ObjectRef<List<eng_verse>>,
        book_num_shower: MutableState<Int>, chapter_num_shower: MutableState<Int>, verse_number_shower: MutableState<Int>,
        versetorender: MutableState<String>, vereobj: Ref.ObjectRef<verse_viewModel>, makenote: MutableState<Boolean>
    ) = VerseRowContent(
        darkmode, BookmarkObj, versevalue, indexOf(verse_num), versevalueobjET, vercolorChanger, sliderPosition,
        fonterFamily, fontspacing, line_height, actvity, versevalueOb_noto, bookmarkButton, book_num_shower,
        chapter_num_shower, verse_number_shower, versetorender, vereobj, makenote
    ).invoke()

    // Default-row content, following the same pattern as itemCard. It takes snapshots of the
    // bookmark, list, note, English verse and verse_viewModel holders. The colour view model, the
    // verseContent state and the shower states are passed as they are, and the built closure is
    // called at once.
    @Composable
    private fun itemdefaultcard(
        number: Int, content: String, bookmarked: Boolean, versevalueobjET: Ref.ObjectRef<Note_viewModel>,
        book_num: Int, chapter_num: Int, verse_num: Int, t_color: String, t_b_color: String,
        sliderPosition: MutableState<Float>, vercolorChanger: verseColorSaver_viewModel, isNote: Boolean,
        fontfamily: FontFamily, align: TextAlign, fontspacing: MutableState<Float>, line_height: MutableState<Float>,
        actvity: MainActivity, versevalueOb_noto: Ref.ObjectRef<List<eng_verse>>, book_num_shower: MutableState<Int>,
        chapter_num_shower: MutableState<Int>, versetorender: MutableState<String>, vereobj: Ref.ObjectRef<verse_viewModel>,
        verse_number_shower: MutableState<Int>, makenote: MutableState<Boolean>
    ) = HomeLazyScrollViewClosure4x2x1x7(
        darkmode, BookmarkObj.atomic(), versevalue.atomic(), indexOf(verse_num), versevalueobjET.atomic(), sliderPosition,
        vercolorChanger, fonterFamily, fontspacing, line_height, actvity, versevalueOb_noto.atomic(), book_num_shower,
        chapter_num_shower, verse_number_shower, versetorender, vereobj.atomic(), makenote
    )()

}

/**
 * Wraps the holder's current element in a new AtomicReference on every call. A later reassignment
 * of element is not seen through it, but the referred object is the same one, not a copy, so
 * changes made inside that object are shared.
 */
private fun <T> Ref.ObjectRef<T>.atomic() = AtomicReference<T?>(element)

/**
 * Reads the verse's content field; each card builder takes it as its text argument.
 */
private fun verse.verse_content() = content

// LazyScrollView keeps its values in AtomicReference: the item takes them as Ref.ObjectRef
internal fun <T> AtomicReference<T?>.ref() = Ref.ObjectRef<T>().apply { element = get()!! }
