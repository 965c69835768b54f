/*
 * Back callback that pops the current destination off the navigation back stack.
 */
package com.velrovan.nkjvstudybible.view.verseeditor

import androidx.navigation.NavHostController

internal class VerseditorVerseimageClosure3x1x1x1(private val navController: NavHostController) :
    () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
