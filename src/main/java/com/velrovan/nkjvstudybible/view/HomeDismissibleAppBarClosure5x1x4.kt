/*
 * Handler that navigates the given NavController to the search route, with no arguments or extra
 * options.
 */
package com.velrovan.nkjvstudybible.view

import androidx.navigation.NavController
import com.velrovan.nkjvstudybible.navigation.Screen

internal class HomeDismissibleAppBarClosure5x1x4(val navController: NavController): Function0<Unit> {
    override fun invoke() {
        navController.navigate(route = Screen.search.route)
    }
}
