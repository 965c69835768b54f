/*
 * A singleton that fits any () -> Unit slot; each call returns at once.
 */
package com.velrovan.nkjvstudybible.view

/** Does nothing. */
internal object HomeHomeClosure9 : () -> Unit {
    override fun invoke() {
    }
}
