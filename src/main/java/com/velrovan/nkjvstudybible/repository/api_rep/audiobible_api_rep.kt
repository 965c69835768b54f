/*
 * Builds an unexecuted Retrofit call to the audio Bible endpoint with the four given parameters;
 * nothing is sent until the caller runs it.
 */
package com.velrovan.nkjvstudybible.repository.api_rep

import com.velrovan.nkjvstudybible.apiServices.Api
import com.velrovan.nkjvstudybible.navigation.audiobible

import retrofit2.Call

class audiobible_api_rep {

    fun audiobible_rep(iosbundleid: String, iosappleid: String, package_name: String, responcetype: String): Call<audiobible> =
        Api.audioinstance().audiobible(iosbundleid, iosappleid, package_name, responcetype)
}
