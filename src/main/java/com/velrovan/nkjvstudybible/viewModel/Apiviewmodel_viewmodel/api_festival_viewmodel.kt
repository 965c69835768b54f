/*
 * Gives the UI a blocking way to get the festival calendar call from the repository.
 */
package com.velrovan.nkjvstudybible.viewModel.Apiviewmodel_viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.velrovan.nkjvstudybible.Entity.ApiEntity.calendar.festivalstorage
import com.velrovan.nkjvstudybible.repository.api_rep.api_festival_repository

import kotlinx.coroutines.runBlocking

import retrofit2.Call

class api_festival_viewmodel constructor(application: Application) :
    AndroidViewModel(application) {
    var festivalrepository = api_festival_repository()

    @Throws(InterruptedException::class)
    fun getcalendarviewmode(appid:String,year:String,fetchyear:String): Call<festivalstorage> {
       // runBlocking holds the calling thread until the repository returns, freezing the UI if
       // called from the main thread; an interrupt while waiting raises the declared
       // InterruptedException.
       return runBlocking {
           return@runBlocking festivalrepository.apiservece(appid,year,fetchyear)
       }
    }

}
