/*
 * Opens the content picker for any image MIME type, then stores this cell's index in the shared
 * image-index state. The picked Uri comes back later through the launcher's result callback.
 */
package com.velrovan.nkjvstudybible.view.verseeditor

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import java.util.concurrent.atomic.AtomicReference

internal class ImageeditingpageImageeditClosure1x6x2x1x4x1(
    private val launcher: ManagedActivityResultLauncher<String, Uri?>,
    private val imageindex: AtomicReference<MutableState<Int>?>,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        launcher.launch("image/*")
        imageindex.get()!!.value = index
    }
}
