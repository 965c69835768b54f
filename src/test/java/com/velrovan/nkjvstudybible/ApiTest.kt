/*
 * Tests the app's network layer against a local ContentServer under Robolectric. Before each test,
 * BuildConfig.BASE_URL is pointed at the server's port. Each test then runs Retrofit calls from
 * view models or from Api directly with execute(), or starts view models that enqueue the request
 * and later set a done flag. waitFor drives the main looper until such a flag turns true. Images
 * and audio named in the responses are fetched with plain URL reads and recognised by their
 * leading bytes.
 */
package com.velrovan.nkjvstudybible

import android.app.Application
import android.os.Looper
import com.velrovan.nkjvstudybible.Entity.ApiEntity.imagecategory.ImageCategories
import com.velrovan.nkjvstudybible.apiServices.Api
import com.velrovan.nkjvstudybible.viewModel.Apiviewmodel_viewmodel.Videoviewmodelplay
import com.velrovan.nkjvstudybible.viewModel.Apiviewmodel_viewmodel.api_festival_viewmodel
import com.velrovan.nkjvstudybible.viewModel.Apiviewmodel_viewmodel.audiobible_viewmodel
import com.velrovan.nkjvstudybible.viewModel.Apiviewmodel_viewmodel.images_viewmodel
import com.velrovan.nkjvstudybible.viewModel.Apiviewmodel_viewmodel.videocategorymodel
import com.velrovan.nkjvstudybible.viewModel.wallpaper.wallpaperCategoty_viewmodel
import com.velrovan.nkjvstudybible.viewmodel.api.Textquotes_viewmodel
import com.velrovan.nkjvstudybible.viewmodel.api.Textquotescategory
import com.velrovan.nkjvstudybible.viewmodel.newviewmodel
import java.net.URL
import java.util.Base64
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import stubs.server.ContentServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiTest {
    private val pkg = "com.velrovan.nkjvstudybible"
    /**
     * Created fresh in setUp for each test and stopped in tearDown, so no recorded tokens or
     * feedback carry over between tests.
     */
    private lateinit var server: ContentServer
    private lateinit var app: Application

    @Before
    fun setUp() {
        server = ContentServer()
        // start(0) returns the port that was bound, and the URL is built from it. This happens
        // before the test body creates any view model or call, so they all address this server.
        BuildConfig.BASE_URL = "http://127.0.0.1:${server.start(0)}/"
        app = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls done for up to 10 seconds, running queued main-looper tasks between polls so that
     * enqueued Retrofit callbacks delivered there can run. The final assertTrue fails the test if
     * done is still false at the deadline.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun bytes(url: String) = URL(url).readBytes()

    /**
     * Needs more than 8 bytes and looks only at bytes 1 and 2, which are 'P' and 'N' in a PNG
     * header.
     */
    private fun isPng(b: ByteArray) = b.size > 8 && b[1] == 'P'.code.toByte() && b[2] == 'N'.code.toByte()

    @Test
    fun configGivesWhatTheSplashStores() {
        // The app's own package gets a filled config; the second call below, with another package,
        // gets result "0".
        val body = audiobible_viewmodel(app).audiobible_viewmodel("", "", pkg, "").execute().body()!!
        val data = body.data
        val audio = data.bible_audio_info
        assertEquals(1, data.push_appid.toInt())
        assertEquals(BuildConfig.ADMOB_AD_UNIT_ID, data.ads_google_banner_id_android)
        // Each of these settings only has to be non-empty; their values are not fixed by the test.
        listOf(data.ads_Type, data.show_native_ads_row, data.ads_google_interstitial_id_android, data.ads_google_openApp_id_android,
            data.ads_google_native_id_android, data.ads_google_reward_id_android, audio.audio_basepath_type,
            audio.text_to_speech_language_code_android).forEach { assertTrue(it.isNotEmpty()) }
        assertEquals("1", audio.is_show_mp3_audio)
        assertEquals("1", audio.is_text_to_speech_available_android)
        assertTrue(audio.audio_basepath.startsWith(BuildConfig.BASE_URL))
        // Joins the base path, "1/1" and the type suffix into one URL. A WAV body starts with
        // "RIFF", which the next line checks.
        val wav = bytes(audio.audio_basepath + "1/1" + audio.audio_basepath_type)
        assertEquals("RIFF", String(wav, 0, 4))

        val other = audiobible_viewmodel(app).audiobible_viewmodel("", "", "other.app", "").execute().body()!!
        assertEquals("0", other.result)
    }

    @Test
    fun imageCategoriesThenImagesOfOne() {
        val vm = newviewmodel(app)
        val cats: ImageCategories = vm.Imagecategories("41", "Andorid", pkg, "1.0.4").execute().body()!!
        assertEquals("1", cats.result)
        assertEquals(3, cats.data.category_list.size)
        val cat = cats.data.category_list[0]
        // Category thumbnails arrive inline as Base64 text, not as URLs, so they are decoded
        // before the PNG check.
        assertTrue(isPng(Base64.getDecoder().decode(cat.category_thumbnail)))

        val shown = vm.Imageshow(cat.category_id, "Andorid", pkg, "1.0.4", "hsjd", "adjhf").execute().body()!!
        // category_count is a string and matches the number of images in the unpaged answer.
        assertEquals(cat.category_count.toInt(), shown.data.img_list.size)
        assertTrue(isPng(bytes(shown.data.img_list[0].image_url)))
        // With "2" and "2" as the last two arguments, the answer holds exactly the items at index
        // 2 and 3 of the full list fetched above.
        val paged = vm.Imageshow(cat.category_id, "Andorid", pkg, "1.0.4", "2", "2").execute().body()!!
        assertEquals(listOf(shown.data.img_list[2], shown.data.img_list[3]), paged.data.img_list)
        // An unknown category id gives a non-2xx response, so isSuccessful is false.
        assertFalse(vm.Imageshow("999", "Andorid", pkg, "1.0.4", "", "").execute().isSuccessful)

        // images_viewmodel sends the same request with enqueue; the test waits on its vars flag
        // before reading images.
        val images = images_viewmodel()
        images.images(cat.category_id, "Andorid", pkg, "1.0.4", "hsjd", "adjhf")
        waitFor { images.vars }
        assertEquals(shown.data.img_list, images.images)
    }

    @Test
    fun textQuoteCategoriesAndQuotes() {
        val vm = newviewmodel(app)
        val cats = vm.textcategory("74", "0").execute().body()!!
        assertEquals("1", cats.result)
        val first = cats.data[0]
        // The server fills id and category_id with the same value, and likewise name and
        // category_name.
        assertEquals(first.id, first.category_id)
        assertEquals(first.name, first.category_name)
        assertTrue(isPng(bytes(first.thumb)))
        val quotes = vm.texteditview(first.category_id).execute().body()!!
        assertTrue(quotes.data.isNotEmpty())
        assertTrue(quotes.data.all { it.category_id == first.category_id && it.quotes.isNotEmpty() })

        val categoryVm = Textquotescategory()
        categoryVm.Textquotes("74", "0")
        val quoteVm = Textquotes_viewmodel()
        quoteVm.Textedit(first.category_id)
        // Both view models start before a single wait, so their requests are in flight together.
        waitFor { categoryVm.quoteee && quoteVm.textcheck }
        assertEquals(cats.data, categoryVm.quote)
        assertEquals(quotes.data, quoteVm.quotecategory)
    }

    @Test
    fun videoCategoriesThenVideosOfOne() {
        val vm = newviewmodel(app)
        val cats = vm.Videocategory("1", "0").execute().body()!!
        assertEquals(3, cats.data.size)
        val videos = vm.videoview(cats.data[1].category_id, "0").execute().body()!!
        assertEquals(3, videos.data.size)
        assertTrue(isPng(bytes(videos.data[0].image)))

        val catVm = videocategorymodel()
        // The view models get "1" as the second argument while the direct calls above used "0",
        // and the lists they end with still match.
        catVm.videoCat("1", "1")
        val playVm = Videoviewmodelplay()
        playVm.videoplay(cats.data[1].category_id, "1")
        waitFor { catVm.videocheck && playVm.videocheck }
        assertEquals(cats.data, catVm.videodata)
        assertEquals(videos.data, playVm.post4)
    }

    @Test
    fun wallpaperCategoriesListTheirImages() {
        val vm = wallpaperCategoty_viewmodel()
        vm.WallpaperCategories("41", "Andorid", pkg, "1.0.4")
        waitFor { vm.wallcheck }
        // The server's three wallpaper categories come back in this fixed order.
        assertEquals(listOf("Nature", "Cross", "Light"), vm.wall_post.map { it.category_name })
        val images = images_viewmodel()
        images.images(vm.wall_post[0].category_id, "Andorid", pkg, "1.0.4", "hsjd", "adjhf")
        waitFor { images.vars }
        // Wallpaper categories share the images endpoint; the first one lists four images.
        assertEquals(4, images.images.size)
    }

    @Test
    fun festivalsOfAYear() {
        // With "1" as the last argument every festival is in 2025; the call below with "2" spans
        // 2026 and 2027.
        val body = api_festival_viewmodel(app).getcalendarviewmode("1", "2025", "1").execute().body()!!
        assertEquals("1", body.result)
        assertTrue(body.data.all { it.year == "2025" })
        val byTitle = body.data.associateBy { it.title }
        // Day and month are strings without leading zeros; for example, Easter 2025 is "20" and
        // "4".
        assertEquals(listOf("25", "12"), byTitle["Christmas Day"]!!.let { listOf(it.day, it.month) })
        assertEquals(listOf("20", "4"), byTitle["Easter Sunday"]!!.let { listOf(it.day, it.month) })
        assertTrue(isPng(bytes(byTitle["Pentecost"]!!.image)))
        val two = api_festival_viewmodel(app).getcalendarviewmode("1", "2026", "2").execute().body()!!
        assertEquals(setOf("2026", "2027"), two.data.map { it.year }.toSet())
    }

    @Test
    fun tokenAndFeedbackReachTheServer() {
        // sendPosts takes fourteen positional arguments. The server keeps each registration as a
        // map, whose token, udid and country keys are checked next.
        val sent = Api.audioinstance().sendPosts(1, 1, "udid-1", "tok", "tok", "android", "0", "NKJV Study Bible",
            "5", "", "", "1.0.4", "en", "US").execute().body()!!
        assertEquals("1", sent.result)
        assertEquals(1, server.tokens.size)
        assertEquals("tok", server.tokens[0]["token"])
        assertEquals("udid-1", server.tokens[0]["udid"])
        assertEquals("US", server.tokens[0]["country"])

        val fb = Api.audioinstance().sendFeedback("1", "Ann", "ann@example.com", "Great app", "android").execute().body()!!
        assertEquals("1", fb.result)
        assertEquals("Great app", server.feedback.single()["message"])
        // An empty message is refused with result "0" and is not stored, so the feedback list
        // still has one entry.
        val empty = Api.audioinstance().sendFeedback("1", "Ann", "ann@example.com", "", "android").execute().body()!!
        assertEquals("0", empty.result)
        assertEquals(1, server.feedback.size)
    }

    @Test
    fun stoppedServerEndsInOnFailure() {
        // With the server stopped first, the connection cannot be made, so the enqueued call must
        // end in onFailure; onResponse is left empty.
        server.stop()
        val failed = CountDownLatch(1)
        newviewmodel(app).Imagecategories("41", "Andorid", pkg, "1.0.4").enqueue(object : Callback<ImageCategories> {
            override fun onResponse(call: Call<ImageCategories>, response: Response<ImageCategories>) {}
            override fun onFailure(call: Call<ImageCategories>, t: Throwable) = failed.countDown()
        })
        // Awaiting with a zero timeout only reads whether the latch has reached zero, which lets
        // waitFor poll it.
        waitFor { failed.await(0, TimeUnit.MILLISECONDS) }
    }
}
