/*
 * Response of Image_Show and Image_Show1; each page's images sit under data.img_list.
 */
package com.velrovan.nkjvstudybible.Entity.ApiEntity.imagesEntity

data class imagesEnitity(
    val result: String,
    val msg: String,
    val data: Data
)

data class Data(
    val img_list: List<Img>
)
