/*
 * Exposes the image favourites table to screens. Each method hands its arguments to the DAO taken
 * from the shared database in init and returns the DAO's answer unchanged, on the calling thread.
 */
package com.velrovan.nkjvstudybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nkjvstudybible.Entity.roomEntity.imagefavourite
import com.velrovan.nkjvstudybible.dao.imagefavourite_dao
import com.velrovan.nkjvstudybible.databases.bibleDatabase

class imagefavourite_viewModel(application: Application) : AndroidViewModel(application) {
    var dao: imagefavourite_dao

    init {
        dao = bibleDatabase.getInstance(application).imageDao()
    }

    fun getAllImages(): List<imagefavourite> = dao.getAllImages()

    fun insertImage(image: imagefavourite) {
        dao.insertImage(image)
    }

    fun checkImage(url: String): Boolean = dao.checkImage(url)

    fun deleteImage(url: String) {
        dao.deleteImage(url)
    }
}
