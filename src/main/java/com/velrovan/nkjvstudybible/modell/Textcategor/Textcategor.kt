/*
 * Response of Textquotes and Textquotes1, listing category entries under data.
 */
package com.velrovan.nkjvstudybible.modell.Textcategor

data class Textcategor(
    val result: String,
    val data: List<Data>
)
