/*
 * Response body of the audio Bible endpoint: a result string with its data.
 */
package com.velrovan.nkjvstudybible.navigation

import com.velrovan.nkjvstudybible.Entity.ApiEntity.audiobible.Data

data class audiobible(
    val result: String,
    val data: Data
)
