/*
 * Takes a Float and ignores it, so invoking it does nothing.
 */
package com.velrovan.nkjvstudybible.view

internal object TexttospeechTexttospeechAngleClosure2 : Function1<Float, Unit>
{
    override fun invoke(p1: Float) {
        // No-op
    }
}
