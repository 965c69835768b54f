/*
 * A callback that does nothing and changes no state when invoked.
 */
package com.velrovan.nkjvstudybible.view

internal object ShareBottomSheetShareBottomSheetClosure3 : () -> Unit {
    override fun invoke() {}
}
