/*
 * Click handler that clears the dialog's open flag and then starts the system app-details settings
 * screen for this app's package.
 */
package com.velrovan.nkjvstudybible.view.wallpaper

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState
import com.velrovan.nkjvstudybible.MainActivity

class WallpaperDownloadSimpleAlertDialog1Closure2x1x1x1x1(
    private val openDialog: MutableState<Boolean>,
    private val mainActivity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        // The flag is set to false before the settings activity starts, so the dialog is already
        // dismissed when the user comes back.
        openDialog.value = false
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package-scheme URI names the app whose details are shown; a package of com.example
        // becomes package:com.example.
        val uri = Uri.fromParts("package", mainActivity.packageName, null)
        intent.data = uri
        mainActivity.startActivity(intent)
    }
}
