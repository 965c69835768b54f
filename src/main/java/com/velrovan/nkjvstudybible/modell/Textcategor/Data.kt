/*
 * One quote category entry; every field, IDs included, is a String.
 */
package com.velrovan.nkjvstudybible.modell.Textcategor

data class Data(
    val id: String,
    val name: String,
    val thumb: String,
    val category_id: String,
    val category_name: String
)
