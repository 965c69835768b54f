/*
 * Opens the video show screen for one category: it resets videosfetched, then passes the category
 * id and URI-encoded name as path segments.
 */
package com.velrovan.nkjvstudybible.view.video

import android.net.Uri
import androidx.navigation.NavController
import com.velrovan.nkjvstudybible.navigation.Screen

internal class VideocategoryOpenShowClick(
    private val navController: NavController,
    private val index: Int
): () -> Unit
{
    override fun invoke() {
        videosfetched = false

        // Encoding stops names with slashes or spaces from splitting the route.
        navController.navigate(
            route = Screen.videoshow.route
                    + " /" +
                    videoresponse!!.data[index].category_id
                    + " /" +
                    Uri.encode(videoresponse!!.data[index].category_name)
        )
    }
}
