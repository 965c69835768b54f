/*
 * Loads one page of videos for a category and exposes the outcome as Compose state. videoplay runs
 * in viewModelScope, putting the returned list in post4 on success or the exception message in
 * errorMessage on failure.
 */
package com.velrovan.nkjvstudybible.viewModel.Apiviewmodel_viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velrovan.nkjvstudybible.apiServices.Api
import com.velrovan.nkjvstudybible.modell.video.videoData

import java.net.SocketException

import kotlinx.coroutines.launch

class Videoviewmodelplay : ViewModel() {

    var videoplaydata by mutableStateOf(emptyList<videoData>())

    var videosCategoirea by mutableStateOf(ArrayList<videoData>())

    var post4 by mutableStateOf(emptyList<videoData>())

    var errorMessage by mutableStateOf("")

    /**
     * Set true after each attempt, whether it succeeded or failed, so it signals completion rather
     * than success.
     */
    var videocheck by mutableStateOf(false)

    fun videoplay(category_id: String, page: String) {
        viewModelScope.launch {
            val cat = Api.getdata()
            try {
                videoplaydata = emptyList()
                val result = cat.videoplay1(category_id, page)
                post4 = result.data
                videocheck = true

            } catch (e: SocketException) {
                // A null exception message becomes the text "null" here.
                errorMessage = e.message.toString()
                videocheck = true
            } catch (e: Exception) {
                errorMessage = e.message.toString()
                videocheck = true
            }
        }
    }

}
