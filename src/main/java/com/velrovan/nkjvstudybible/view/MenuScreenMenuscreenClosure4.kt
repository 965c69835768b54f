package com.velrovan.nkjvstudybible.view

// The exit dialog stays until Yes or No is pressed
internal object MenuScreenMenuscreenClosure4 : () -> Unit {
    /**
     * Does nothing, so a dismiss request leaves the dialog showing.
     */
    override fun invoke() {
    }
}
