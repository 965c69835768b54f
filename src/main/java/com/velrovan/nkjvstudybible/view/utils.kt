/*
 * Keeps app-wide settings and shared UI state, with small device, date and sharing helpers. The
 * sharedHelper object reads and writes the app's private preferences under the key names held in
 * the companion object. The companion also holds mutable sizes and screen state that many screens
 * read and overwrite directly, so a value set in one place is seen everywhere afterwards.
 * AsyncTaskCoroutine runs a setup step and a result step on the main thread around one background
 * step on the IO dispatcher. The other helpers are stateless wrappers over Android services,
 * intents and date formatting.
 */
package com.velrovan.nkjvstudybible.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.telephony.TelephonyManager
import android.widget.Toast
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Compose state at file level, so every composable that reads it recomposes when any caller sets
 * it.
 */
var loadinDialog: MutableState<Boolean> = mutableStateOf(false)

/**
 * Returns true only when the active network reports Wi-Fi, cellular or Ethernet transport. It
 * returns false when there is no active network, when it has no capabilities, or when it only has
 * some other transport.
 */
fun checkForInternet(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivityManager.activeNetwork ?: return false
    val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false
    return when {
        activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
        activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
        activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
        else -> false
    }
}

/**
 * Sends plain text through the system chooser, with the app name as the subject and the shared
 * text itself as the chooser title.
 */
fun initShareIntent(mainActivity: MainActivity, text: String) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_SUBJECT, mainActivity.resources.getString(R.string.app_name))
    intent.putExtra(Intent.EXTRA_TEXT, text)
    mainActivity.startActivity(Intent.createChooser(intent, text))
}

class utils {
    /**
     * Each call opens the preferences file named after the package in private mode. Missing keys
     * read as "", false, 0 or 0L, except the theme key.
     */
    object sharedHelper {
        private fun prefs(context: Context) =
            context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

        // an unset theme reads as the default colour that Reset writes back
        fun getString(context: Context, key: String): String = prefs(context).getString(key, if (key == theme) "#2b47ac" else "") ?: ""
        /**
         * apply() changes the in-memory value at once and writes it to disk in the background, so
         * a get right after a put already sees the new value.
         */
        fun putString(context: Context, key: String, value: String) = prefs(context).edit().putString(key, value).apply()
        fun getBoolean(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)
        fun putBoolean(context: Context, key: String, value: Boolean) = prefs(context).edit().putBoolean(key, value).apply()
        fun getInt(context: Context, key: String): Int = prefs(context).getInt(key, 0)
        fun putInt(context: Context, key: String, value: Int) = prefs(context).edit().putInt(key, value).apply()
        fun getLong(context: Context, key: String): Long = prefs(context).getLong(key, 0L)
        fun putLong(context: Context, key: String, value: Long) = prefs(context).edit().putLong(key, value).apply()
    }

