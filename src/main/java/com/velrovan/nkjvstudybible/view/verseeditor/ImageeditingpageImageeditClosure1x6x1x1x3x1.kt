/*
 * Singleton callback whose invoke does nothing at all.
 */
package com.velrovan.nkjvstudybible.view.verseeditor

internal object ImageeditingpageImageeditClosure1x6x1x1x3x1 : Function0<Unit> {
    override fun invoke() {
    }
}
