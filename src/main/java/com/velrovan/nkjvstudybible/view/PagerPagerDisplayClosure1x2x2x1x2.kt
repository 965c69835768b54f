/*
 * Supplies the content of an exposed dropdown menu box: a themed button, then the menu anchored to
 * it. The button's click handler and the menu's dismiss handler are both built from the same
 * expanded state, and that state's value decides whether the menu shows, so the two stay in step.
 * The book, font family, book lists and old-book index pass unchanged to the closures that draw
 * the button label and the menu items.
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

@OptIn(ExperimentalMaterialApi::class)
internal class PagerPagerDisplayClosure1x2x2x1x2(
    private val mainActivity: MainActivity,
    private val expanded: MutableState<Boolean>,
    private val book: AtomicReference<MutableState<String>?>,
    private val fonterFamily: AtomicReference<MutableState<FontFamily>?>,
    private val allBooks: AtomicReference<List<Book>?>,
    private val pickerBooks: ArrayList<Book>,
    private val oldBookIndex: AtomicReference<MutableState<Int>?>
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {

    @Composable
    override fun invoke(boxScope: ExposedDropdownMenuBoxScope) {
        // The background is worked out from preferences on every composition. When the dark flag
        // is set, a fixed grey is used. Otherwise the stored theme string goes to parseColor,
        // which throws IllegalArgumentException if it is not a colour string it understands.
        val buttonColors = ButtonDefaults.buttonColors(
            backgroundColor = Color(
                android.graphics.Color.parseColor(
                    if (utils.sharedHelper.getBoolean(
                            mainActivity, utils.dark
                        )
                    ) "#b3b1b1" else utils.sharedHelper.getString(
                        mainActivity, utils.theme
                    )
                )
            )
        )
        val modifier = Modifier
            .wrapContentWidth()
            .padding(top = 15.dp)
        // Keyed on the expanded state object, so the same handler instance survives recomposition
        // and is rebuilt only if a different state is passed in.
        val toggleExpanded = remember(expanded) { PagerPagerDisplayClosure1x2x1x1x1x2x1x1(expanded) }

        Button(
            onClick = toggleExpanded,
            modifier = modifier,
            colors = buttonColors,
            content = { PagerPagerDisplayClosure1x2x1x1x1x2x2(book, fonterFamily)(this) }
        )
        // Reading the value here subscribes this composition to it, so a change to expanded
        // recomposes and opens or closes the menu.
        val isExpanded = expanded.value
        val dismissDropdown = remember(expanded) { PagerPagerDisplayClosure1x2x1x1x1x2x3x1(expanded) }
        // The menu is 230 dp wide where utils.isTabDevice returns true and 180 dp otherwise, with
        // a white border and a background that follows the same dark flag as the button.
        boxScope.ExposedDropdownMenu(
            isExpanded,
            dismissDropdown,
            Modifier.width(
                if (utils.isTabDevice(mainActivity)) {
                    230.dp
                } else {
                    180.dp
                }
            ).border(
                2.dp, Color.White
            ).background(
                if (utils.sharedHelper.getBoolean(
                        mainActivity, utils.dark
                    )
                ) Color.Black else Color.White
            ),
            content = { PagerPagerDisplayClosure1x2x1x1x1x2x4(
                allBooks,
                pickerBooks,
                book,
                oldBookIndex,
                expanded,
                fonterFamily,
                mainActivity
            )(this) }
        )
    }
}
