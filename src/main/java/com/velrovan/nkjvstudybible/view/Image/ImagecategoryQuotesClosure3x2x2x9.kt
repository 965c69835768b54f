/*
 * Clears two utils flags, then leaves the screen. It goes to the menu route only when APPTHEME is
 * 2 and screenBackHandler is "Menu"; in every other case it goes to the home route with four null
 * segments.
 */
package com.velrovan.nkjvstudybible.view.Image

import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.view.utils

internal class ImagecategoryQuotesClosure3x2x2x9(
    private val navController: NavHostController,
) : Function0<Unit> {

    override fun invoke() {

        utils.im = false
        utils.textqu = false
        if(utils.APPTHEME == 2)
        {
            if (utils.screenBackHandler == "Menu") {
                navController.navigate(Screen.menu.route)
            } else {

                navController.navigate(Screen.home.route + "/null /null /null /null")
            }
        }
        else{
            navController.navigate(Screen.home.route + "/null /null /null /null")
        }
    }
}
