/*
 * Composable destination built as a class: each composition passes "ImageScreen" to
 * utils.setScreenBackCondition, reads the category ID and name arguments, and renders images with
 * the activity and controller it holds.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.Image.images
import com.velrovan.nkjvstudybible.view.utils

// Destination content for the images of one quotes category.
internal class SetUpNavgitionSetUpNavigationClosure1x9(private val mainActivity: MainActivity, private val navController: NavHostController) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        // Runs on every recomposition, not just first display.
        utils.setScreenBackCondition("ImageScreen")
        // toString on a null argument gives the text "null", so a missing argument reaches images
        // as that string.
        val imagecategoryid = it.arguments?.getString("imagecategoryid").toString()
        val imagecategoryname = it.arguments?.getString("imagecategoryname").toString()
        images(
            mainActivity,
            navController,
            imagecategoryid,
            imagecategoryname
        )
    }
}
