/*
 * Renders one favourite wallpaper page: the two alert composables are emitted first, and then Coil
 * loads the image at this page's index in the shared list. Its state arrives through atomic
 * references that the caller must fill before the page composes.
 */
package com.velrovan.nkjvstudybible.view.wallpaper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.ContentScale

import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.velrovan.nkjvstudybible.Entity.roomEntity.wallpaper_favourite
import com.velrovan.nkjvstudybible.MainActivity

import java.util.concurrent.atomic.AtomicReference

// Content of one pager page: the wallpaper alerts followed by the favourite image.
@OptIn(ExperimentalPagerApi::class)
internal class WallfavWallpaperfavouriteClosure2x3x1(private val mainActivity: MainActivity, private val alertsett: AtomicReference<MutableState<Boolean>?>, private val getalldata: AtomicReference<List<wallpaper_favourite>?>, private val pagerState: AtomicReference<PagerState?>, private val circlealert: AtomicReference<MutableState<Boolean>?>, private val alert: AtomicReference<MutableState<Boolean>?>, private val index: Int) {
  @Composable
  operator fun invoke() {
      // Each get()!! throws if its reference is still null when the page composes.
      wallpapersetalert1(mainActivity, alertsett.get()!!, getalldata.get()!!, pagerState.get()!!, circlealert.get()!!)
      SimpleAlertDialog2(mainActivity, alert.get()!!)
      // The index must lie within the list's bounds, and FillBounds stretches the image to the
      // page without keeping its aspect ratio.
      SubcomposeAsyncImage(
        model = getalldata.get()!![index].favourite_imageurl,
        contentDescription = "",
        contentScale = ContentScale.FillBounds,
      ) {
        SubcomposeAsyncImageContent()
      }
  }
}
