package com.velrovan.nkjvstudybible

import com.velrovan.nkjvstudybible.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

// The start command: the app through its own start, then a PNG and the texts of the screen under target/screens/.
// -Donboarded=true starts past onboarding, -Droute=... opens that route afterwards, -Dname=... names the files.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartTest {
    @get:Rule val run = AppRun()
    @get:Rule val compose = run.compose

    @Test
    fun start() {
        // Only the exact value true skips onboarding.
        run.launch(onboarded = System.getProperty("onboarded") == "true")
        // Checked only when the property is unset, so -Donboarded=false shows onboarding without
        // this check.
        if (System.getProperty("onboarded") == null) assertEquals(Screen.onboard.route, run.route())
        System.getProperty("route")?.let { run.open(it) }
        val png = run.snapshot(System.getProperty("name") ?: "start")
        println("screen " + run.route() + " -> " + png.absolutePath)
        assertTrue(png.length() > 0)
    }
}
