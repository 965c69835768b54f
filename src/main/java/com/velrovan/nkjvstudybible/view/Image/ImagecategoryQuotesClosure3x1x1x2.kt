/*
 * Stores the pager's current page plus three in utils.myLibraryFav_Screen, then navigates to the
 * mylib route.
 */
package com.velrovan.nkjvstudybible.view.Image

import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.view.utils

@OptIn(ExperimentalPagerApi::class)
internal class ImagecategoryQuotesClosure3x1x1x2(
    private val pagerState: PagerState,
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        // The offset maps page 0 to 3 and page 1 to 4, and it is set before navigating.
        utils.myLibraryFav_Screen= pagerState.currentPage +3
        navController.navigate(Screen.mylib.route)
    }
}
