/*
 * Keeps the favourite wallpapers list. readAllWallpaper is a LiveData taken once in init for
 * observers to watch, while getAllWallpaper returns a one-off list. Insert, check and delete all
 * go by URL through the same DAO.
 */
package com.velrovan.nkjvstudybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.velrovan.nkjvstudybible.Entity.roomEntity.wallpaper_favourite
import com.velrovan.nkjvstudybible.dao.wallpaper_favourite_dao
import com.velrovan.nkjvstudybible.databases.bibleDatabase

class wallpaper_favourite_viewModel(application: Application) : AndroidViewModel(application) {
    var dao: wallpaper_favourite_dao
    val readAllWallpaper: LiveData<List<wallpaper_favourite>>

    init {
        dao = bibleDatabase.getInstance(application).wallpaperDao()
        // Must follow the dao assignment, because the LiveData comes from that DAO.
        readAllWallpaper = dao.readAllWallpaper()
    }

    fun getAllWallpaper(): List<wallpaper_favourite> = dao.getAllWallpaper()

    fun insertWallpaper(wallpaper: wallpaper_favourite) {
        dao.insertWallpaper(wallpaper)
    }

    fun checkWallpaper(url: String): Boolean = dao.checkWallpaper(url)

    fun deleteWallpaper(url: String) {
        dao.deleteWallpaper(url)
    }
}
