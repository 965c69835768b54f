/*
 * Builds Retrofit calls for three remote sources: image categories and images, video categories
 * and videos, and quote categories and quote text. Each group uses its own Api instance, taken
 * from a different Api factory once per repository object. Every method only forwards its
 * arguments and returns a Call that has not run yet, so the caller must execute or enqueue it.
 */
package com.velrovan.nkjvstudybible.Repository.newrepository

import com.velrovan.nkjvstudybible.Entity.ApiEntity.imagecategory.ImageCategories
import com.velrovan.nkjvstudybible.Entity.ApiEntity.imagesEntity.imagesEnitity
import com.velrovan.nkjvstudybible.apiServices.Api
import com.velrovan.nkjvstudybible.modell.TextEdit.Textedit
import com.velrovan.nkjvstudybible.modell.Textcategor.Textcategor
import com.velrovan.nkjvstudybible.modell.video.videolist
import com.velrovan.nkjvstudybible.modell.videocategory.videocategor
import retrofit2.Call

class newrepository {

    /**
     * Every method force-unwraps these nullable fields, so a null from a factory throws
     * NullPointerException at the first request, not at construction.
     */
    private var videoapiInterface: Api? = Api.getdata()
    private var ImageapiInterface: Api? = Api.getInstance()
    private var TextapiInterface: Api? = Api.getdataquotes()





    //Image
    fun Imagecat(appId:String, deviceType:String, packageName:String, appVersion:String): Call<ImageCategories> =ImageapiInterface!!.Image_Ca(appId, deviceType, packageName, appVersion)

    fun Imageview(category_id:String, device_type:String, package_name:String, appVersion:String, pagelimit:String, nextpage:String): Call<imagesEnitity> =ImageapiInterface!!.Image_Show(category_id, device_type, package_name, appVersion,pagelimit,nextpage)



    //video
    fun videocate(app_id:String, page:String): Call<videocategor> =   videoapiInterface!!.video(app_id, page)

    fun videoshow(video_category_id:String,page:String): Call<videolist> = videoapiInterface!!.videoplay(video_category_id, page)



    //quotes

    fun textcateg(app_id:String,page:String): Call<Textcategor> =TextapiInterface!!.Textquotes(app_id,page)

    fun textedit(quotes_category_id:String): Call<Textedit> = TextapiInterface!!.Textedit(quotes_category_id)
}
