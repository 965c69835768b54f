/*
 * Loads the quote entries for one category from a remote service and exposes them as Compose
 * state. Textedit starts a coroutine in viewModelScope, gets the service from Api.getdataquotes,
 * calls Textedit1 and stores the returned data list. If that call throws, the message is stored
 * instead. textcheck turns true on both paths, marking that the request has finished.
 */
package com.velrovan.nkjvstudybible.viewmodel.api

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velrovan.nkjvstudybible.apiServices.Api

import java.net.SocketException

import kotlinx.coroutines.launch

class Textquotes_viewmodel:ViewModel() {


 /**
  * Stays empty until a call succeeds, and a failed call keeps the earlier list.
  */
 var quotecategory by mutableStateOf<List<com.velrovan.nkjvstudybible.modell.TextEdit.Data>>(emptyList())

    var errormessage by mutableStateOf("")

    var textcheck by mutableStateOf(false)

    fun Textedit(category_id : String){
        viewModelScope.launch {

            val api = Api.getdataquotes()
            try {

                val categoryThemes = api.Textedit1(category_id)
                quotecategory = categoryThemes.data
                textcheck=true

            }
            catch (e: SocketException){
                // When e.message is null, toString() gives the text "null" and does not throw.
                errormessage = e.message.toString()
                textcheck=true
            }
            catch (e: Exception){
                errormessage = e.message.toString()
                textcheck=true
            }

        }
    }

}
