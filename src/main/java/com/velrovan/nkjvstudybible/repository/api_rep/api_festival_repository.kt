/*
 * Builds an unexecuted Retrofit call for the festivals of a year; the caller enqueues it and
 * handles the response.
 */
package com.velrovan.nkjvstudybible.repository.api_rep

import com.velrovan.nkjvstudybible.Entity.ApiEntity.calendar.festivalstorage
import com.velrovan.nkjvstudybible.apiServices.Api

import retrofit2.Call

class api_festival_repository {

    fun apiservece(appid: String, year: String, fetchyear: String): Call<festivalstorage> =
        Api.audioinstance().festivals(appid, year, fetchyear)
}
