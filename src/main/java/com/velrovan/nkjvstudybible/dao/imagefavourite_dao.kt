/*
 * Stores favourite image addresses; checks and deletes match image_url exactly.
 */
package com.velrovan.nkjvstudybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.nkjvstudybible.Entity.roomEntity.imagefavourite

@Dao
interface imagefavourite_dao {
    @Query("SELECT * FROM imagefavourite ORDER BY id")
    fun getAllImages(): List<imagefavourite>

    /**
     * No conflict rule, so the same URL can be stored twice.
     */
    @Insert
    fun insertImage(image: imagefavourite)

    @Query("SELECT EXISTS(SELECT 1 FROM imagefavourite WHERE image_url = :url)")
    fun checkImage(url: String): Boolean

    /**
     * Removes every row with this URL.
     */
    @Query("DELETE FROM imagefavourite WHERE image_url = :url")
    fun deleteImage(url: String)
}
