/*
 * A singleton predicate over ModalBottomSheetValue, usable wherever a (ModalBottomSheetValue) ->
 * Boolean is expected.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

/** Rejects every sheet state change. */
@OptIn(ExperimentalMaterialApi::class)
internal object HomeHomeBottomSheetStateClosure : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(it: ModalBottomSheetValue): Boolean {
        // The argument is ignored, so the target value never changes the answer.
        return false
    }
}
