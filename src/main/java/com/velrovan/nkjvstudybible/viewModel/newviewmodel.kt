/*
 * Fetches image, video and text categories and their items for the UI by forwarding each request
 * to one newrepository instance. Each method wraps the repository call in runBlocking, so the
 * calling thread waits until the repository returns a Retrofit Call. The Call comes back
 * unexecuted: the caller must enqueue or execute it, and since a Call runs only once, a retry
 * needs clone() or a new method call.
 */
package com.velrovan.nkjvstudybible.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.velrovan.nkjvstudybible.Entity.ApiEntity.imagecategory.ImageCategories
import com.velrovan.nkjvstudybible.Entity.ApiEntity.imagesEntity.imagesEnitity
import com.velrovan.nkjvstudybible.Repository.newrepository.newrepository
import com.velrovan.nkjvstudybible.modell.TextEdit.Textedit
import com.velrovan.nkjvstudybible.modell.Textcategor.Textcategor
import com.velrovan.nkjvstudybible.modell.video.videolist
import com.velrovan.nkjvstudybible.modell.videocategory.videocategor

import kotlinx.coroutines.runBlocking

import retrofit2.Call

class newviewmodel(application: Application) : AndroidViewModel(application) {

    /**
     * Created with the ViewModel and shared by every method, so it lives as long as this
     * ViewModel.
     */
    private var repository= newrepository()

    fun Imagecategories(appId: String,deviceType: String,packageName:String, appVersion:String):Call<ImageCategories> = runBlocking{
        return@runBlocking repository.Imagecat(appId,deviceType, packageName, appVersion)
    }

    /**
     * All six arguments, paging values included, are passed through unchanged as strings in the
     * same order.
     */
    fun Imageshow(category_id: String,device_type: String,package_name:String,appVersion:String,
                  pagelimit:String,nextpage:String):Call<imagesEnitity> = runBlocking{
        return@runBlocking repository.Imageview(category_id,device_type, package_name, appVersion,
                                                                    pagelimit,nextpage)
    }


    //***********************************VIDEO*************************************//
    fun Videocategory(app_id: String,page:String):Call<videocategor> = runBlocking {
        return@runBlocking repository.videocate(app_id,page)
    }

    fun videoview(video_category_id: String,page:String): Call<videolist> = runBlocking{
        return@runBlocking repository.videoshow(video_category_id,page)
    }

    //*********************************TEXT**********************************************//
    fun textcategory(app_id:String,page:String): Call<Textcategor> = runBlocking{
        return@runBlocking repository.textcateg(app_id,page)
    }

    fun texteditview(quotes_category_id:String): Call<Textedit> = runBlocking{
        return@runBlocking repository.textedit(quotes_category_id)
    }



}
