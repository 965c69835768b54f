/*
 * Stores favourite wallpaper addresses, read as LiveData that re-emits on change or as a direct
 * list; checks and deletes match favourite_imageurl exactly.
 */
package com.velrovan.nkjvstudybible.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.nkjvstudybible.Entity.roomEntity.wallpaper_favourite

@Dao
interface wallpaper_favourite_dao {
    @Query("SELECT * FROM wallpaper_favourite ORDER BY id")
    fun readAllWallpaper(): LiveData<List<wallpaper_favourite>>

    @Query("SELECT * FROM wallpaper_favourite ORDER BY id")
    fun getAllWallpaper(): List<wallpaper_favourite>

    /**
     * No conflict rule, so one URL can be saved twice.
     */
    @Insert
    fun insertWallpaper(wallpaper: wallpaper_favourite)

    @Query("SELECT EXISTS(SELECT 1 FROM wallpaper_favourite WHERE favourite_imageurl = :url)")
    fun checkWallpaper(url: String): Boolean

    /**
     * Deletes all rows with this URL.
     */
    @Query("DELETE FROM wallpaper_favourite WHERE favourite_imageurl = :url")
    fun deleteWallpaper(url: String)
}
