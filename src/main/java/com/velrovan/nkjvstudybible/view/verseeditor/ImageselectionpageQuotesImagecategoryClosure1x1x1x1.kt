/*
 * A no-argument callback that navigates to the home route with the literal suffix "/null /null
 * /null /null" appended.
 */
package com.velrovan.nkjvstudybible.view.verseeditor

import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.navigation.Screen

internal class ImageselectionpageQuotesImagecategoryClosure1x1x1x1(private val navController: NavHostController) : () -> Unit {
    override fun invoke(){
        navController.navigate(Screen.home.route+"/null"+" /null /null /null")
    }

}
