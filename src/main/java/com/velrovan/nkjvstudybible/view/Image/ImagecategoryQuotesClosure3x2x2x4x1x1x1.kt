/*
 * Clears imshow and navigates to the imageshow route for the category at index in imageresponse's
 * category_list.
 */
package com.velrovan.nkjvstudybible.view.Image

import android.net.Uri
import androidx.navigation.NavHostController
import com.velrovan.nkjvstudybible.navigation.Screen

internal class ImagecategoryQuotesClosure3x2x2x4x1x1x1(
    private val navController: NavHostController,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        imshow = false
        // The name is Uri-encoded so spaces or slashes can't split the route; imageresponse must
        // be loaded and index in range, or this throws.
        navController.navigate(Screen.imageshow.route + " /" + imageresponse!!.data.category_list[index].category_id + " /" + Uri.encode(imageresponse!!.data.category_list[index].category_name))
    }
}
