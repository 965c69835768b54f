/*
 * Gives the UI access to saved favourite texts in the Room database, through a favouritetext
 * repository built on the DAO from bibleDatabase.
 */
package com.velrovan.nkjvstudybible.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.velrovan.nkjvstudybible.Entity.roomEntity.textfavourite
import com.velrovan.nkjvstudybible.Repository.favouritetext
import com.velrovan.nkjvstudybible.dao.textfavourite_dao
import com.velrovan.nkjvstudybible.databases.bibleDatabase

class textFavouriteviewmodel(application: Application) : AndroidViewModel(application) {
    var dao: textfavourite_dao
    var getalldata: LiveData<List<textfavourite>>
    var repository: favouritetext

    /**
     * Order matters: the DAO must exist before the repository is built, and getalldata reads the
     * repository's LiveData only after that.
     */
    init {
        dao = bibleDatabase.getInstance(application).textdao()
        repository = favouritetext(dao)
        getalldata = repository.readAlltext
    }

    /**
     * Returns a plain List rather than LiveData, so the caller gets a one-time snapshot that does
     * not update itself.
     */
    fun AlltextAfterDelete(): List<textfavourite> {
        return repository.readAllAfterDeletetext()
    }

    fun Alltext(): LiveData<List<textfavourite>> {
        return repository.readAlltext
    }



    fun insertimages(textfavourite: textfavourite) {
        repository.insertdata(textfavourite)
    }

    fun checkfavimage(text_id: String): Boolean {
        return repository.checkfaver(text_id)
    }

    fun deleteimage(text_id: String) {
        repository.deleteimageid(text_id)
    }
}
