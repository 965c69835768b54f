/*
 * Loads one page of quote categories for an app id from a remote service and exposes them as
 * Compose state. Textquotes runs in viewModelScope, calls Textquotes1 with app_id and page, and
 * replaces quote with the returned data. If that call throws, the message is stored instead.
 * quoteee turns true either way, marking that the request has finished.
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

class Textquotescategory(): ViewModel() {

    /**
     * Each call replaces the list rather than appending to it, so it only ever holds the most
     * recent page.
     */
    var quote by mutableStateOf<List<com.velrovan.nkjvstudybible.modell.Textcategor.Data>>(emptyList())

    var errormessage by mutableStateOf("")

    var quoteee by mutableStateOf(false)

    fun Textquotes(app_id : String,page : String){
        viewModelScope.launch {

            val api = Api.getdataquotes()
            try {

                val categoryThemes = api.Textquotes1(app_id,page)
                quote = categoryThemes.data
                quoteee=true

            }
            catch (e: SocketException){
                errormessage = e.message.toString()
                quoteee=true
            }
            catch (e: Exception){
                // This also catches any exception other than SocketException and handles it the
                // same way.
                errormessage = e.message.toString()
                quoteee=true
            }

        }
    }



}
