package com.velrovan.nkjvstudybible.view.video

import android.net.Uri
import androidx.navigation.NavController

internal class VideocategoryOpenShowClick(
    private val navController: NavController,
    private val index: Int
): () -> Unit
{
    override fun invoke() {
        videosfetched = false

        navController.navigate(
            route = "videoshow"
                    + " /" +
                    videoresponse!!.data[index].category_id
                    + " /" +
                    Uri.encode(videoresponse!!.data[index].category_name)
        )
    }
}
