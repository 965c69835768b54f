/*
 * Wraps the audio Bible repository so a caller gets its Retrofit Call synchronously, blocking
 * until the repository has produced it.
 */
package com.velrovan.nkjvstudybible.viewModel.Apiviewmodel_viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.velrovan.nkjvstudybible.navigation.audiobible
import com.velrovan.nkjvstudybible.repository.api_rep.audiobible_api_rep

import kotlinx.coroutines.runBlocking

import retrofit2.Call

class audiobible_viewmodel(application: Application):AndroidViewModel(application) {
    private var audiobible_rep: audiobible_api_rep? = audiobible_api_rep()

    fun audiobible_viewmodel(iosbundleid:String, iosappleid:String, package_name:String,responcetype:String): Call<audiobible> {
        return runBlocking {
            // The field is assigned only at construction in this class, so the !! finds it set.
            audiobible_rep!!.audiobible_rep(iosbundleid,iosappleid,package_name,responcetype)
        }
    }
}
