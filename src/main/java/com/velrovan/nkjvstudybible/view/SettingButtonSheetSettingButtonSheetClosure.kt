package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

/** The login sheet opens full height or not at all. */
@OptIn(ExperimentalMaterialApi::class)
internal object SettingButtonSheetSettingButtonSheetClosure : (ModalBottomSheetValue) -> Boolean {
    /**
     * Returning false vetoes the change, so the sheet never rests half expanded. Expanded and
     * Hidden pass.
     */
    override fun invoke(it: ModalBottomSheetValue): Boolean {
        return it != ModalBottomSheetValue.HalfExpanded
    }
}
