package com.velrovan.nkjvstudybible.view

import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.navigation.Screen

// Goes to the menu when the menu opened this screen in theme 2, otherwise to the home screen
internal class DailyVerseDailyVerseClosure1x1x1x1(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        if (utils.APPTHEME == 2) {
            if (utils.screenBackHandler == "Menu") {
                navController.navigate(Screen.menu.route)
            } else {
                // The four "null" segments fill the book, chapter, name and verse slots of the
                // home route, with the same " /" separator the read button uses.
                navController.navigate(Screen.home.route + "/" + "null /" + "null /"+ "null /" + "null")
            }
        } else {
            navController.navigate(Screen.home.route + "/" + "null /" + "null /"+ "null /" + "null")
        }
    }
}
