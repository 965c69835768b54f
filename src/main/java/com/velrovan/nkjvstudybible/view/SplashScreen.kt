/*
 * Shows the app's splash screen and starts a one-time background setup. On each composition,
 * AnimationScreen colours the status bar from the saved theme. It starts the remote config request
 * if the device is online and the request has not run yet. It also writes the shared sizing
 * globals for tablet or phone, then fades in the splash image and navigates after a short delay.
 * The config request chains into the push token flow: check_audiobible_availabiblity saves server
 * values, then calls updateDevice, which fetches the FCM token into deviceToken and calls
 * CurrentDate, which decides whether update_device_tokenn posts it.
 */
package com.velrovan.nkjvstudybible.view

import android.util.Log
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.firebase.messaging.FirebaseMessaging
import com.velrovan.nkjvstudybible.Entity.ApiEntity.audiobible.BibleAudioInfo
import com.velrovan.nkjvstudybible.Entity.ApiEntity.audiobible.Data
import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.R
import com.velrovan.nkjvstudybible.apiServices.Api
import com.velrovan.nkjvstudybible.model.updateDeviceToken
import com.velrovan.nkjvstudybible.navigation.Screen
import com.velrovan.nkjvstudybible.navigation.audiobible
import com.velrovan.nkjvstudybible.ui.theme.myCustomFont
import com.velrovan.nkjvstudybible.view.utils.Companion.GetCountryCodeValue
import com.velrovan.nkjvstudybible.view.utils.Companion.GetDevice_UDID
import com.velrovan.nkjvstudybible.view.utils.Companion.PUSH_APP_ID
import com.velrovan.nkjvstudybible.view.utils.Companion.TabDevice
import com.velrovan.nkjvstudybible.view.utils.Companion.bottombarheight
import com.velrovan.nkjvstudybible.view.utils.Companion.bottompaddingforiconsindownloadpage
import com.velrovan.nkjvstudybible.view.utils.Companion.circleshapeforcolor
import com.velrovan.nkjvstudybible.view.utils.Companion.font
import com.velrovan.nkjvstudybible.view.utils.Companion.fontsizeformylibrary
import com.velrovan.nkjvstudybible.view.utils.Companion.fontsizeformyvideo
import com.velrovan.nkjvstudybible.view.utils.Companion.fontsizefortoppar
import com.velrovan.nkjvstudybible.view.utils.Companion.heightforaboutus
import com.velrovan.nkjvstudybible.view.utils.Companion.heightforcircleshapeforcolor
import com.velrovan.nkjvstudybible.view.utils.Companion.heightforimage
import com.velrovan.nkjvstudybible.view.utils.Companion.heightforrelatedvideoimage
import com.velrovan.nkjvstudybible.view.utils.Companion.heightforsplash
import com.velrovan.nkjvstudybible.view.utils.Companion.heightfortextquotes
import com.velrovan.nkjvstudybible.view.utils.Companion.heightfortopbar
import com.velrovan.nkjvstudybible.view.utils.Companion.heightforvideoimage
import com.velrovan.nkjvstudybible.view.utils.Companion.homeScreeniconfortopbar
import com.velrovan.nkjvstudybible.view.utils.Companion.icon
import com.velrovan.nkjvstudybible.view.utils.Companion.iconcircle
import com.velrovan.nkjvstudybible.view.utils.Companion.iconfortopbar
import com.velrovan.nkjvstudybible.view.utils.Companion.icons
import com.velrovan.nkjvstudybible.view.utils.Companion.iconsformoduels
import com.velrovan.nkjvstudybible.view.utils.Companion.isTabDevice
import com.velrovan.nkjvstudybible.view.utils.Companion.letterlinespacing
import com.velrovan.nkjvstudybible.view.utils.Companion.lineHightspacing
import com.velrovan.nkjvstudybible.view.utils.Companion.paddingfornext
import com.velrovan.nkjvstudybible.view.utils.Companion.printDebugmode
import com.velrovan.nkjvstudybible.view.utils.Companion.settingIcons
import com.velrovan.nkjvstudybible.view.utils.sharedHelper
import com.velrovan.nkjvstudybible.view.utils.Companion.size10
import com.velrovan.nkjvstudybible.view.utils.Companion.size10Padding
import com.velrovan.nkjvstudybible.view.utils.Companion.size12
import com.velrovan.nkjvstudybible.view.utils.Companion.size13
import com.velrovan.nkjvstudybible.view.utils.Companion.size14
import com.velrovan.nkjvstudybible.view.utils.Companion.size15
import com.velrovan.nkjvstudybible.view.utils.Companion.size16
import com.velrovan.nkjvstudybible.view.utils.Companion.size18
import com.velrovan.nkjvstudybible.view.utils.Companion.size180
import com.velrovan.nkjvstudybible.view.utils.Companion.size2
import com.velrovan.nkjvstudybible.view.utils.Companion.size20
import com.velrovan.nkjvstudybible.view.utils.Companion.size21
import com.velrovan.nkjvstudybible.view.utils.Companion.size25
import com.velrovan.nkjvstudybible.view.utils.Companion.size4
import com.velrovan.nkjvstudybible.view.utils.Companion.size5
import com.velrovan.nkjvstudybible.view.utils.Companion.size90Helight
import com.velrovan.nkjvstudybible.view.utils.Companion.textcontent
import com.velrovan.nkjvstudybible.view.utils.Companion.toppaddingforiconsindownloadpage
import com.velrovan.nkjvstudybible.view.utils.Companion.videocategorycardheight
import com.velrovan.nkjvstudybible.view.utils.Companion.videoplayerheight
import com.velrovan.nkjvstudybible.view.utils.Companion.widthforaboutusbutton
import com.velrovan.nkjvstudybible.view.utils.Companion.widthforimage
import com.velrovan.nkjvstudybible.view.utils.Companion.widthforreleatedvideoimage
import com.velrovan.nkjvstudybible.view.utils.Companion.widthforsplash
import com.velrovan.nkjvstudybible.view.utils.Companion.widthforvideoimage
import com.velrovan.nkjvstudybible.viewModel.Apiviewmodel_viewmodel.audiobible_viewmodel
import com.velrovan.nkjvstudybible.viewModel.BibleViewModel
import kotlinx.coroutines.delay
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Grid setting picked by AnimationScreen: 3 when TabDevice reports a tablet, 2 otherwise.
 */
