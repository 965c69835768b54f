/*
 * Saves a screenshot of the area behind appBarScreenshotController, and on API 23 through 28 first
 * checks the storage write permission. The capture runs on the main-thread Handler. It briefly
 * hides buttons by setting the buttonHider state to true and sets it back to false 1000 ms later.
 * The capture and save are posted at 800 ms, inside that hidden window. alert and buttonHider must
 * hold non-null states before invoke runs, or the !! calls throw. The result is stored in
 * bitmapDelegate, and toast is passed to saveMediaToStorage.
 */
package com.velrovan.nkjvstudybible.view

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import com.kpstv.compose.kapture.ScreenshotController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShareBottomSheetShareBottomSheetClosure2x2x3(private val mainActivity: MainActivity, private val alert: AtomicReference<MutableState<Boolean>?>, private val buttonHider: AtomicReference<MutableState<Boolean>?>, private val coroutineScope: CoroutineScope, private val appBarScreenshotController: ScreenshotController, private val toast: MutableState<Boolean>, private val bitmapDelegate: MutableState<Bitmap?>) : Function0<Unit> {
    override fun invoke() {
        // The runtime permission check runs only for API 23 through 28. Below 23, and from 29 on,
        // the code goes straight to the final branch without asking.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q) {
            if (ActivityCompat.checkSelfPermission(
                    mainActivity,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_DENIED
            ) {
                // A true rationale means the user has declined before. In that case the alert
                // state is raised to show an explanation instead of requesting again.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        mainActivity,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    alert.get()!!.value = true
                } else if (ActivityCompat.checkSelfPermission(
                        mainActivity,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Restoring the buttons is scheduled first, then they are hidden at once, then
                    // the capture is scheduled. The capture therefore starts 200 ms before the
                    // buttons reappear (800 versus 1000 ms).
                    Handler(Looper.getMainLooper()).postDelayed({
                        buttonHider.get()!!.value = false
                    }, 1000)

                    buttonHider.get()!!.value = true

                    Handler(Looper.getMainLooper()).postDelayed({
                        coroutineScope.launch {
                            // Capture item and save
                            val bm = appBarScreenshotController.captureToBitmap().getOrNull()
                            // getOrNull turns a failed capture into null, and writing it to
                            // bitmapDelegate lets observers of that state see the new result.
                            bitmapDelegate.value = bm
                            // A non-null bitmap is saved and gets the toast state. A null one
                            // shows the "something went wrong" message instead.
                            bitmapDelegate.value?.let { saveMediaToStorage(it, mainActivity, toast) }
                                ?: utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.label_something_went_wrong))
                        }
                    }, 800)
                } else {
                    // Here the permission is missing and no rationale applies, so it is requested
                    // under REQUEST_CODE and nothing is captured on this call.
                    ActivityCompat.requestPermissions(
                        mainActivity, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        REQUEST_CODE
                    )
                }
            } else if (ActivityCompat.checkSelfPermission(
                    mainActivity,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // The permission is already held, so the same hide, capture and save sequence runs
                // as above.
                Handler(Looper.getMainLooper()).postDelayed({
                    buttonHider.get()!!.value = false
                }, 1000)

                buttonHider.get()!!.value = true

                Handler(Looper.getMainLooper()).postDelayed({
                    coroutineScope.launch {
                        // Capture item and save
                        val bm = appBarScreenshotController.captureToBitmap().getOrNull()
                        bitmapDelegate.value = bm
                        bitmapDelegate.value?.let { saveMediaToStorage(it, mainActivity, toast) }
                            ?: utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.label_something_went_wrong))
                    }
                }, 800)
                // The "saving" toast appears right away, about 800 ms before the capture actually
                // starts.
                val message = mainActivity.resources.getString(R.string.saving)
                utils.ToastMessage(mainActivity, message)
            } else {
                ActivityCompat.requestPermissions(
                    mainActivity,
                    arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    REQUEST_CODE
                )
            }
        } else {

            // No runtime check is needed at these API levels, so the sequence runs directly with
            // the same 800 and 1000 ms timings.
            Handler(Looper.getMainLooper()).postDelayed({
                buttonHider.get()!!.value = false
            }, 1000)

            buttonHider.get()!!.value = true

            Handler(Looper.getMainLooper()).postDelayed({
                coroutineScope.launch {
                    // Capture item and save
                    val bm = appBarScreenshotController.captureToBitmap().getOrNull()
                    bitmapDelegate.value = bm
                    bitmapDelegate.value?.let { saveMediaToStorage(it, mainActivity, toast) }
                        ?: utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.label_something_went_wrong))
                }
            }, 800)
            val message = mainActivity.resources.getString(R.string.saving)
            // As in the granted branch, this toast comes before the delayed capture and save.
            utils.ToastMessage(mainActivity, message)
        }
    }
}
