/*
 * Renders the textquotes screen for a quote category. invoke passes the "quotestext" tag to
 * utils.setScreenBackCondition, reads three string arguments from the back-stack entry, and
 * forwards them with the activity and controller.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.verseeditor.textquotes

internal class SetUpNavgitionSetUpNavigationClosure1x29(private val mainActivity: MainActivity,
                                      private val navController: NavHostController) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        utils.setScreenBackCondition("quotestext")
        // With safe calls nothing throws. A missing bundle or key turns into the text "null", so
        // textquotes may receive "null" as a category id.
        val imageCategoryId=it.arguments?.getString("imagecategoryid").toString()
        val imageCategoryName=it.arguments?.getString("imagecategoryname").toString()
        val index=it.arguments?.getString("index").toString()
        // After the named activity, the remaining arguments bind by position, so the order id,
        // name, index must match textquotes' parameters.
        textquotes(mainActivity = mainActivity,navController,imageCategoryId,imageCategoryName,index)


    }


}
