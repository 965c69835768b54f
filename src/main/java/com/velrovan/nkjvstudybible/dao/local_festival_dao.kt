/*
 * Caches festivals by date strings, listing a month sorted by numeric day so '10' follows '9',
 * which text order would reverse.
 */
package com.velrovan.nkjvstudybible.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.nkjvstudybible.Entity.roomEntity.local_festival

@Dao
interface local_festival_dao {
    @Query("SELECT EXISTS(SELECT 1 FROM local_festival WHERE day = :day AND month = :month AND year = :year)")
    fun checkisthere(day: String, month: String, year: String): Boolean

    /**
     * No conflict rule; checkisthere tells whether the date already has one.
     */
    @Insert
    fun insertFestival(festival: local_festival)

    /**
     * LIMIT 1 picks one row when a date has several; null when none.
     */
    @Query("SELECT * FROM local_festival WHERE day = :day AND month = :month AND year = :year LIMIT 1")
    fun getFestival(day: String, month: String, year: String): local_festival?

    @Query("SELECT * FROM local_festival WHERE month = :month AND year = :year ORDER BY CAST(day AS INTEGER)")
    fun getFestivals(month: String, year: String): List<local_festival>

    @Query("DELETE FROM local_festival")
    fun deleteAllFestivals()
}
