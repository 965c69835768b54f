/*
 * Loads the image category list and exposes it as Compose state. ImageCategories fills post1 on
 * success or errormessgae on failure, setting varse either way so a screen knows the request
 * finished.
 */
package com.velrovan.nkjvstudybible.viewModel.Apiviewmodel_viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velrovan.nkjvstudybible.Entity.ApiEntity.imagecategory.Category
import com.velrovan.nkjvstudybible.apiServices.Api

import java.net.SocketException

import kotlinx.coroutines.launch

class imagecategories_viewmodel:ViewModel() {
    var post1 by mutableStateOf(emptyList<Category>())

    var errormessgae  by mutableStateOf("")

    var varse by mutableStateOf(false)
    fun ImageCategories(
        appid: String,
        deviceType: String,
        packageName: String,
        appVersion: String
    ) {
        viewModelScope.launch {
            // Obtained before the try, so an exception from it is not handled by the catches
            // below.
            val categories = Api.getInstance()
            try {
                val result = categories.Image_Ca1(appid,deviceType,packageName,appVersion)
                // On failure post1 keeps whatever list it held before.
                post1 = result.data.category_list

                varse = true
            }catch (e:SocketException){
                errormessgae = e.message.toString()
                varse = true

            }
            catch (e:Exception){
                errormessgae = e.message.toString()
                varse = true
            }

        }
    }
}
