/*
 * Builds the app's navigation graph: a NavHost bound to the given controller starts at the splash
 * route and maps each Screen route string to the content drawn there. Most destinations get their
 * body from a closure object built from the controller and the activity, whose invoke is passed as
 * the composable content. The splash, single-image and subscription entries are written inline.
 * Path arguments are declared as {name} segments in each route string, so a navigate call must
 * build the same string, including the spaces before several slashes.
 */
package com.velrovan.nkjvstudybible.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.velrovan.nkjvstudybible.MainActivity
import com.velrovan.nkjvstudybible.view.AnimationScreen
import com.velrovan.nkjvstudybible.view.image.singleimage
import com.velrovan.nkjvstudybible.view.subscription
import com.velrovan.nkjvstudybible.view.utils
import com.velrovan.nkjvstudybible.view.EditImageViewModel

@Composable
fun SetUpNavigation(navController: NavHostController, mainActivity: MainActivity, viewmodel: EditImageViewModel) {
    // With the splash route as the start destination, the splash entry is the first one composed
    // on a fresh back stack; screens move on from it through navController.
    NavHost(navController, startDestination = Screen.splash.route) {

        composable(route = Screen.splash.route) {
            // This body runs on every composition of the entry, not once per visit, so the tag is
            // set again on each recomposition before the animation screen draws.
            utils.setScreenBackCondition("SplashScreen")
            AnimationScreen(navController,mainActivity)
        }

        // The closure object and its captured controller and activity are created when this graph
        // builder runs, not each time the route is opened.
        composable(route = Screen.menu.route, content = SetUpNavgitionSetUpNavigationClosure1x2(navController, mainActivity)::invoke)
        composable(route = Screen.onboard.route, content = SetUpNavgitionSetUpNavigationClosure1x3(navController, mainActivity)::invoke)
        // Unlike most routes here, this pattern has no space before its slashes, so a caller
        // appends "/" plus each value directly to Screen.home.route.
        composable(route = Screen.home.route+"/{counter} /{chap} /{bookname} /{versecount}", content = SetUpNavgitionSetUpNavigationClosure1x4(mainActivity, navController)::invoke)

        composable(route = Screen.search.route, content = SetUpNavgitionSetUpNavigationClosure1x5(mainActivity, navController)::invoke)
        composable(route = Screen.mylib.route, content = SetUpNavgitionSetUpNavigationClosure1x6(mainActivity, navController)::invoke)
        composable(route = Screen.daily_verse.route, content = SetUpNavgitionSetUpNavigationClosure1x7(mainActivity, navController)::invoke)

        composable(route = Screen.quotes.route, content = SetUpNavgitionSetUpNavigationClosure1x8(mainActivity, navController)::invoke)

        // Here each argument segment begins with a space, so the caller must append " /" before
        // every value for the route to match this pattern.
        composable(route = Screen.imageshow.route+" /{imagecategoryid} /{imagecategoryname}", content = SetUpNavgitionSetUpNavigationClosure1x9(mainActivity, navController)::invoke)

        composable(route = Screen.singleimage.route+" /{index} /{value} /{id}") {

            utils.setScreenBackCondition("ImageScreen")

            // If the entry has no arguments bundle or the key is absent, the safe call yields null
            // and toString() turns it into the text "null". As a result, singleimage always
            // receives non-null Strings.
            val index = it.arguments?.getString("index").toString()
            val value = it.arguments?.getString("value").toString()
            val id = it.arguments?.getString("id").toString()
            singleimage(index,mainActivity, navController,value,id)

        }

        composable(route = Screen.subscription.route) {

            utils.setScreenBackCondition("subscription")

            // Only the activity is passed, so this screen gets no controller from the graph.
            subscription(mainActivity)

        }

        composable(route = Screen.favouriter.route+" /{position}", content = SetUpNavgitionSetUpNavigationClosure1x12(navController, mainActivity)::invoke)

        composable(route = Screen.wallpapercat.route, content = SetUpNavgitionSetUpNavigationClosure1x13(navController, mainActivity)::invoke)

        composable(route = Screen.wallpapers.route+" /{imagecategoryid} /{imagecategoryname}", content = SetUpNavgitionSetUpNavigationClosure1x14(mainActivity, navController)::invoke)
        composable(route = Screen.videocategory.route, content = SetUpNavgitionSetUpNavigationClosure1x15(navController, mainActivity)::invoke)
        composable(route = Screen.videoshow.route+" /{category_id} /{category_name}", content = SetUpNavgitionSetUpNavigationClosure1x16(navController, mainActivity)::invoke)

        composable(route = Screen.videoplay.route+" /{index} /{video_id} /{category_name1}", content = SetUpNavgitionSetUpNavigationClosure1x17(navController, mainActivity)::invoke)


        composable(route = Screen.favvideo.route+" /{videoimage} /{id}", content = SetUpNavgitionSetUpNavigationClosure1x18(navController, mainActivity)::invoke)

        // Like home, this route has no space before its slash.
        composable(route = Screen.feedback.route+"/{screenName}", content = SetUpNavgitionSetUpNavigationClosure1x19(navController, mainActivity)::invoke)
        composable(route = Screen.AboutUs.route, content = SetUpNavgitionSetUpNavigationClosure1x20(navController, mainActivity)::invoke)

        composable(route = Screen.fav.route+" /{index}", content = SetUpNavgitionSetUpNavigationClosure1x21(navController, mainActivity)::invoke)
        composable(route = Screen.wallapaperfav.route+" /{index}", content = SetUpNavgitionSetUpNavigationClosure1x22(navController, mainActivity)::invoke)
        composable(route = Screen.videofav.route+" /{videoimage} /{id}", content = SetUpNavgitionSetUpNavigationClosure1x23(navController, mainActivity)::invoke)

        composable(route = Screen.wallpapersdownload.route + " /{index} /{value}", content = SetUpNavgitionSetUpNavigationClosure1x24(mainActivity, navController)::invoke)

        composable(route = Screen.termsandCondition.route, content = SetUpNavgitionSetUpNavigationClosure1x25(navController, mainActivity)::invoke)

        composable(route = Screen.privacy.route, content = SetUpNavgitionSetUpNavigationClosure1x26(navController, mainActivity)::invoke)

        composable(route = Screen.CalendarScreen.route, content = SetUpNavgitionSetUpNavigationClosure1x27(mainActivity, navController)::invoke)
        composable(route = Screen.quotescategory.route, content = SetUpNavgitionSetUpNavigationClosure1x28(mainActivity, navController)::invoke)
        composable(route = Screen.quotestext.route+" /{imagecategoryid} /{imagecategoryname} /{index}", content = SetUpNavgitionSetUpNavigationClosure1x29(mainActivity, navController)::invoke)

        // The BibleViewModels segment is a path argument like the others, so it reaches the
        // destination as text and not as an object.
        composable(route = Screen.quotesImagecategory.route+" /{index} /{booknum} /{chapternum} /{BibleViewModels}", content = SetUpNavgitionSetUpNavigationClosure1x30(mainActivity, navController)::invoke)
        composable(route = Screen.quotesImage.route+" /{imagecategoryid} /{imagecategoryname} /{index} /{indextext} /{booknum} /{chapternum} /{BibleViewModels}", content = SetUpNavgitionSetUpNavigationClosure1x31(mainActivity, navController)::invoke)
        // Only this destination receives the shared viewmodel. Editor state kept in it lasts
        // across visits for as long as the caller of SetUpNavigation passes the same instance.
        composable(route = Screen.Imageeditor.route+" /{index} /{indextext} /{booknum} /{chapternum} /{BibleViewModels}", content = SetUpNavgitionSetUpNavigationClosure1x32(navController, mainActivity, viewmodel)::invoke)
        composable(route = Screen.texteditor.route, content = SetUpNavgitionSetUpNavigationClosure1x33(mainActivity, navController)::invoke)

        // This route declares the same three arguments, in the same order, as the quotestext
        // route.
        composable(route = Screen.textquoteseditor.route+" /{imagecategoryid} /{imagecategoryname} /{index}", content = SetUpNavgitionSetUpNavigationClosure1x34(mainActivity, navController)::invoke)


    }
}
