/*
 * This singleton callback does nothing when it is invoked.
 */
package com.velrovan.nkjvstudybible.view

internal object HomeLazyScrollViewClosure4x10 : () -> Unit {
    override fun invoke() {}
}
