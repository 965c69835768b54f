package com.velrovan.nkjvstudybible.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import java.util.concurrent.atomic.AtomicReference

internal class PagerPagerDisplayClosure1x2x2x4x1x1x1x1x1x6(
    private val mainActivity: MainActivity,
    private val fonterFamily: AtomicReference<MutableState<FontFamily>?>
) :
    Function3<RowScope, Composer, Int, Unit> {


    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // Nothing changed since the last composition
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                1777187644,
                changed,
                -1,
                "com.velrovan.nkjvstudybible.view.pagerDisplay.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (pager.kt:1238)"
            )
        }
        Text(
            mainActivity.resources.getString(R.string.daily_verse_share),
            color = androidx.compose.ui.graphics.Color.Black,
            fontSize = (utils.fontsizefortoppar).sp,
            fontFamily = fonterFamily.get()!!.value,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
