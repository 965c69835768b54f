/*
 * Handles a click on a quote category by clearing quotesfetched and then navigating to the text
 * quotes editor for the category at the given index in textresponse.
 */
package com.velrovan.nkjvstudybible.view.Image

import android.net.Uri
import androidx.navigation.NavHostController

import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.view.TextQuotes.quotesfetched

internal class ImagecategoryQuotesClosure3x2x2x8x1x1x1(
    private val navController: NavHostController,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // Cleared before navigating, so the flag is already false when the editor route is
        // composed.
        quotesfetched = false
        // Route: editor route / category id / category name / list index
        navController.navigate(
            Screen.textquoteseditor.route + " /" + textresponse!!.data[index].category_id + " /" + Uri.encode(textresponse!!.data[index].category_name) + " /" + index, null, null
        )
    }
}
