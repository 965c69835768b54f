/*
 * Renders one square menu tile in a lazy grid and serves as the item content lambda that receives
 * the grid item scope and the tile's index. The index sets the tile colour and is passed to both
 * the click handler and the card's content lambda, so each tile acts on its own position. Shared
 * state arrives in AtomicReference holders that are read with get() only when the tile composes or
 * is clicked, so whatever they hold at that moment is used.
 */
package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.google.accompanist.pager.PagerState
import com.velrovan.nkjvstudybible.Entity.roomEntity.SettingEntity
import com.velrovan.nkjvstudybible.MainActivity

import kotlinx.coroutines.CoroutineScope

import java.util.concurrent.atomic.AtomicReference

/**
 * Fields are only passed on to the click handler and the content lambda or read for the colour.
 * Nothing here writes to them.
 */
internal class MenuScreenMenuscreenClosure2x2x1(
    private val darkmode: AtomicReference<MutableState<Boolean>?>,
    private val scope: AtomicReference<CoroutineScope?>,
    private val navController: NavController,
    private val menuscreen_to_home_loader: AtomicReference<MutableState<Boolean>?>,
    private val rate_us: AtomicReference<MutableState<Boolean>?>,
    private val mainActivity: MainActivity,
    private val booknames: ModalBottomSheetState,
    private val pagerState: PagerState,
    private val modalBottomSheetStates: AtomicReference<ModalBottomSheetState?>,
    private val iconsSetting: AtomicReference<List<SettingEntity>?>
) : @Composable (LazyGridItemScope, Int) -> Unit {
    /**
     * Index 0 is white or black depending on dark mode, while 1, 3, 4, 5 and 7 are highlighted; 7,
     * for example, because (7 + 2) % 3 == 0. For a tile that is not highlighted, darkmode must
     * hold a non-null state or the !! throws.
     */
    @Composable
    override fun invoke(
        itemScope: LazyGridItemScope,
        currentItem: Int
    ) {
        // Padding comes after clickable, so touches register over the whole 170 dp square while
        // the card's visible surface sits 10 dp inside it.
        val buttonModifire: Modifier = Modifier
            .height(170.dp)
            .clickable(
                onClick = MenuScreenMenuscreenClosure2x2x1x1(
                    currentItem,
                    scope,
                    navController,
                    menuscreen_to_home_loader,
                    rate_us,
                    mainActivity,
                    booknames,
                    pagerState,
                    modalBottomSheetStates
                )
            )
            .width(170.dp)
            .padding(10.dp)

        // Items 3..5 and every third item starting at 1 get the highlight colour
        val tileColor = Color(
            android.graphics.Color.parseColor(
                if (currentItem in 3..5 || currentItem >= 1 && (currentItem + 2) % 3 == 0) "#fcf6ca"
                else if (!darkmode.get()!!.value) "#FFFFFF"
                else "#000000"
            )
        )
        // The content lambda gets the icon settings, the index and the dark-mode holder but none
        // of the navigation or sheet state, which only the click handler receives.
        Card(
            modifier = buttonModifire,
            backgroundColor = tileColor,
            elevation = 10.dp,
            shape = RoundedCornerShape(size = 10.dp),
            content = MenuScreenMenuscreenClosure2x2x1x2(iconsSetting, currentItem, darkmode)::invoke
        )
    }
}
