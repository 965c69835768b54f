/*
 * Gives screens access to festival rows stored on the device, keyed by day, month and year
 * strings, through the DAO fetched once in init. A calendar screen can ask whether a date is
 * already stored, insert it, read one date or a whole month, or clear everything.
 */
package com.velrovan.nkjvstudybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.nkjvstudybible.Entity.roomEntity.local_festival
import com.velrovan.nkjvstudybible.dao.local_festival_dao
import com.velrovan.nkjvstudybible.databases.bibleDatabase

class local_festival_srotage_viewmodel(application: Application) : AndroidViewModel(application) {
    var dao: local_festival_dao

    init {
        dao = bibleDatabase.getInstance(application).localFestivalDao()
    }

    fun checkisthere(day: String, month: String, year: String): Boolean = dao.checkisthere(day, month, year)

    fun insertFestival(festival: local_festival) {
        dao.insertFestival(festival)
    }

    /**
     * Nullable: a date with no stored festival gives null, not a default row.
     */
    fun getFestival(day: String, month: String, year: String): local_festival? = dao.getFestival(day, month, year)

    fun getFestivals(month: String, year: String): List<local_festival> = dao.getFestivals(month, year)

    fun deleteAllFestivals() {
        dao.deleteAllFestivals()
    }
}
