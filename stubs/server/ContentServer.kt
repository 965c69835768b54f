// Stand-in for the app's content server (config, device tokens, image/wallpaper/video/quote lists, festivals,
// feedback and the files they point at), answering from store.json with generated images and audio.
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.Font
import java.awt.GradientPaint
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.Base64
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import javax.sound.sampled.AudioFileFormat
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioInputStream
import javax.sound.sampled.AudioSystem
import kotlin.math.PI
import kotlin.math.sin

class ContentServer(store: File = File("stubs/server/store.json")) {

    val tokens: MutableList<Map<String, String>> = Collections.synchronizedList(mutableListOf())
    val feedback: MutableList<Map<String, String>> = Collections.synchronizedList(mutableListOf())

    private val store: JsonObject = JsonParser.parseString(store.readText()).asJsonObject
    private val gson = Gson()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    fun start(port: Int = 0): Int {
        System.setProperty("java.awt.headless", "true")
        val s = HttpServer.create(InetSocketAddress(port), 0)
        s.createContext("/") { ex ->
            try {
                handle(ex)
            } catch (e: Exception) {
                send(ex, 500, e.toString().toByteArray(), "text/plain")
            }
        }
        executor = Executors.newCachedThreadPool()
        s.executor = executor
        s.start()
        server = s
        return s.address.port
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
    }

