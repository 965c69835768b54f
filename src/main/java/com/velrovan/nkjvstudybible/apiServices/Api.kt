/*
 * Declares the Retrofit endpoints the app calls and builds the one client they share. Most
 * endpoints come in pairs on one path: a form returning Call, and a suspend form returning the
 * parsed body. The companion caches the built Api and rebuilds it whenever BuildConfig.BASE_URL
 * differs from the URL it last used, so reassigning that var takes effect on the next getInstance
 * call.
 */
package com.velrovan.nkjvstudybible.apiServices

import com.velrovan.nkjvstudybible.BuildConfig
import com.velrovan.nkjvstudybible.Entity.ApiEntity.calendar.festivalstorage
import com.velrovan.nkjvstudybible.Entity.ApiEntity.imagecategory.ImageCategories
import com.velrovan.nkjvstudybible.Entity.ApiEntity.imagesEntity.imagesEnitity
import com.velrovan.nkjvstudybible.Entity.ApiEntity.wallcategory.WallpaperCategories
import com.velrovan.nkjvstudybible.model.updateDeviceToken
import com.velrovan.nkjvstudybible.modell.TextEdit.Textedit
import com.velrovan.nkjvstudybible.modell.Textcategor.Textcategor
import com.velrovan.nkjvstudybible.modell.video.videolist
import com.velrovan.nkjvstudybible.modell.videocategory.videocategor
import com.velrovan.nkjvstudybible.navigation.audiobible

import android.os.Handler
import android.os.Looper
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths have no leading slash, so they resolve beneath the base URL's path.
 */
interface Api {

    //***********************************CONFIG*************************************//
    @GET("app/config")
    fun audiobible(
        @Query("iosbundleid") iosbundleid: String,
        @Query("iosappleid") iosappleid: String,
        @Query("package_name") package_name: String,
        @Query("responcetype") responcetype: String
    ): Call<audiobible>

    /**
     * The Int fields app_id and status are sent as decimal text.
     */
    @FormUrlEncoded
    @POST("push/register")
    fun sendPosts(
        @Field("app_id") app_id: Int,
        @Field("status") status: Int,
        @Field("udid") udid: String,
        @Field("token") token: String,
        @Field("fcm_token") fcm_token: String,
        @Field("device_type") device_type: String,
        @Field("mode") mode: String,
        @Field("app_name") app_name: String,
        @Field("push_type") push_type: String,
        @Field("email") email: String,
        @Field("name") name: String,
        @Field("app_version") app_version: String,
        @Field("language") language: String,
        @Field("country") country: String
    ): Call<updateDeviceToken>

    /**
     * Here app_id is a String, unlike sendPosts; the reply reuses the result and msg shape of
     * updateDeviceToken.
     */
    @FormUrlEncoded
    @POST("feedback")
    fun sendFeedback(
        @Field("app_id") app_id: String,
        @Field("name") name: String,
        @Field("email") email: String,
        @Field("message") message: String,
        @Field("device_type") device_type: String
    ): Call<updateDeviceToken>

    /**
     * Each festivalstorage entry carries the same five fields as a local_festival row.
     */
    @GET("festivals")
    fun festivals(
        @Query("appid") appid: String,
        @Query("year") year: String,
        @Query("fetchyear") fetchyear: String
    ): Call<festivalstorage>

    //***********************************IMAGE*************************************//
    @GET("images/categories")
    fun Image_Ca(
        @Query("app_id") appId: String,
        @Query("device_type") deviceType: String,
        @Query("package_name") packageName: String,
        @Query("app_version") appVersion: String
    ): Call<ImageCategories>

    /**
     * Suspend twin of Image_Ca: returns the body and throws on a non-2xx status or network
     * failure.
     */
    @GET("images/categories")
    suspend fun Image_Ca1(
        @Query("app_id") appId: String,
        @Query("device_type") deviceType: String,
        @Query("package_name") packageName: String,
        @Query("app_version") appVersion: String
    ): ImageCategories

