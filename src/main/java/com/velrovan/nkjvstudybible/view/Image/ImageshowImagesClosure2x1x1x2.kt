/*
 * Sets utils.myLibraryFav_Screen to 3 first, so the value is already in place when the library
 * route is navigated to.
 */
package com.velrovan.nkjvstudybible.view.Image

import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.view.utils

internal class ImageshowImagesClosure2x1x1x2(
    private val navController: NavHostController,
) : Function0<Unit> {

    override fun invoke() {
        utils.myLibraryFav_Screen = 3
        navController.navigate(Screen.mylib.route)
    }
}
