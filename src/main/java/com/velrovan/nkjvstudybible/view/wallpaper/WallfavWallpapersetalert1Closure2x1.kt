/*
 * Builds the body of a wallpaper choice dialog as a Compose column: a title, then four tappable
 * rows, each pairing an icon with a label read from the activity's resources. The first three rows
 * pass the activity, the favourites list, the pager state and both MutableState flags to separate
 * click handler classes, and whatever happens on a tap lives in those classes, not here. The
 * cancel row's handler receives only the dialog flag. Callers own all of this state; this class
 * only hands it on.
 */
package com.velrovan.nkjvstudybible.view.wallpaper

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.PagerState
import com.velrovan.nkjvstudybible.Entity.roomEntity.wallpaper_favourite
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R

/**
 * Dialog content offering to set the wallpaper on the home screen, the lock screen,
 * both, or to cancel.
 */
internal class WallfavWallpapersetalert1Closure2x1(
    private val mainActivity: MainActivity, private val openDialog: MutableState<Boolean>,

    private val getallWall: List<wallpaper_favourite>, private val pager: PagerState,
    private val circlealert: MutableState<Boolean>
) {
    /**
     * Declared as an operator so a caller renders the content with instance() inside a composable
     * scope. It reads the constructor values again on each recomposition and stores no state of
     * its own.
     */
    @Composable
    operator fun invoke() {
        // SpaceEvenly only spreads the children when the column is given more height than they
        // need. Otherwise the fixed Spacers alone set the gaps, and Alignment.Start keeps every
        // row flush left.
        Column(
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start,
        ) {

            // Strings come from mainActivity.resources rather than a composable lookup, so each
            // recomposition reads them from whatever configuration the activity currently holds.
            Text(
                mainActivity.resources.getString(R.string.set_wallpaper),
                modifier = Modifier.padding(start = 20.dp, top = 12.dp),
                fontWeight = FontWeight.Black,
                fontFamily = FontFamily(
                    Font(R.font.regular)
                )
            )

            // Padding of 12dp on an empty Spacer applies to every side, so it takes 12 + 12 = 24dp
            // of height. That gives a 24dp gap between the title and the first row, and the same
            // gap between rows.
            Spacer(modifier = Modifier.padding(12.dp))

            // fillMaxWidth comes before clickable, so the whole row width takes taps, not only the
            // icon and label. This handler is not wrapped in remember, so a new instance is built
            // on every recomposition.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 0.dp)
                    .clickable(
                        onClick = WallfavWallpapersetalert1Closure2x1x1x1(
                            mainActivity, getallWall, pager,
                            circlealert, openDialog
                        )
                    ),
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_baseline_home_24), contentDescription = "",
                )
                Text(
                    mainActivity.resources.getString(R.string.home_screen),
                    modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 10.dp),
                    fontFamily = FontFamily(
                        Font(R.font.regular)
                    )
                )
            }

            Spacer(modifier = Modifier.padding(12.dp))

            // Same layout as the row above, with a different handler class and resources. It
            // passes the same five values in the same order as the first row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 0.dp)
                    .clickable(
                        onClick = WallfavWallpapersetalert1Closure2x1x1x3(
                            mainActivity, getallWall, pager,
                            circlealert, openDialog
                        )
                    ),
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_baseline_lock_24),
                    contentDescription = ""
                )
                Text(
                    mainActivity.resources.getString(R.string.lockscreen),
                    modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 10.dp),
                    fontFamily = FontFamily(
                        Font(R.font.regular)
                    )
                )
            }

            Spacer(modifier = Modifier.padding(12.dp))

            // This handler takes the same five values but with circlealert second and getallWall
            // third. Its argument order differs from the two rows above, so keep it matched to
            // this class's constructor when editing.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 0.dp)
                    .clickable(
                        onClick = WallfavWallpapersetalert1Closure2x1x1x5(
                            mainActivity,
                            circlealert,
                            getallWall,
                            pager,
                            openDialog
                        )
                    ),
                verticalAlignment = Alignment.Top
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_baseline_smartphone_24),
                    contentDescription = ""
                )
                Text(
                    mainActivity.resources.getString(R.string.homeandlock),
                    modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 10.dp),
                    fontFamily = FontFamily(
                        Font(R.font.regular)
                    )
                )
            }
            Spacer(modifier = Modifier.padding(12.dp))
            // Unlike the other three rows this one has no fillMaxWidth, so only the area covered
            // by the icon and label responds to taps.
            Row(
                modifier = Modifier
                    .padding(start = 20.dp, top = 0.dp)
                    .clickable(
                        onClick = remember(openDialog) {
                            // remember keyed on openDialog keeps one handler instance across
                            // recompositions. A new one is built only when a different
                            // MutableState object is passed in.
                            WallfavWallpapersetalert1Closure2x1x1x7x1(openDialog)
                        }
                    ),

                verticalAlignment = Alignment.Top
            ) {
                // The close drawable is turned 45 degrees before drawing, and the label text is
                // drawn beside it.
                Icon(
                    painter = painterResource(id = R.drawable.close),
                    contentDescription = "",
                    Modifier.rotate(45f),
                )
                Text(
                    mainActivity.resources.getString(R.string.choose_audio_texttospeech_cancel),
                    modifier = Modifier.padding(start = 20.dp, top = 0.dp, end = 10.dp),
                    fontFamily = FontFamily(
                        Font(R.font.regular)
                    )
                )
            }
            // Padding of 13dp gives 26dp of bottom space, which is 2dp more than each 24dp gap
            // between rows.
            Spacer(modifier = Modifier.padding(13.dp))
        }
    }
}
