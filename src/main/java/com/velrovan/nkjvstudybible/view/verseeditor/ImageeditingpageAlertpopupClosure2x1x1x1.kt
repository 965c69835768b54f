/*
 * Renders the verse-image preview as a composable: a background picture, a translucent dark
 * overlay, the selected verse with its citation, a close icon and an optional badge, all stacked
 * in one Box. The picture comes from the user's Uri when imageIndex is 0, from imageView's list
 * when position is 0, and otherwise only from whatever bitmap circleAlert already holds.
 * circleAlert is shared state that caches the decoded bitmap between recompositions, and the text
 * styling is read from the MutableState values passed in, so changing any of them recomposes the
 * preview.
 */
package com.velrovan.nkjvstudybible.view.verseeditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.provider.MediaStore
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.velrovan.nkjvstudybible.Entity.roomEntity.verse
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.view.buttonWord
import com.velrovan.nkjvstudybible.view.utils.Companion.heightfortextquotes
import com.velrovan.nkjvstudybible.view.utils.Companion.iconfortopbar
import com.velrovan.nkjvstudybible.view.utils.Companion.position
import com.velrovan.nkjvstudybible.viewModel.Apiviewmodel_viewmodel.images_viewmodel
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import java.lang.Integer.parseInt
import java.util.concurrent.atomic.AtomicReference

/**
 * Used as a plain composable lambda, so invoking it draws the preview. Every constructor value is
 * read on each call; the MutableState ones are both inputs and recomposition triggers. circleAlert
 * is also written here when it is null and the image comes from the Uri.
 */
