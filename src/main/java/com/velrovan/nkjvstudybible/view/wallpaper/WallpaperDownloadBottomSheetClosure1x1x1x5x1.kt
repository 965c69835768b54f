/*
 * Click handler: each call passes the held activity and the fixed text "Report" to
 * initShareIntent.
 */
package com.velrovan.nkjvstudybible.view.wallpaper

import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.initShareIntent

class WallpaperDownloadBottomSheetClosure1x1x1x5x1(
    val mainActivity: MainActivity,
) : Function0<Unit> {
    override fun invoke() {
        initShareIntent(mainActivity,"Report")
    }
}
