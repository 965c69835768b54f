/*
 * Generic result and msg reply, reused by sendPosts and sendFeedback.
 */
package com.velrovan.nkjvstudybible.model

data class updateDeviceToken(
    val result: String,
    val msg: String
)