internal class ImageeditingpageAlertpopupClosure2x1x1x1(
    private val imageIndex: MutableState<Int>,
    private val refresh: MutableState<Boolean>,
    private val circleAlert: MutableState<Bitmap?>,
    private val imageUri: Uri?,
    private val mainActivity: MainActivity,
    private val imageView: images_viewmodel,
    private val loadingDialog: MutableState<Boolean>,
    private val fontAlignCenter: MutableState<Int>,
    private val fontAlignLeft: MutableState<Int>,
    private val fontAlignRight: MutableState<Int>,
    private val hide: MutableState<Boolean>,
    private val alertPopup: MutableState<Boolean>,
    private val hider: MutableState<Boolean>,
    private val context: AtomicReference<Context?>,
    private val verseValue: List<verse>,
    private val indexText: String?,
    private val theme: MutableState<String>,
    private val slider: MutableState<Float>,
    private val sharePrefValue: MutableState<FontFamily>,
    private val sliderPosition: MutableState<Float>,
    private val letterSpace: MutableState<Int>,
    private val lineHeight: MutableState<Int>,
    private val bibleViewModel: BibleViewModel,
    private val bookNum: String,
    private val chapterNum: String
) : @Composable () -> Unit {

    /**
     * Builds the preview by emitting Box children in a fixed order (image, overlay, verse text,
     * close icon, badge); Box draws later children above earlier ones, so the overlay and text
     * always sit on top of the picture.
     */
    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            // imageIndex 0 selects the user-supplied Uri; any other value n is used as images[n -
            // 1] in the position == 0 branch, so 1 maps to the first list entry.
            if(imageIndex.value==0){
                // The refresh true and false branches build the same image and differ only in the
                // click handler objects they attach.
                if(!refresh.value){
                    // When a bitmap is already cached it is shown directly; the elvis falls
                    // through to decoding only when circleAlert is null. If imageUri is also null,
                    // nothing is drawn here and only the overlay and text remain.
                    circleAlert.value?.let {
                        Image(bitmap = it.asImageBitmap(), contentDescription = null, modifier = Modifier
                            .clickable(onClick = ImageeditingpageAlertpopupClosure2x1x1x1x1x1x1)
                            .fillMaxWidth()
                            .height(heightfortextquotes.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }?:
                    imageUri?.let {
                        // MediaStore.Images.Media.getBitmap is used below S_V2 and ImageDecoder
                        // from S_V2 up. Both decode synchronously during composition, and context
                        // must hold a non-null Context or the !! throws.
                        if (SDK_INT < VERSION_CODES.S_V2) {
                            // Writing circleAlert triggers a recomposition, and on that pass the
                            // cached branch above is taken, so the Uri is decoded only while the
                            // cache is empty.
                            circleAlert.value = MediaStore.Images
                                .Media.getBitmap(context.get()!!.contentResolver, imageUri)
                        } else {
                            // ImageDecoder.createSource with a ContentResolver and Uri gives a
                            // source that decodeBitmap reads in the next statement.
                            val source = ImageDecoder
                                .createSource(context.get()!!.contentResolver, imageUri)
                            circleAlert.value = ImageDecoder.decodeBitmap(source)
                        }
                        // Drawn in this same pass from the value just stored, so the picture
                        // appears without waiting for the recomposition that the write causes.
                        circleAlert.value?.let {
                            Image(bitmap = it.asImageBitmap(), contentDescription = null, modifier = Modifier
                                .clickable(onClick = remember(refresh) { ImageeditingpageAlertpopupClosure2x1x1x1x1x2x1x1x1(refresh) })
                                .fillMaxWidth()
                                .height(heightfortextquotes.dp),
                                contentScale = ContentScale.FillBounds
                            )
                        }
                    }
                }else{
                    // Same cached-or-decode logic as the refresh == false branch, with its own
                    // click handlers.
                    circleAlert.value?.let {
                        Image(bitmap = it.asImageBitmap(), contentDescription = null, modifier = Modifier
                            .clickable(onClick = ImageeditingpageAlertpopupClosure2x1x1x1x1x3x1)
                            .fillMaxWidth()
                            .height(heightfortextquotes.dp),
                            contentScale = ContentScale.FillBounds
                        )
                    }?:
                    imageUri?.let {
                        // Same API-level split as above: MediaStore below S_V2, ImageDecoder
                        // otherwise.
                        if (SDK_INT < VERSION_CODES.S_V2) {
                            circleAlert.value = MediaStore.Images
                                .Media.getBitmap(context.get()!!.contentResolver, imageUri)
                        } else {
                            val source = ImageDecoder
                                .createSource(context.get()!!.contentResolver, imageUri)
                            circleAlert.value = ImageDecoder.decodeBitmap(source)
                        }
                        circleAlert.value?.let {
                            Image(bitmap = it.asImageBitmap(), contentDescription = null, modifier = Modifier
                                .clickable(onClick = remember(refresh) { ImageeditingpageAlertpopupClosure2x1x1x1x1x4x1x1x1(refresh) })
                                .fillMaxWidth()
                                .height(heightfortextquotes.dp),
                                contentScale = ContentScale.FillBounds
                            )
                        }
                    }
                }
            }
            else if(position == 0){
                // With refresh false, the URL conversion is requested and whatever bitmap
                // circleAlert holds is shown. With refresh true, only the existing bitmap is shown
                // and no conversion is requested.
                if(!refresh.value){
                    // Called on every composition of this branch, not just once. imageIndex.value
                    // - 1 must be a valid index into imageView.images; for example imageIndex 3
                    // reads images[2], and a list shorter than that throws.
                    UrlToBitmapConvert(mainActivity, imageView.images[imageIndex.value-1].image_url, circleAlert,loadingDialog)
                    // Until circleAlert holds a bitmap, nothing is drawn, so only the dark overlay
                    // and the text show in its place.
                    if(circleAlert.value!=null){
                        circleAlert.value?.let{
                            Image(bitmap = it.asImageBitmap(), contentDescription = null, modifier = Modifier.clickable(onClick = remember(refresh) { ImageeditingpageAlertpopupClosure2x1x1x1x1x5x1x1(refresh) }).fillMaxWidth().height(heightfortextquotes.dp), contentScale = ContentScale.FillBounds)
                        }
                    }
                }else{
                    // Shows the existing bitmap only; it is not reloaded from the URL in this
                    // branch.
                    if(circleAlert.value!=null){
                        circleAlert.value?.let{
                            Image(bitmap = it.asImageBitmap(), contentDescription = null, modifier = Modifier.clickable(onClick = remember(refresh) { ImageeditingpageAlertpopupClosure2x1x1x1x1x6x1x1(refresh) }).fillMaxWidth().height(heightfortextquotes.dp), contentScale = ContentScale.FillBounds)
                        }
                    }
                }
            }else{
                // When position is not 0, no loading happens at all. The preview relies entirely
                // on a bitmap that circleAlert already holds, and both refresh states show it.
                if(!refresh.value){
                    circleAlert.value?.let{
                        Image(bitmap = it.asImageBitmap(), contentDescription = null, modifier = Modifier.clickable(onClick = remember(refresh) { ImageeditingpageAlertpopupClosure2x1x1x1x1x7x1x1(refresh) }).fillMaxWidth().height(heightfortextquotes.dp), contentScale = ContentScale.FillBounds)
                    }
                }else{
                    circleAlert.value?.let{
                        Image(bitmap = it.asImageBitmap(), contentDescription = null, modifier = Modifier.clickable(onClick = remember(refresh) { ImageeditingpageAlertpopupClosure2x1x1x1x1x8x1x1(refresh) }).fillMaxWidth().height(heightfortextquotes.dp), contentScale = ContentScale.FillBounds)
                    }
                }
            }
            // An empty black Card at 60% alpha, sized like the image, dims the picture so the
            // verse text stays readable; it is drawn even when no image is present.
            Card(modifier = Modifier
                .height(heightfortextquotes.dp)
                .fillMaxWidth()
                .alpha(0.6f),
                backgroundColor = Color.Black) {

            }
            // Each alignment state is checked on its own: center when fontAlignCenter is -1, left
            // when fontAlignLeft is 0, right when fontAlignRight is 1. Each block whose state
            // matches is drawn, all centered over the image.
            if(fontAlignCenter.value==-1){
                Box(modifier = Modifier
                    .wrapContentHeight()
                    .align(Alignment.Center), contentAlignment = Alignment.TopStart){
                    Column(modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center){
                        // indexText must parse as a decimal Int inside verseValue's range, or
                        // parseInt or the list access throws. The colour string must be something
                        // android.graphics.Color.parseColor accepts, such as "#RRGGBB".
                        // sliderPosition is truncated, so 18.7 gives 18.sp, and slider.value sets
                        // the text opacity.
                        Text(text = verseValue[parseInt(indexText!!)].content, modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(20.dp, 0.dp, 20.dp, 0.dp)
                            .alpha(slider.value),
                            color = Color(android.graphics.Color.parseColor(theme.value)),
                            fontSize = sliderPosition.value.toInt().sp,
                            fontFamily = sharePrefValue.value,
                            letterSpacing = letterSpace.value.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = lineHeight.value.sp
                        )
                        // Book, chapter and verse are stored zero-based, so chapter and verse get
                        // +1 for display. For example bookNum "0", chapterNum "2" and indexText
                        // "15" produce "- " + getBookname(0) + " 3 : 16".
                        Text(text = "- "+bibleViewModel.getBookname(parseInt(bookNum)) +" " +(parseInt(chapterNum)+1)+" : "+(parseInt(indexText!!)+1), modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(20.dp, 0.dp, 7.dp, 0.dp)
                            .alpha(slider.value),
                            color = Color(android.graphics.Color.parseColor(theme.value)),
                            fontSize = sliderPosition.value.toInt().sp,
                            fontFamily = sharePrefValue.value,
                            letterSpacing = letterSpace.value.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = lineHeight.value.sp)
                    }
                }
            }
            // The left-aligned variant adds fillMaxWidth to each Text; without the full width,
            // TextAlign.Left would have no spare space to act in, and the Column's
            // CenterHorizontally would center the line instead.
            if(fontAlignLeft.value==0){
                Box(modifier = Modifier
                    .wrapContentHeight()
                    .align(Alignment.Center), contentAlignment = Alignment.TopStart){
                    Column(modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center){
                        // Same content, colour, size, font, spacing and opacity rules as the
                        // centered verse text, with TextAlign.Left.
                        Text(text = verseValue[parseInt(indexText!!)].content, modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                            .padding(20.dp, 0.dp, 20.dp, 0.dp)
                            .alpha(slider.value),
                            color = Color(android.graphics.Color.parseColor(theme.value)),
                            fontSize = sliderPosition.value.toInt().sp,
                            fontFamily = sharePrefValue.value,
                            letterSpacing = letterSpace.value.sp,
                            textAlign = TextAlign.Left,
                            lineHeight = lineHeight.value.sp
                        )
                        // Same citation string as the centered variant, left-aligned across the
                        // full width.
                        Text(text = "- "+bibleViewModel.getBookname(parseInt(bookNum)) +" " +(parseInt(chapterNum)+1)+" : "+(parseInt(indexText!!)+1), modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                            .padding(20.dp, 0.dp, 7.dp, 0.dp)
                            .alpha(slider.value),
                            color = Color(android.graphics.Color.parseColor(theme.value)),
                            fontSize = sliderPosition.value.toInt().sp,
                            fontFamily = sharePrefValue.value,
                            letterSpacing = letterSpace.value.sp,
                            textAlign = TextAlign.Left,
                            lineHeight = lineHeight.value.sp
                        )
                    }
                }
            }
            // The right-aligned variant mirrors the left one and uses TextAlign.Right; it too
            // needs fillMaxWidth for the alignment to show.
            if(fontAlignRight.value==1){
                Box(modifier = Modifier
                    .wrapContentHeight()
                    .align(Alignment.Center), contentAlignment = Alignment.TopStart){
                    Column(modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center){
                        // Same parsing preconditions on indexText and theme as the other two
                        // variants.
                        Text(text = verseValue[parseInt(indexText!!)].content, modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                            .padding(20.dp, 0.dp, 20.dp, 0.dp)
                            .alpha(slider.value),
                            color = Color(android.graphics.Color.parseColor(theme.value)),
                            fontSize = sliderPosition.value.toInt().sp,
                            fontFamily = sharePrefValue.value,
                            letterSpacing = letterSpace.value.sp,
                            textAlign = TextAlign.Right,
                            lineHeight = lineHeight.value.sp
                        )
                        // Same citation as the other variants, right-aligned; its right padding of
                        // 7.dp is smaller than the verse text's 20.dp.
                        Text(text = "- "+bibleViewModel.getBookname(parseInt(bookNum)) +" " +(parseInt(chapterNum)+1)+" : "+(parseInt(indexText!!)+1), modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                            .padding(20.dp, 0.dp, 7.dp, 0.dp)
                            .alpha(slider.value),
                            color = Color(android.graphics.Color.parseColor(theme.value)),
                            fontSize = sliderPosition.value.toInt().sp,
                            fontFamily = sharePrefValue.value,
                            letterSpacing = letterSpace.value.sp,
                            textAlign = TextAlign.Right,
                            lineHeight = lineHeight.value.sp)
                    }
                }
            }
            // The close icon is emitted only while hide is true. Rotating the drawable by 45
            // degrees changes its appearance, and its click handler is remembered with alertPopup
            // as the key.
            if (hide.value)
            Icon(painter = painterResource(id = R.drawable.close), contentDescription = "",
                modifier = Modifier
                    .size(iconfortopbar.dp)
                    .buttonWord(stringResource(R.string.label_Close), Alignment.End)
                    .rotate(45f)
                    .padding(0.dp,10.dp,5.dp,0.dp)
                    .align(Alignment.TopEnd)
                    .clickable(onClick = remember(alertPopup) { ImageeditingpageAlertpopupClosure2x1x1x1x1x12x1(alertPopup) }),
                tint = Color.White
            )
            // When hider is true, a small badge is drawn at the bottom-right corner at 70%
            // opacity, above everything else in the Box.
            if(hider.value){
                Image(painter = painterResource(id = R.drawable.playstoreicon), contentDescription = "",
                    modifier = Modifier
                        .size(60.dp)
                        .align(Alignment.BottomEnd)
                        .padding(0.dp, 0.dp, 6.dp, 6.dp)
                    ,alpha = 0.7f
                )
            }
        }
    }
}
