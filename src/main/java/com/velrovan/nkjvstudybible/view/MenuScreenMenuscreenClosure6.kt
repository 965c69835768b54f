package com.velrovan.nkjvstudybible.view

// The chapter dialog stays until a chapter or Change Book is pressed
internal object MenuScreenMenuscreenClosure6 : () -> Unit {
    /**
     * Does nothing, so a dismiss request leaves the chapter dialog showing.
     */
    override fun invoke() {
    }
}
