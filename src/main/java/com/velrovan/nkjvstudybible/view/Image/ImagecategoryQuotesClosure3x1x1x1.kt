/*
 * Clears two shared flags in utils, then navigates away, choosing the destination from
 * utils.APPTHEME and utils.screenBackHandler.
 */
package com.velrovan.nkjvstudybible.view.Image

import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.view.utils

internal class ImagecategoryQuotesClosure3x1x1x1(private val navController: NavHostController): () -> Unit{
    override operator fun invoke(){
        utils.im = false;utils.textqu = false;
        // screenBackHandler is consulted only when APPTHEME is 2; any other value always goes
        // home.
        if (utils.APPTHEME==2) {
            if (utils.screenBackHandler == "Menu") {
                navController.navigate(route = Screen.menu.route)
            } else {
                // The home route takes four path segments, each filled with the literal text
                // "null".
                navController.navigate(route = Screen.home.route + "/" + "null" + " /" + "null" + " /" + "null" + " /" + "null")
            }

        } else {
            navController.navigate(route =Screen.home.route +"/"+ "null" +" /"+ "null" +" /"+ "null" + " /" +"null")
        }
    }
}
