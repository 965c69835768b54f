/*
 * Wires the video DAO from the shared database instance into the repository and exposes the stored
 * video list to the UI. Insert, delete by id and Delete run as coroutines in viewModelScope, so
 * each call returns before the write finishes and pending work is cancelled when the view model is
 * cleared.
 */
package com.velrovan.nkjvstudybible.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.velrovan.nkjvstudybible.Entity.roomEntity.VideoEntity
import com.velrovan.nkjvstudybible.dao.VideoDao
import com.velrovan.nkjvstudybible.databases.bibleDatabase
import com.velrovan.nkjvstudybible.repository.Video_Reprosity

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class Videoviewable(application: Application) : AndroidViewModel(application) {
    var videoReprosity: Video_Reprosity

    var Allvideo: LiveData<List<VideoEntity>>
    var dao: VideoDao

    init {
        dao = bibleDatabase.getInstance(application).videoDao()
        videoReprosity = Video_Reprosity(dao)
        // The Allvideo property and the Allvideo() function hand out the same repository LiveData.
        Allvideo = videoReprosity.readAllVideo
    }

    fun AllvideoAfterDelete(): List<VideoEntity> {
        // Returns a plain list read at call time on the caller's thread, not an observable one.
        return videoReprosity.readAllAfterDeleteVideo()
    }

    fun Allvideo(): LiveData<List<VideoEntity>> {
        return videoReprosity.readAllVideo
    }

    fun Insertvideo(videoEntity: VideoEntity) {
        viewModelScope.launch {
            videoReprosity.insertvideo(videoEntity)
        }
    }

    fun deletevideo(Id: String) {
        viewModelScope.launch {
            videoReprosity.deletevideo(Id)
        }
    }

    // Blocks the calling thread until the lookup finishes
    fun checkvideo(videoid: String): Boolean {
        // runBlocking turns the suspending lookup into a plain Boolean for callers outside
        // coroutines.
        return runBlocking {
             videoReprosity.checkvideo(videoid)
        }
    }

    fun Delete() {
        viewModelScope.launch {
            videoReprosity.Delete()
        }
    }
}