    /**
     * Holds the preference key names, and mutable globals that callers assign directly with no
     * synchronisation.
     */
    companion object {

        // preference keys
        const val dark = "dark"
        /**
         * Reading this key through sharedHelper.getString never gives "" unless "" was stored
         * explicitly, because of the default there.
         */
        const val theme = "theme"
        const val onboard = "onboard"
        const val DAILYVERSE_KEY = "DAILYVERSE_KEY"
        const val booknum_key = "booknum_key"
        const val chapternum = "chapternum"
        const val fontis = "fontis"
        const val hour = "hour"
        const val minities = "minities"
        const val aleramTime = "aleramTime"
        const val AD_KEY = "AD_KEY"
        const val adsType = "adsType"
        const val audio_bible_baseurl = "audio_bible_baseurl"
        const val audio_bible_basepath_type = "audio_bible_basepath_type"
        const val audiobibleisenable = "audiobibleisenable"
        const val bannerAdid = "bannerAdid"
        const val interstitialAdid = "interstitialAdid"
        const val openAdid = "openAdid"
        const val nativeadid = "nativeadid"
        const val nativeadrow = "nativeadrow"
        const val rewardedAdid = "rewardedAdid"
        const val PUSH_APP_ID = "PUSH_APP_ID"
        const val texttospeechisenable = "texttospeechisenable"
        const val texttospeechlanguagecode = "texttospeechlanguagecode"
        const val tts_currentverse = "tts_currentverse"
        const val pitch = "pitch"
        const val speed = "speed"

        // sizes (phone values; SplashScreen sets the tablet ones)
        var textcontent = 20
        /**
         * Plain numbers that callers turn into dp or sp at the point of use, for example
         * utils.iconfortopbar.dp in the verse editor.
         */
        var font = 18
        var size2 = 2
        var size4 = 4
        var size5 = 5
        var size10 = 10
        var size10Padding = 10
        var size12 = 12
        var size13 = 13
        var size14 = 14
        var size15 = 15
        var size16 = 16
        var size18 = 18
        var size20 = 20
        var size21 = 21
        var size25 = 25
        var size180 = 180
        var size90Helight = 90
        var letterlinespacing = 0
        var lineHightspacing = 25
        var icon = 20
        var icons = 18
        var iconcircle = 50
        var iconsformoduels = 80
        var settingIcons = 45
        var iconfortopbar = 35
        var homeScreeniconfortopbar = 38
        var fontsizefortoppar = 15
        var fontsizeformylibrary = 13
        var fontsizeformyvideo = 11
        var paddingfornext = 10
        var bottombarheight = 130
        var circleshapeforcolor = 60
        var heightforcircleshapeforcolor = 100
        var heightfortopbar = 70
        var heightfortextquotes = 360
        var videoplayerheight = 300
        var videocategorycardheight = 100
        var bottompaddingforiconsindownloadpage = 5
        var toppaddingforiconsindownloadpage = 0
        var heightforimage = 350
        var widthforimage = 250
        var heightforsplash = 450
        var widthforsplash = 650
        var heightforvideoimage = 280
        var widthforvideoimage = 440
        var heightforaboutus = 770
        var widthforaboutusbutton = 400
        var heightforrelatedvideoimage = 180
        var widthforreleatedvideoimage = 250

        // 2: the menu is the first screen
        var APPTHEME = 2
        var ALERTCONTENT = ""
        var solve_popup_intercation = true
        var im = false
        var res = false
        var textqu = false
        var myLibraryFav_Screen = 0
        var libearyChapterNo = 0
        var position = 0
        var like = "#f93f3d"
        var imageText = ""
        /**
         * The verse editor uses this as the first background bitmap when it opens.
         */
        var imageEditerbitmap: Bitmap? = null
        var exoPlayer: ExoPlayer? = null
        var playerView: PlayerView? = null
        var activity: Activity? = null
        var navControllerrs: NavController? = null
        var screenBackHandler = "Menu"
        /**
         * Exposed to Java as a plain static field with no getter or setter. setScreenBackCondition
         * writes the same field.
         */
        @JvmField
        var screenBackCondition = ""
        /**
         * One instance shared by every composable that uses it, so they all share the same
         * interaction events.
         */
        val interactionSource = MutableInteractionSource()
        /**
         * Colour choices for the verse text; the editor shows one cell per entry.
         */
        val color_popup = listOf(
            "#2462aa", "#00944d", "#e9d147", "#ef9052", "#d14ae0", "#8d622b", "#f93f3d", "#ee1a62",
            "#9f2bac", "#3e54af", "#0898ec", "#00abef", "#00bdd2", "#009689", "#41af5d", "#87c15d",
            "#ccdb5a", "#5e7d8a", "#7a5549", "#ff9534", "#2b47ac", "#693fb1"
        )
        val verseBackground = listOf(
            R.drawable.versebg1, R.drawable.versebg2, R.drawable.versebg3, R.drawable.versebg4
        )

        fun setScreenBackCondition(screen: String) {
            screenBackCondition = screen
        }

        /**
         * Formats today as day-month-year in the default locale, so the digits follow that locale.
         */
        fun CurrentDate(): String {
            return SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())
        }

