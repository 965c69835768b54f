/*
 * Click handler: each call navigates the held NavController to the route stored in Screen.privacy.
 */
package com.velrovan.nkjvstudybible.view.wallpaper

import androidx.navigation.NavController
import com.velrovan.nkjvstudybible.navigation.Screen

class WallpaperDownloadBottomSheetClosure1x1x1x3(
    val navController: NavController
) : Function0<Unit> {
    override fun invoke() {
        navController.navigate( Screen.privacy.route)

    }
}
