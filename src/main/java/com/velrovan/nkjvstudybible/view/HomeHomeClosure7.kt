/*
 * A callback that does nothing and returns Unit when invoked.
 */
package com.velrovan.nkjvstudybible.view

internal object HomeHomeClosure7 : () -> Unit {
    override fun invoke() = Unit
}