var gridcellimage=0
/**
 * Process-wide guard that stays true once set, so recompositions of AnimationScreen fire the
 * config request at most once per process.
 */
var loadUrl=false
/**
 * Runs its whole body on every recomposition, so the status bar colour and the size globals below
 * are rewritten with the same values each time; only the LaunchedEffect block is limited to one
 * run.
 */
@Composable
fun AnimationScreen(navController: NavHostController, mainActivity: MainActivity) {
    // Uses the stored theme colour string when one is saved, otherwise the built-in default; a
    // stored value that parseColor cannot read throws IllegalArgumentException.
    mainActivity.window.statusBarColor =   if (sharedHelper.getString(
                mainActivity,
                utils.theme
            ).isNullOrEmpty()
        ) {
        android.graphics.Color.parseColor("#3e54af");
    } else {
        android.graphics.Color.parseColor(sharedHelper.getString(mainActivity, utils.theme));
    }
    // Offline launches skip the request and leave loadUrl false, so a later recomposition while
    // online can still start it.
    if (checkForInternet(mainActivity) && !loadUrl) {
        loadUrl = true
        check_audiobible_availabiblity(mainActivity)
    }


    // Writes the shared size globals that other screens read; the tablet values are mostly larger,
    // for example size16 becomes 21 here and 16 on phones.
    if (TabDevice(mainActivity)) {
        textcontent = 25
        gridcellimage = 3
        size21 = 26
        size10 = 17
        size10Padding = 14
        size16 = 21
        size18 = 23
        size14 = 20
        size12 = 18
        size13 = 18
        size20 = 25
        size15 = 20
        size180 = 220
        size4 = 9
        size5 = 10
        size2=7
        size25=30
        size90Helight=100
        font = 23
        letterlinespacing = 0
        lineHightspacing = 40
        iconcircle = 56
        icon = 30
        iconsformoduels = 120
        settingIcons=80
        heightforimage=450
        heightforsplash=650
        widthforsplash=550
        widthforimage=250
        heightforvideoimage=400
        widthforvideoimage=750
        heightfortopbar=90
        paddingfornext=50
        iconfortopbar = 50
        homeScreeniconfortopbar=50
        fontsizefortoppar=25
        fontsizeformylibrary=20
        fontsizeformyvideo=13
        bottombarheight=180
        circleshapeforcolor=90
        heightforcircleshapeforcolor=120
        heightforrelatedvideoimage=240
        widthforreleatedvideoimage=250
        heightforaboutus=800
        widthforaboutusbutton=500
        bottompaddingforiconsindownloadpage=5
        toppaddingforiconsindownloadpage=15
        videoplayerheight=400
        videocategorycardheight=200
        icons=25
        heightfortextquotes=390

    } else {
        gridcellimage = 2
        size10 = 10
        size10Padding = 10
        size21 = 21
        size16 = 16
        size18 = 18
        size14 = 14
        size12 = 12
        size13 = 13
        size20 = 20
        size15 = 15
        size180 = 180
        size4 = 4
        size5 = 5
        size2=2
        size25=25
        size90Helight=90
        textcontent = 20
        heightforsplash=450
        widthforsplash=650
        heightforimage=350
        widthforimage=250
        heightforvideoimage=280
        widthforvideoimage=440
        heightfortopbar=70
        paddingfornext=10
        iconfortopbar = 35
        homeScreeniconfortopbar=38
        fontsizefortoppar=15
        fontsizeformylibrary=13
       fontsizeformyvideo=11
        bottombarheight=130
        circleshapeforcolor=60
        heightforcircleshapeforcolor=100
        heightforrelatedvideoimage=180
        widthforreleatedvideoimage=250
        heightforaboutus=770
        widthforaboutusbutton=400
        bottompaddingforiconsindownloadpage=5
        toppaddingforiconsindownloadpage=0
        videoplayerheight=300
        videocategorycardheight=100
        icons=18
        heightfortextquotes=360
        font = 18
        letterlinespacing = 0
        lineHightspacing =25
        iconcircle = 50
        icon = 20
        iconsformoduels = 80
        settingIcons=45
    }


    // Holds the launch intent's extras, which is null when the activity started without any, for
    // example from the launcher.
    var data = mainActivity.intent.extras

    var booknum = "0"
    // Starts false so alphaAnimt first targets 0; flipping it to true in the effect below animates
    // the image alpha toward 1 over 5000 ms.
    val startAnimation = remember { mutableStateOf(false) }
    val bibleViewModel: BibleViewModel = ViewModelProvider(mainActivity).get(BibleViewModel::class.java)
    val alphaAnimt = animateFloatAsState(
        targetValue = if (startAnimation.value) 1f else 0f,
        animationSpec = tween(durationMillis = 5000)
    )

    // The constant key makes this block run once while the screen stays in composition. Navigation
    // comes 1800 ms after the fade begins, which is about 36 percent of the way through the 5000
    // ms tween.
    LaunchedEffect(key1 = true) {
        startAnimation.value = true
        delay(1800)

        // Users who have not completed onboarding go straight to the onboard route, and any verse
        // extras are ignored.
        if(sharedHelper.getBoolean(mainActivity, utils.onboard)){
            if (data != null) {
                // All three extras must be present to deep-link. booknum is parsed with toInt and
                // throws on non-numeric text, while chapternum falls back to 0.
                if (data.get("booknum")!=null && data.get("chapternum")!=null && data.get("versenum")!=null) {
                    booknum = data.get("booknum").toString()

                    // Saves the book and chapter so they are kept in shared preferences along with
                    // the in-memory libearyChapterNo.
                    sharedHelper.putInt(mainActivity,utils.booknum_key,data.get("booknum").toString().toInt())
                    sharedHelper.putInt(mainActivity,utils.chapternum,data.get("chapternum").toString().toIntOrNull() ?: 0)

                    utils.libearyChapterNo= data.get("chapternum").toString().toIntOrNull() ?: 0
                    // Route segments are joined with " /", so the leading space is part of each
                    // segment. For booknum 1, chapter 3 and verse 5, the route is the home route
                    // followed by "/1 /3 /", the book name from bibleViewModel, then " /5".
                    navController.navigate(Screen.home.route+"/"+data.get("booknum") +" /"+utils.libearyChapterNo+" /"+bibleViewModel.getBookname(booknum.toInt())+" /"+data.get("versenum"))
                } else {
                    // Theme 2 opens the menu screen; any other theme opens home with the literal
                    // text "null" in all four route arguments.
                    if (utils.APPTHEME == 2) {
                        navController.navigate(Screen.menu.route)
                    } else {
                        navController.navigate(Screen.home.route+"/null"+" /null"+" /null"+" /null")
                    }
                }
            } else {

                // Same choice as the missing-extras case above, used when the intent has no extras
                // bundle at all.
                if (utils.APPTHEME == 2) {
                    navController.navigate(Screen.menu.route)
                }else
                {
                    navController.navigate(Screen.home.route+"/null"+" /null"+" /null"+" /null")

                }
            }
        }else{
            navController.navigate(Screen.onboard.route)

        }


    }

    // Box stacks its children: the image fills the screen centred and fades with alphaAnimt, and
    // the title sits at bottom centre, raised 100 dp.
    Box (
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ){
        // Chooses the drawable with isTabDevice, which is a separate helper from TabDevice used
        // for the size globals.
        Image(
            painter = painterResource(id = if (isTabDevice(mainActivity)) {
                R.drawable.tabsplsh
            } else {
                R.drawable.splsh
            }),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .align(
                    Alignment.Center
                )
                .alpha(alphaAnimt.value)
                .padding(20.dp)
        )
        Spacer(modifier = Modifier.padding(6.dp))
        // Draws the app title from string resources in black, with a white 2 px offset shadow to
        // set it off from the image.
        Text(
            text = stringResource(id = R.string.titlename),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 100.dp),
            color =Color.Black,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = myCustomFont,
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 20.sp,
                shadow = Shadow(
                    color = Color.White,
                    offset = Offset(2.0f, 2.0f),
                    blurRadius = 2f
                )
            )
        )

    }

    }
  /**
   * Shared between updateDevice, which writes it, and CurrentDate and update_device_tokenn, which
   * read it; it stays empty until an FCM token fetch succeeds.
   */
  var deviceToken: String=""
