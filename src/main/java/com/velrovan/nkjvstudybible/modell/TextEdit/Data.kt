/*
 * One quote of Textedit's list, with its own and its category's ID.
 */
package com.velrovan.nkjvstudybible.modell.TextEdit

data class Data(
    val id: String,
    val quotes: String,
    val category_id: String
)
