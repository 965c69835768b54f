/*
 * Festivals response: a result string and dated entries whose fields match local_festival's, all
 * Strings.
 */
package com.velrovan.nkjvstudybible.Entity.ApiEntity.calendar

data class festivalstorage(
    val result: String,
    val data: List<Data>
) {
    data class Data(
        val day: String,
        val month: String,
        val year: String,
        val title: String,
        val image: String
    )
}