/**
 * Requests the app's remote settings, using the package name as the only non-empty argument. On
 * success it saves each field to shared preferences, then starts the push token flow. On failure
 * it only prints the message, and because loadUrl is already true, nothing retries in this
 * process.
 */
fun check_audiobible_availabiblity(mainActivity: MainActivity) {
    var pkgname = "com.velrovan.nkjvstudybible"
    println("numbertimescomescheck")

    var viewmodelread = ViewModelProvider(mainActivity)[audiobible_viewmodel::class.java]
    var api = viewmodelread.audiobible_viewmodel("","",pkgname,"")
               api.enqueue(object : Callback<audiobible> {
        override fun onResponse(
            call: Call<audiobible>,
            response: Response<audiobible>

        ) {
            // A non-2xx response stores nothing and does not call updateDevice.
            if (response.isSuccessful) {

                // The audio and text-to-speech settings come from bible_audio_info nested in data;
                // the ad IDs and push app id come from data itself.
                var stuffs: BibleAudioInfo = response.body()!!.data.bible_audio_info
               var data : Data = response.body()!!.data
                sharedHelper.putString(mainActivity, utils.audio_bible_baseurl, stuffs.audio_basepath)
                sharedHelper.putString(mainActivity, utils.adsType, data.ads_Type)
                sharedHelper.putString(mainActivity, utils.audio_bible_basepath_type, stuffs.audio_basepath_type)
                sharedHelper.putString(mainActivity, utils.audiobibleisenable, stuffs.is_show_mp3_audio)
                // update_device_tokenn reads this push app id, so it must be saved before
                // updateDevice runs below.
                sharedHelper.putString(mainActivity, PUSH_APP_ID, data.push_appid)
                sharedHelper.putString(mainActivity, utils.rewardedAdid, data.ads_google_reward_id_android)
                sharedHelper.putString(mainActivity, utils.texttospeechisenable, stuffs.is_text_to_speech_available_android)
                sharedHelper.putString(mainActivity, utils.texttospeechlanguagecode, stuffs.text_to_speech_language_code_android)
                sharedHelper.putString(mainActivity, utils.bannerAdid, data.ads_google_banner_id_android)
                sharedHelper.putString(mainActivity, utils.interstitialAdid, data.ads_google_interstitial_id_android)
                sharedHelper.putString(mainActivity, utils.openAdid, data.ads_google_openApp_id_android)
                sharedHelper.putString(mainActivity, utils.nativeadid, data.ads_google_native_id_android)
                sharedHelper.putString(mainActivity, utils.nativeadrow, data.show_native_ads_row)
               // Runs only after all values are saved, which starts the asynchronous token fetch.
               updateDevice(mainActivity)

            }
        }
        override fun onFailure(call: Call<audiobible>, t: Throwable) {
            println("failure " + t.message)

        }

    })

}
/**
 * Fetches the FCM registration token asynchronously when online. A failed task is logged and stops
 * there. On success the token goes into deviceToken before CurrentDate runs, because CurrentDate
 * returns early on an empty token. Exceptions from either stage are printed and swallowed.
 */
