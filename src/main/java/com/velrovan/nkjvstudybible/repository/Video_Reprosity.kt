/*
 * Repository over VideoDao. The list of all videos as LiveData is fetched once, when the
 * repository is built. Inserting, deleting by id, deleting all and checking whether a video exists
 * each pass straight through to the DAO.
 */
package com.velrovan.nkjvstudybible.repository

import androidx.lifecycle.LiveData
import com.velrovan.nkjvstudybible.Entity.roomEntity.VideoEntity
import com.velrovan.nkjvstudybible.dao.VideoDao

class Video_Reprosity(dao: VideoDao) {

    var Dao: VideoDao

    val readAllVideo: LiveData<List<VideoEntity>>

    init {

        Dao = dao

        readAllVideo = Dao.readAllVideo()

    }

    /**
     * Returns a plain list read at the moment of the call, not an observable like readAllVideo.
     */
    fun readAllAfterDeleteVideo(): List<VideoEntity> = Dao.readAllAfterDeleteVideo()


    fun insertvideo(videoEntity: VideoEntity) {
        Dao.insertvideo(videoEntity)
    }


    fun deletevideo(Id: String) {
        Dao.deletevideo(Id)
    }


    fun Delete() {
        Dao.Delete()
    }


    fun checkvideo(videoid: String): Boolean {
        return Dao.checkvideo(videoid)
    }
}
