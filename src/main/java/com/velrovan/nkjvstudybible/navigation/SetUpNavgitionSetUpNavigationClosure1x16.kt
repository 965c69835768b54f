/*
 * Renders the videos of one category by tagging the screen as "videoshow" and forwarding the
 * "category_id" and "category_name" arguments to video_show.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.video.video_show

// Destination content for the videos of one category.
internal class SetUpNavgitionSetUpNavigationClosure1x16(private val navController: NavHostController, private val mainActivity: MainActivity) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(it: NavBackStackEntry) {
        utils.setScreenBackCondition("videoshow")
        // The !! throws a NullPointerException if the entry has no arguments bundle. A missing key
        // gives null instead, and because no toString is applied, the value is passed on as a
        // nullable String.
        val categoryId = it.arguments!!.getString("category_id")
        val categoryName = it.arguments!!.getString("category_name")
        video_show(
            navController = navController,
            mainActivity,
            categoryid = categoryId,
            categoryname = categoryName
        )
    }
}