fun updateDevice(mainActivity: MainActivity) {
    try {
        if (checkForInternet(mainActivity)) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    Log.w("TAG", "Fetching FCM registration token failed", task.exception)
                    return@addOnCompleteListener
                }
                try {
                     deviceToken = task.result
                    Log.w("TAG", "Fetching FCM registration token succeeded")
                    println("Device Id : " + GetDevice_UDID(mainActivity))
                    CurrentDate(mainActivity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
/**
 * Decides whether to send the token. On first send, meaning no saved push time, it posts and saves
 * today's date. Later it posts only when the saved date is at least 2 days old and the token
 * differs from old_device_token.
 */
fun CurrentDate(mainActivity: MainActivity) {
    // Today's date string, which is saved and compared in the dd-MM-yyyy pattern used below.
    val getCurrentDate:String= utils.CurrentDate()

    if (deviceToken.isNotEmpty()) {
        if (sharedHelper.getString(mainActivity,"time_push_server").isNullOrEmpty()
        ) {
            if (checkForInternet(mainActivity)) {
                update_device_tokenn(mainActivity)
                // Saved right after enqueueing the request, so the date is recorded whether or not
                // the server call later succeeds.
                sharedHelper.putString(
                    mainActivity,
                    "time_push_server",
                    getCurrentDate)

            }
        } else if (!(utils.getCountOfDays(
                        sharedHelper.getString(mainActivity,"time_push_server"),
                getCurrentDate,
                        "dd-MM-yyyy"
                    ).toInt() < 2) && !sharedHelper.getString(mainActivity,"old_device_token").equals(deviceToken)
        ) {
            if (checkForInternet(mainActivity)) {
                // Records the token as sent before the request is enqueued, so an identical token
                // will not be sent again even if this request fails.
                utils.sharedHelper.putString(mainActivity,"old_device_token",deviceToken)
                update_device_tokenn(mainActivity)
            }
        }
    }
}
    /**
     * Sends only when a push app id is saved and deviceToken is non-empty. The saved id is parsed
     * with toInt, so non-numeric text throws. The call passes the device UDID, the token twice,
     * "android", the debug flag, the app name and the upper-cased country code.
     */
    fun update_device_tokenn(mainActivity: MainActivity) {
        if (!sharedHelper.getString(mainActivity, PUSH_APP_ID).isNullOrEmpty())
            if (deviceToken.isNotEmpty())
            {
                var deviceidupdate : Call<updateDeviceToken>? =  Api.audioinstance().sendPosts(sharedHelper.getString(mainActivity, PUSH_APP_ID).toInt(), 1, GetDevice_UDID(mainActivity), deviceToken, deviceToken, "android", printDebugmode(), mainActivity.resources.getString(R.string.app_name), "5", "", "", "1.0.4", "en",GetCountryCodeValue(mainActivity)!!.uppercase())
                if (deviceidupdate != null) {
                    deviceidupdate.enqueue(object : Callback<updateDeviceToken> {
                        override fun onResponse(
                            call: Call<updateDeviceToken>,
                            response: Response<updateDeviceToken>
                        ) {
                            // The server reply is ignored: success and failure both leave shared
                            // preferences unchanged.
                            if (response.isSuccessful) {

                            }
                        }
                        override fun onFailure(call: Call<updateDeviceToken>, t: Throwable) {


                        }
                    })

                }


            }

}