    private fun handle(ex: HttpExchange) {
        val p = params(ex.requestURI.rawQuery) +
            if (ex.requestMethod == "POST") params(String(ex.requestBody.readBytes())) else emptyMap()
        val base = "http://" + (ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:${server!!.address.port}") + "/"
        val path = ex.requestURI.path
        if (path.startsWith("/static/")) return static(ex, path)
        val body: Any? = when (path) {
            "/app/config" -> config(p, base)
            "/push/register" -> record(tokens, p, "token")
            "/feedback" -> record(feedback, p, "message")
            "/festivals" -> festivals(p, base)
            "/images/categories" -> ok("data" to mapOf("category_list" to list("image_categories").map {
                mapOf("category_id" to it.str("category_id"), "category_name" to it.str("category_name"),
                    "category_thumbnail" to Base64.getEncoder().encodeToString(png(it.str("category_name"), 160, 160)),
                    "category_count" to it.str("images"))
            }))
            "/wallpapers/categories" -> ok("data" to mapOf("category_list" to list("wallpaper_categories").map {
                mapOf("category_id" to it.str("category_id"), "category_name" to it.str("category_name"))
            }))
            "/images/list" -> (list("image_categories") + list("wallpaper_categories"))
                .find { it.str("category_id") == p["category_id"] }?.let { c ->
                    val all = (1..c.get("images").asInt).map { mapOf("image_url" to "${base}static/img/${c.str("category_id")}_$it.png") }
                    ok("data" to mapOf("img_list" to page(all, p["nextpage"], p["pagelimit"])))
                }
            "/videos/categories" -> ok("data" to page(list("video_categories").map {
                mapOf("category_id" to it.str("category_id"), "category_name" to it.str("category_name"))
            }, p["page"]))
            "/videos/list" -> list("video_categories").find { it.str("category_id") == p["video_category_id"] }?.let { c ->
                ok("data" to page(c.getAsJsonArray("videos").mapIndexed { i, v ->
                    val id = v.asJsonObject.str("video_id")
                    mapOf("id" to "${i + 1}", "video_id" to id, "title" to v.asJsonObject.str("title"),
                        "image" to "${base}static/thumb/$id.png", "video_url" to "${base}static/video/$id.wav")
                }, p["page"]))
            }
            "/quotes/categories" -> ok("data" to page(list("quote_categories").map {
                mapOf("id" to it.str("id"), "name" to it.str("name"), "thumb" to "${base}static/thumb/${it.str("id")}.png",
                    "category_id" to it.str("id"), "category_name" to it.str("name"))
            }, p["page"]))
            "/quotes/list" -> list("quote_categories").find { it.str("id") == p["quotes_category_id"] }?.let { c ->
                ok("data" to c.getAsJsonArray("quotes").mapIndexed { i, q ->
                    mapOf("id" to "${i + 1}", "quotes" to q.asString, "category_id" to c.str("id"))
                })
            }
            else -> null
        }
        if (body == null) send(ex, 404, """{"result":"0","msg":"not found"}""".toByteArray(), "application/json")
        else send(ex, 200, gson.toJson(body).toByteArray(), "application/json")
    }

    private fun config(p: Map<String, String>, base: String): Map<String, Any> {
        val c = store.getAsJsonObject("config").deepCopy()
        if (c.str("package_name") != p["package_name"]) return mapOf("result" to "0", "msg" to "unknown app")
        val audio = c.getAsJsonObject("bible_audio_info")
        audio.addProperty("audio_basepath", base + audio.str("audio_basepath"))
        return ok("data" to c)
    }

    private fun record(into: MutableList<Map<String, String>>, p: Map<String, String>, needed: String): Map<String, Any> {
        if (p[needed].isNullOrBlank()) return mapOf("result" to "0", "msg" to "$needed is empty")
        into.add(p)
        return ok()
    }

    private fun festivals(p: Map<String, String>, base: String): Map<String, Any> {
        val from = p["year"]?.toIntOrNull() ?: LocalDate.now().year
        val years = (p["fetchyear"]?.toIntOrNull() ?: 1).coerceIn(1, 10)
        return ok("data" to (from until from + years).flatMap { y ->
            val easter = easter(y)
            list("festivals").map {
                val date = if (it.has("easter")) easter.plusDays(it.get("easter").asLong)
                else LocalDate.of(y, it.get("month").asInt, it.get("day").asInt)
                mapOf("day" to "${date.dayOfMonth}", "month" to "${date.monthValue}", "year" to "$y", "title" to it.str("title"),
                    "image" to "${base}static/festival/${it.str("title").filter(Char::isLetter).lowercase()}.png")
            }
        })
    }

    // Gregorian Easter Sunday (anonymous algorithm)
    private fun easter(y: Int): LocalDate {
        val a = y % 19; val b = y / 100; val c = y % 100
        val g = (b - (b + 8) / 25 + 1) / 3
        val h = (19 * a + b - b / 4 - g + 15) % 30
        val l = (32 + 2 * (b % 4) + 2 * (c / 4) - h - c % 4) % 7
        val m = (a + 11 * h + 22 * l) / 451
        return LocalDate.of(y, (h + l - 7 * m + 114) / 31, (h + l - 7 * m + 114) % 31 + 1)
    }

    private fun static(ex: HttpExchange, path: String) {
        val name = path.substringAfterLast('/').substringBeforeLast('.')
        when {
            path.endsWith(".png") && path.startsWith("/static/thumb/") -> send(ex, 200, png(name, 320, 320), "image/png")
            path.endsWith(".png") -> send(ex, 200, png(name, 480, 800), "image/png")
            path.startsWith("/static/audio/") || path.startsWith("/static/video/") -> send(ex, 200, tone(), "audio/wav")
            else -> send(ex, 404, ByteArray(0), "text/plain")
        }
    }

    private fun png(label: String, w: Int, h: Int): ByteArray {
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        val hue = (label.hashCode() and 0xff) / 255f
        g.paint = GradientPaint(0f, 0f, Color.getHSBColor(hue, 0.6f, 0.9f), w.toFloat(), h.toFloat(), Color.getHSBColor(hue + 0.15f, 0.8f, 0.4f))
        g.fillRect(0, 0, w, h)
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        g.color = Color.WHITE
        g.font = Font(Font.SERIF, Font.BOLD, w / 10)
        g.drawString(label, (w - g.fontMetrics.stringWidth(label)) / 2, h / 2)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    // one second of a 440 Hz tone, 8 kHz 16-bit mono WAV
    private fun tone(): ByteArray {
        val pcm = ByteArray(16000)
        for (i in 0 until 8000) {
            val v = (sin(2 * PI * 440 * i / 8000) * 8000).toInt()
            pcm[2 * i] = v.toByte(); pcm[2 * i + 1] = (v shr 8).toByte()
        }
        val format = AudioFormat(8000f, 16, 1, true, false)
        return ByteArrayOutputStream().also {
            AudioSystem.write(AudioInputStream(ByteArrayInputStream(pcm), format, 8000), AudioFileFormat.Type.WAVE, it)
        }.toByteArray()
    }

    private fun list(key: String) = store.getAsJsonArray(key).map { it.asJsonObject }

    private fun JsonObject.str(key: String) = get(key).asString

    private fun ok(vararg pairs: Pair<String, Any>) = mapOf("result" to "1", "msg" to "") + pairs

    // page >= 1 (with an optional limit, 10 by default) gives one page; 0 or a non-number gives the whole list
    private fun <T> page(all: List<T>, page: String?, limit: String? = null): List<T> {
        val n = page?.toIntOrNull() ?: 0
        val size = limit?.toIntOrNull()?.takeIf { it > 0 } ?: 10
        return if (n < 1) all else all.drop((n - 1) * size).take(size)
    }

    private fun params(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    private fun send(ex: HttpExchange, code: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        ex.close()
    }
}

fun main(args: Array<String>) {
    val server = if (args.isNotEmpty()) ContentServer(File(args[0])) else ContentServer()
    println("content server on port " + server.start(8080))
    Thread.currentThread().join()
}
