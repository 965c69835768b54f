/*
 * Not a Room table: pairs an id with an icon Painter and a label.
 */
package com.velrovan.nkjvstudybible.Entity.roomEntity

import androidx.compose.ui.graphics.painter.Painter

class SettingEntity(val idColumns: Int, icons: Painter, label: String) {
    val img = icons
    val name = label
}
