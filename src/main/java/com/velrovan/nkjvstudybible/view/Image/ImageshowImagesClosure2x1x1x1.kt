/*
 * Clears utils.im, then pops the back stack so the previous destination shows again.
 */
package com.velrovan.nkjvstudybible.view.Image

import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.view.utils

internal class ImageshowImagesClosure2x1x1x1(
    private val navController: NavHostController,
) : Function0<Unit> {

    override fun invoke() {
        utils.im = false
        navController.popBackStack()
    }
}
