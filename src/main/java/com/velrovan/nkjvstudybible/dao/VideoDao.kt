/*
 * Stores saved videos in Room, read as LiveData that re-emits on change or as a direct list, with
 * checks and deletes keyed on videoid.
 */
package com.velrovan.nkjvstudybible.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.nkjvstudybible.Entity.roomEntity.VideoEntity

@Dao
interface VideoDao {
    @Query("SELECT * FROM VideoEntity ORDER BY id")
    fun readAllVideo(): LiveData<List<VideoEntity>>

    @Query("SELECT * FROM VideoEntity ORDER BY id")
    fun readAllAfterDeleteVideo(): List<VideoEntity>

    @Insert
    fun insertvideo(videoEntity: VideoEntity)

    /**
     * Removes every row with this videoid, duplicates included.
     */
    @Query("DELETE FROM VideoEntity WHERE videoid = :Id")
    fun deletevideo(Id: String)

    @Query("DELETE FROM VideoEntity")
    fun Delete()

    @Query("SELECT EXISTS(SELECT 1 FROM VideoEntity WHERE videoid = :videoid)")
    fun checkvideo(videoid: String): Boolean
}