        /**
         * Parses both strings with the same pattern and truncates the millisecond gap toward zero
         * into whole days. A 36-hour gap gives 1 and −36 hours gives −1. Text that does not match
         * the pattern makes parse throw, and the `!!` only guards a null result.
         */
        fun getCountOfDays(createdDateString: String, expireDateString: String, format: String): Long {
            val dateFormat = SimpleDateFormat(format, Locale.getDefault())
            val createdDate = dateFormat.parse(createdDateString)!!
            val expireDate = dateFormat.parse(expireDateString)!!
            return TimeUnit.MILLISECONDS.toDays(expireDate.time - createdDate.time)
        }

        fun ToastMessage(context: Context, msg: String) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }

        /**
         * Uses the smallest width in dp, which does not change with orientation. This can disagree
         * with isTabDevice, which uses the layout size bucket instead.
         */
        fun TabDevice(context: Context): Boolean {
            return context.resources.configuration.smallestScreenWidthDp >= 600
        }

        /**
         * True for the large and xlarge layout buckets, because the masked bucket values rise with
         * screen size.
         */
        fun isTabDevice(context: Context): Boolean {
            return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
        }

        /**
         * Returns an empty string when the secure setting comes back null.
         */
        fun GetDevice_UDID(context: Context): String {
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        }

        /**
         * Falls back to the default locale's country when there is no TelephonyManager or the
         * network country is null or empty. The network value is usually lower case, while
         * Locale.country is usually upper case.
         */
        fun GetCountryCodeValue(context: Context): String? {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            val country = telephonyManager?.networkCountryIso
            return if (country.isNullOrEmpty()) Locale.getDefault().country else country
        }

        /**
         * `and` binds tighter than `!=`, so the flag is masked before the comparison. If activity
         * is null the result is "live".
         */
        fun printDebugmode(): String {
            return if (activity != null && activity!!.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) "debug" else "live"
        }

        /**
         * Form encoding: a space becomes "+", so "a b" gives "a+b".
         */
        fun encode(value: String): String {
            return URLEncoder.encode(value, "UTF-8")
        }

        /**
         * insertImage stores the bitmap in the shared image collection under the title "verse" and
         * returns its URI string, or null. On null, only the text is shared.
         */
        fun shareImageBitmap(bitmap: Bitmap, text: String, mainActivity: MainActivity) {
            val path = MediaStore.Images.Media.insertImage(mainActivity.contentResolver, bitmap, "verse", null)
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            if (path != null) intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
            intent.putExtra(Intent.EXTRA_TEXT, text)
            mainActivity.startActivity(Intent.createChooser(intent, mainActivity.resources.getString(R.string.app_name)))
        }

        // runs doInBackground on the IO dispatcher, the rest on the main thread
        abstract class AsyncTaskCoroutine<P, R> {
            var result: R? = null

            open fun onPreExecute() {}

            abstract fun doInBackground(vararg params: P): R

            open fun onPostExecute(result: R?) {}

            /**
             * Each call builds a fresh main-thread scope that no lifecycle owns, so the work keeps
             * running after the screen that started it goes away.
             */
            fun execute(vararg params: P) {
                CoroutineScope(Dispatchers.Main).launch {
                    onPreExecute()
                    callAsync(*params)
                }
            }

            private suspend fun callAsync(vararg params: P) {
                // Awaiting here holds back the post step until doInBackground has returned and
                // result has been set.
                CoroutineScope(Dispatchers.IO).async {
                    result = doInBackground(*params)
                }.await()
                // Launched as a new main-thread coroutine, so onPostExecute runs in a later
                // dispatch, not straight after the await.
                CoroutineScope(Dispatchers.Main).launch {
                    onPostExecute(result)
                }
            }
        }

        /**
         * Fire-and-forget: no Job is returned, so a caller cannot cancel or join the work.
         */
        object Coroutines {
            fun io(work: suspend () -> Unit) {
                CoroutineScope(Dispatchers.IO).launch {
                    work()
                }
            }
        }
    }
}
