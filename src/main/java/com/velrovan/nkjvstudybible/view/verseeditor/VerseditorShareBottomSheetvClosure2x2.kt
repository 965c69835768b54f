/*
 * Click handler that starts sharing the selected remote image. When the device is online and the
 * image list has items, it resets utils.position, sets the hide flag and the dialog flag to false,
 * and turns on the progress flag held in circlealert. It then hands the selected image URL, the
 * verse route arguments, the scope, the sheet state and that same progress state to
 * walldownbitmapshare1. In every other case it only shows a toast.
 */
package com.velrovan.nkjvstudybible.view.verseeditor

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.view.checkForInternet
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.viewModel.Apiviewmodel_viewmodel.images_viewmodel
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

@OptIn(ExperimentalMaterialApi::class)
internal class VerseditorShareBottomSheetvClosure2x2(
        private val mainActivity: MainActivity,
        private val imageview: images_viewmodel,
        private val hide: MutableState<Boolean>,
        private val openDialog: MutableState<Boolean>,
        private val circlealert: AtomicReference<MutableState<Boolean>?>,
        private val index: MutableState<Int>,
        private val navController: NavHostController,
        private val indextext: String?,
        private val booknum: String?,
        private val chapternum: String?,
        private val BibleViewModels: String?,
        private val coroutineScope: CoroutineScope,
        private val shareBottomSheet: ModalBottomSheetState
    ) : () -> Unit {
    override fun invoke() {
        // The list check comes before any lookup, so the images[index - 1] read below never runs
        // on a null or empty list.
        if (checkForInternet(mainActivity) && !imageview.images.isNullOrEmpty()) {
            utils.position = 0

            hide.value = false
            openDialog.value = false
            // circlealert must already hold a state, or get()!! throws.
            circlealert.get()!!.value = true
            // Index 1 picks images[0], since slot 0 is the upload tile. The progress state passed
            // last is the same object that was just set to true.
            walldownbitmapshare1(
                mainActivity,
                imageview.images[index.value - 1].image_url,
                navController,
                index,
                indextext,
                booknum,
                chapternum,
                BibleViewModels,
                coroutineScope,
                shareBottomSheet, circlealert.get()!!
            )
        } else {
            // Reached both when offline and when the image list is null or empty; either way the
            // no-internet message is shown.
            utils.ToastMessage(mainActivity, mainActivity.resources.getString(R.string.no_internet_desc))
        }
    }
}
