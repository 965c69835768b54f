/*
 * Wraps a textfavourite_dao so callers can list, add, check and remove saved text favourites by
 * text id; readAlltext is fetched once, at construction, as observable LiveData.
 */
package com.velrovan.nkjvstudybible.Repository

import androidx.lifecycle.LiveData
import com.velrovan.nkjvstudybible.Entity.roomEntity.textfavourite
import com.velrovan.nkjvstudybible.dao.textfavourite_dao

class favouritetext(dao: textfavourite_dao) {

    var Dao:textfavourite_dao

    val readAlltext: LiveData<List<textfavourite>>

    init {

        Dao=dao

        readAlltext=Dao.getallimages()

    }

    /**
     * Returns a plain List rather than LiveData, so callers read the rows once instead of
     * observing them.
     */
    fun readAllAfterDeletetext(): List<textfavourite> =Dao.ALLAfterDeletetext()



    fun insertdata(textfavourite: textfavourite){


        Dao.insertimage(textfavourite)
    }


    fun checkfaver(text_id:String): Boolean
    {
        return Dao.checkfavertext(text_id)
    }


    fun deleteimageid(text_id:String)
    {
        Dao.deletefavtext(text_id)
    }
}
