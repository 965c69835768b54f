package com.velrovan.nkjvstudybible

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.velrovan.nkjvstudybible.view.utils
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubs.server.ContentServer
import java.io.File
import java.time.Duration

// Runs the app as a user meets it: the stand-in content server on a free port, then MainActivity through its own start.
class AppRun : ExternalResource() {
    val compose = createEmptyComposeRule()
    val app: Application get() = ApplicationProvider.getApplicationContext()
    lateinit var server: ContentServer
    lateinit var scenario: ActivityScenario<MainActivity>
    lateinit var activity: MainActivity

    override fun before() {
        server = ContentServer()
        // Set before launch() so that MainActivity starts against the local server.
        BuildConfig.BASE_URL = "http://127.0.0.1:${server.start(0)}/"
    }

    override fun after() {
        // scenario is set only when a test actually launched the app.
        if (::scenario.isInitialized) scenario.close()
        server.stop()
    }

    // onboarded = false is a first run; extras are what a notification or a widget hands the launch
    fun launch(onboarded: Boolean = true, extras: Map<String, String> = emptyMap()) {
        // Written before the intent is launched so the flag is already in place when MainActivity
        // starts.
        utils.sharedHelper.putBoolean(app, utils.onboard, onboarded)
        val intent = Intent(app, MainActivity::class.java)
        extras.forEach { (k, v) -> intent.putExtra(k, v) }
        scenario = ActivityScenario.launch(intent)
        scenario.onActivity { activity = it }
        settle(3000)
    }

    // lets the splash delay, handlers and network answers run
    fun settle(millis: Long = 1000) {
        // Steps 100 ms at a time, advancing the looper and the Compose clock together; 250 runs
        // three steps, and anything above 0 runs at least one.
        var left = millis
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.mainClock.advanceTimeBy(100)
            Thread.sleep(10)
            left -= 100
        }
        compose.waitForIdle()
    }

    fun route(): String? = utils.navControllerrs?.currentDestination?.route

    fun open(route: String) {
        // navigate must run on the UI thread; the !! throws if no nav controller has been set yet.
        compose.runOnUiThread { utils.navControllerrs!!.navigate(route) }
        settle()
    }

    fun texts(): String = compose.onRoot(useUnmergedTree = true).printToString()

    // writes the screen as a PNG and its texts beside it
    fun snapshot(name: String): File {
        lateinit var bitmap: Bitmap
        compose.runOnUiThread {
            val view = activity.window.decorView
            // createBitmap rejects zero sizes, so call this only after launch has laid out the
            // decor view.
            bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
        }
        val png = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The text file starts with the current route, empty when there is none, then the
        // semantics tree.
        File("target/screens/$name.txt").writeText((route() ?: "") + "\n" + texts())
        return png
    }
}
