package com.velrovan.nkjvstudybible.Utils

/**
 * Holds one ad load outcome; with the defaults, both flags are false.
 */
data class AdState(
    val isSuccess: Boolean = false,
    val isError: Boolean = false,
    val errorMessage: String? = null
)
