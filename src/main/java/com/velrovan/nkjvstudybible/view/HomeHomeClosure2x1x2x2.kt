/*
 * Negates its argument, so 40 becomes -40; Int.MIN_VALUE stays unchanged.
 */
package com.velrovan.nkjvstudybible.view

internal object HomeHomeClosure2x1x2x2 : (Int) -> Int {
    override fun invoke(it: Int): Int = -it
}
