/*
 * Back-press handler for the video category screen. It clears utils.res, then picks where to go
 * from the app theme and the stored back-handler value.
 */
package com.velrovan.nkjvstudybible.view.video

import androidx.navigation.NavController
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.view.utils

internal class VideocategoryBackClick(
    private val navController: NavController
): () -> Unit
{
    override fun invoke() {
        utils.res = false

        if(utils.APPTHEME ==2)
        {
            if(utils.screenBackHandler =="Menu")
            {
                navController.navigate(route = Screen.menu.route)
            }
            else
                navController.popBackStack()
        }
        else{
            navController.popBackStack()
            // After popping, the home route is opened with four literal "null " path arguments.
            navController.navigate(Screen.home.route + "/null /null /null /null")
        }

    }
}
