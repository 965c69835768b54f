/*
 * Response of Textedit and Textedit1: a result String and the quotes.
 */
package com.velrovan.nkjvstudybible.modell.TextEdit

data class Textedit(
    val result: String,
    val data: List<Data>
)
