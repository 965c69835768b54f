/*
 * Handler that navigates the given NavController to the daily_verse route, passing no arguments or
 * navigation options.
 */
package com.velrovan.nkjvstudybible.view

import androidx.navigation.NavController
import com.velrovan.nkjvstudybible.navigation.Screen

internal class HomeDismissibleAppBarClosure5x1x2(val navController: NavController): Function0<Unit> {
    override fun invoke() {
        navController.navigate(route = Screen.daily_verse.route)
    }
}