    /**
     * Sends no app_id, unlike Image_Ca; pagelimit and nextpage go out as plain query strings.
     */
    @GET("images/list")
    fun Image_Show(
        @Query("category_id") category_id: String,
        @Query("device_type") device_type: String,
        @Query("package_name") package_name: String,
        @Query("app_version") appVersion: String,
        @Query("pagelimit") pagelimit: String,
        @Query("nextpage") nextpage: String
    ): Call<imagesEnitity>

    /**
     * Suspend twin of Image_Show with the same queries; failures surface as exceptions.
     */
    @GET("images/list")
    suspend fun Image_Show1(
        @Query("category_id") category_id: String,
        @Query("device_type") device_type: String,
        @Query("package_name") package_name: String,
        @Query("app_version") appVersion: String,
        @Query("pagelimit") pagelimit: String,
        @Query("nextpage") nextpage: String
    ): imagesEnitity

    /**
     * Only a suspend form exists, so callers need a coroutine and must catch its exceptions.
     */
    @GET("wallpapers/categories")
    suspend fun Wallpaper_cat(
        @Query("app_id") appid: String,
        @Query("device_type") deviceType: String,
        @Query("package_name") packageName: String,
        @Query("app_version") appVersion: String
    ): WallpaperCategories

    //***********************************VIDEO*************************************//
    @GET("videos/categories")
    fun video(@Query("app_id") app_id: String, @Query("page") page: String): Call<videocategor>

    /**
     * Suspend twin of video, returning videocategor directly.
     */
    @GET("videos/categories")
    suspend fun video1(@Query("app_id") app_id: String, @Query("page") page: String): videocategor

    @GET("videos/list")
    fun videoplay(@Query("video_category_id") video_category_id: String, @Query("page") page: String): Call<videolist>

    /**
     * Suspend twin of videoplay; the Kotlin parameter name differs but the query key is still
     * video_category_id.
     */
    @GET("videos/list")
    suspend fun videoplay1(@Query("video_category_id") category_id: String, @Query("page") page: String): videolist

    //*********************************TEXT**********************************************//
    @GET("quotes/categories")
    fun Textquotes(@Query("app_id") app_id: String, @Query("page") page: String): Call<Textcategor>

    /**
     * Suspend twin of Textquotes, returning Textcategor directly.
     */
    @GET("quotes/categories")
    suspend fun Textquotes1(@Query("app_id") app_id: String, @Query("page") page: String): Textcategor

    /**
     * Sends no page parameter, unlike the category lists.
     */
    @GET("quotes/list")
    fun Textedit(@Query("quotes_category_id") quotes_category_id: String): Call<Textedit>

    /**
     * Suspend twin of Textedit; only the parameter name differs.
     */
    @GET("quotes/list")
    suspend fun Textedit1(@Query("quotes_category_id") category_id: String): Textedit

    /**
     * Shared cache for the client; every accessor below hands out the same instance.
     */
    companion object {
        private var api: Api? = null
        /**
         * The base URL the cached client was built with, compared against BuildConfig.BASE_URL on
         * each call.
         */
        private var baseUrl = ""

        /**
         * Locks the companion so concurrent callers cannot build two clients at once.
         */
        @Synchronized
        fun getInstance(): Api {
            // If BASE_URL is reassigned, the next call builds a fresh client; Api references taken
            // earlier keep the old host.
            if (api == null || baseUrl != BuildConfig.BASE_URL) {
                baseUrl = BuildConfig.BASE_URL
                // Retrofit throws IllegalArgumentException here if the URL is malformed or does
                // not end in a slash.
                api = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // answers reach the screens on the main thread, as Retrofit does on Android
                    .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                    .build()
                    .create(Api::class.java)
            }
            // Non-null: either the branch above just assigned it or an earlier call did.
            return api!!
        }

        fun getdata(): Api = getInstance()

        fun getdataquotes(): Api = getInstance()

        fun audioinstance(): Api = getInstance()
    }
}
