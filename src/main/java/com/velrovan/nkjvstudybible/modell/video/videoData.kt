/*
 * One video entry of videolist, with IDs, title, image and URL strings.
 */
package com.velrovan.nkjvstudybible.modell.video

data class videoData(
    val id: String,
    val video_id: String,
    val title: String,
    val image: String,
    val video_url: String
)
