/*
 * Fetches one page of image entries from the remote API in a coroutine tied to the view model and
 * exposes the result as Compose state: the image list on success, or an error message on failure,
 * with a flag marking which of the two happened.
 */
package com.velrovan.nkjvstudybible.viewModel.Apiviewmodel_viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velrovan.nkjvstudybible.Entity.ApiEntity.imagesEntity.Img
import com.velrovan.nkjvstudybible.apiServices.Api

import java.net.SocketException

import kotlinx.coroutines.launch

class images_viewmodel : ViewModel(){
    var images by mutableStateOf<List<Img>>(listOf())
    var errormessage by mutableStateOf("")
    var vars by mutableStateOf(false)

    /**
     * Each call launches its own coroutine, so overlapping calls can finish in any order, and
     * whichever finishes last sets the state.
     */
    fun images(category_id:String,device_type:String,package_name:String,appVersion:String,pagelimit:String,nextpage:String){
        var respose = Api.getInstance();
        viewModelScope.launch{
            try{
                val enitity = respose.Image_Show1(category_id,device_type,package_name,appVersion,pagelimit,nextpage)

                images = enitity.data.img_list
                vars = true
            }
            catch(e:SocketException){
                errormessage = e.message.toString()
                vars = false
            }
            catch(e:Exception){
                errormessage = e.message.toString()
                vars = false
            }
        }
    }
}
