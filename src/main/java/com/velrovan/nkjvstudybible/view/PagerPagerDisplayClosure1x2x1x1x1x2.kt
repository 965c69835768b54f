/*
 * Builds the inside of an exposed dropdown menu box: a button whose label comes from the book and
 * font-family states, and a dropdown menu whose body gets the book lists and selection states. One
 * shared expanded state drives both parts. The menu shows while expanded.value is true, and both
 * the button's click handler and the menu's dismiss handler are built from that same state. Book,
 * bookIndex, fonterFamily and allBooks are handed on as AtomicReference holders, so the child
 * closures read whatever those holders contain when they run.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.velrovan.nkjvstudybible.Entity.roomEntity.Book
import com.velrovan.nkjvstudybible.MainActivity

import java.util.concurrent.atomic.AtomicReference

/**
 * The opt-in is required because ExposedDropdownMenuBoxScope and ExposedDropdownMenu are marked
 * ExperimentalMaterialApi in Compose Material.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class PagerPagerDisplayClosure1x2x1x1x1x2(
    private val mainActivity: MainActivity,
    private val expanded: MutableState<Boolean>,
    private val book: AtomicReference<MutableState<String>?>,
    private val fonterFamily: AtomicReference<MutableState<FontFamily>?>,
    private val allBooks: AtomicReference<List<Book>?>,
    private val pickerBooks: ArrayList<Book>,
    private val bookIndex: AtomicReference<MutableState<Int>?>,
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
    @Composable
    override fun invoke(
        scope: ExposedDropdownMenuBoxScope
    ) {
        // remember(expanded) keeps one click-handler instance across recompositions and only
        // builds a new one if a different expanded state object is passed in. The background uses
        // a fixed color when the utils.dark flag is true. Otherwise it parses the utils.theme
        // string, which must be a format parseColor accepts, or it throws
        // IllegalArgumentException.
        Button(
            onClick = remember(expanded) { PagerPagerDisplayClosure1x2x1x1x1x2x1x1(expanded) },
            modifier = Modifier
                .padding(top = 15.dp)
                .wrapContentWidth(),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color(if (utils.sharedHelper.getBoolean(
                        mainActivity,
                        utils.dark
                    )
                ) android.graphics.Color.parseColor("#b3b1b1") else android.graphics.Color.parseColor(
                    (utils.sharedHelper.getString(
                        mainActivity,
                        utils.theme
                    ))
                ))
            )
        ) { PagerPagerDisplayClosure1x2x1x1x1x2x2(book, fonterFamily).invoke(this) }
        // The menu is called on the box scope so it anchors to the button above. Its width is 230
        // dp when utils.isTabDevice returns true and 180 dp otherwise. Its background follows the
        // same dark flag as the button.
        scope.ExposedDropdownMenu(
            expanded = expanded.value,
            modifier = Modifier
                .width(if (utils.isTabDevice(mainActivity)) 230.dp else 180.dp)
                .border(2.dp, Color.White)
                .background(if (utils.sharedHelper.getBoolean(mainActivity, utils.dark)) Color.Black else Color.White)
                ,
            onDismissRequest = remember(expanded) { PagerPagerDisplayClosure1x2x1x1x1x2x3x1(expanded) }) {
            // The menu body gets the selection states and expanded, so choosing an entry there can
            // update the book and close the menu through the same states this class holds.
            PagerPagerDisplayClosure1x2x1x1x1x2x4(
                allBooks, pickerBooks,
                book, bookIndex, expanded,
                fonterFamily,
                mainActivity
            ).invoke(this)
        }

    }


}
