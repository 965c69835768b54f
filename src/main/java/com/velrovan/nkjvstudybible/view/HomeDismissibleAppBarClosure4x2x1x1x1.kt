/*
 * Click handler object that, on each invocation, navigates the given controller to the menu
 * screen's route.
 */
package com.velrovan.nkjvstudybible.view

import androidx.navigation.NavController
import com.velrovan.nkjvstudybible.navigation.Screen

internal class HomeDismissibleAppBarClosure4x2x1x1x1(val navController: NavController): Function0<Unit> {
    override fun invoke() {
        navController.navigate(route = Screen.menu.route)
    }
}
