/*
 * Loads video categories for an app and page through the API in a view-model coroutine, and
 * publishes either the category list or the error message as Compose state the UI can observe.
 */
package com.velrovan.nkjvstudybible.viewModel.Apiviewmodel_viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velrovan.nkjvstudybible.apiServices.Api
import com.velrovan.nkjvstudybible.modell.videocategory.vData

import java.net.SocketException

import kotlinx.coroutines.launch

class videocategorymodel: ViewModel() {


    var videodata by mutableStateOf<List<vData>>(emptyList())
    var errorMessage by mutableStateOf("")
    var videocheck by mutableStateOf(false)

    fun videoCat(app_id:String,page:String){

        viewModelScope.launch{
            val api = Api.getdata()
            try{
             val videocategor = api.video1(app_id,page)
                videodata = videocategor.data
                videocheck = true


            }
            catch(e: SocketException){
                // Both catch branches store the message text, which becomes the string "null" when
                // the exception has none, and videocheck is set true on every path.
                errorMessage = e.message.toString()
                videocheck = true
            }

            catch(e: Exception){
                errorMessage = e.message.toString()
                videocheck = true
            }
        }
    }

}
