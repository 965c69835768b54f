/*
 * Saves favourite quotes keyed by text_id, read as LiveData that re-emits on change or as a direct
 * list.
 */
package com.velrovan.nkjvstudybible.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.nkjvstudybible.Entity.roomEntity.textfavourite

@Dao
interface textfavourite_dao {
    @Query("SELECT * FROM textfavourite ORDER BY id")
    fun getallimages(): LiveData<List<textfavourite>>

    @Query("SELECT * FROM textfavourite ORDER BY id")
    fun ALLAfterDeletetext(): List<textfavourite>

    /**
     * No conflict rule; checkfavertext can keep a text_id from being saved twice.
     */
    @Insert
    fun insertimage(textfavourite: textfavourite)

    @Query("SELECT EXISTS(SELECT 1 FROM textfavourite WHERE text_id = :text_id)")
    fun checkfavertext(text_id: String): Boolean

    /**
     * Removes all rows with this text_id.
     */
    @Query("DELETE FROM textfavourite WHERE text_id = :text_id")
    fun deletefavtext(text_id: String)
}
