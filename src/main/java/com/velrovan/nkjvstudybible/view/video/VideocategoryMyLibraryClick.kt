/*
 * Sets utils.myLibraryFav_Screen to 6 before navigating to the mylib route, so the shared value is
 * set when that screen opens.
 */
package com.velrovan.nkjvstudybible.view.video

import androidx.navigation.NavController
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.view.utils

internal class VideocategoryMyLibraryClick(
    private val navController: NavController
): () -> Unit
{
    override fun invoke() {
        utils.myLibraryFav_Screen = 6
        navController.navigate(Screen.mylib.route)
    }
}
