/*
 * Bundles an integer Icon with a title string as an immutable value type.
 */
package com.velrovan.nkjvstudybible.view

data class bottompopup(
    val Icon: Int,
    val title: String,
)
