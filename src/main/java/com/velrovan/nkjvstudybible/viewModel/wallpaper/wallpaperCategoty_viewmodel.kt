/*
 * Loads wallpaper categories from the remote API into Compose state read by the UI. Each call
 * launches a coroutine that replaces wall_post on success or stores the exception message on
 * failure. wallcheck turns true either way to mark the request finished and is never reset here.
 */
package com.velrovan.nkjvstudybible.viewModel.wallpaper

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velrovan.nkjvstudybible.Entity.ApiEntity.wallcategory.Category
import com.velrovan.nkjvstudybible.apiServices.Api

import java.net.SocketException

import kotlinx.coroutines.launch

class wallpaperCategoty_viewmodel : ViewModel() {

    /**
     * Stays empty until a fetch succeeds; a failed fetch leaves the previous list in place.
     */
    var wall_post by mutableStateOf<List<Category>>(emptyList())
    var errormessgae by mutableStateOf("")
    var wallcheck by mutableStateOf(false)

    fun WallpaperCategories(appid: String, deviceType: String, packageName: String, appVersion: String) {

        viewModelScope.launch {
            try {


                var entity = Api.getInstance().Wallpaper_cat(appid, deviceType, packageName, appVersion)

                wall_post = entity.data.category_list
                wallcheck = true

            } catch (e: SocketException) {
                // A null message becomes the text "null" here, so errormessgae is never left empty
                // by a failure.
                errormessgae = e.message.toString()
                wallcheck = true
            } catch (e: java.lang.Exception) {
                errormessgae = e.message.toString()
                wallcheck = true
            }
        }
    }
}
