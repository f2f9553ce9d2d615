/*
 * Drives the Koin-built ImageRepository against the server the StandInBackend rule runs. It checks
 * each service by decoding the Base64 images that come back and reading single pixels. photo()
 * draws simple pictures, part() and field() wrap pictures and text as multipart parts, and
 * bitmap() turns answers back into pixels. Several tests chain two calls through a session or
 * image id, where the second call sends no picture at all.
 */
package app.auth

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import com.facebook.internal.y_2
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.security.Keys
import ixvelio.app.remove.R
import ixvelio.app.remove.StandInBackend
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.Locale

/** The app's backend client as Koin builds it, against the backend's stand-in server (stubs/server) on loopback. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StandInBackendTest {
    private val context = RuntimeEnvironment.getApplication()
    @get:Rule
    val backend = StandInBackend()
    private val server = backend.server


    private fun repository(): ImageRepository = GlobalContext.get().get()

    /** A white photo with the given squares drawn in the given colours. */
    private fun photo(width: Int, height: Int, vararg squares: Pair<Rect, Int>, background: Int = Color.WHITE): Bitmap {
        // eraseColor fills every pixel first, so the squares are drawn over the background. Rect's
        // right and bottom edges are exclusive, so Rect(20, 10, 30, 20) covers x 20 to 29 and y 10
        // to 19.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(background) }
        val canvas = Canvas(bitmap)
        for ((rect, color) in squares) canvas.drawRect(rect, Paint().apply { this.color = color })
        return bitmap
    }

    private fun Bitmap.part(name: String): MultipartBody.Part {
        // PNG is lossless and ignores the quality argument, so the server gets exactly the pixels
        // that were drawn.
        val png = ByteArrayOutputStream().also { compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        return MultipartBody.Part.createFormData(name, "$name.png", png.toRequestBody("image/png".toMediaType()))
    }

    private fun field(name: String, value: String) = MultipartBody.Part.createFormData(name, value)

    /**
     * !! and the basic java.util.Base64 decoder both throw on a missing or malformed answer, so
     * such an answer fails the test here.
     */
    private fun bitmap(base64: String?): Bitmap = Base64.getDecoder().decode(base64!!).let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    /**
     * Each channel only has to be above 240, which accepts pixels that are nearly but not exactly
     * white.
     */
    private fun isWhite(pixel: Int) = Color.red(pixel) > 240 && Color.green(pixel) > 240 && Color.blue(pixel) > 240

    @Test
    fun erasesTheBrushedAreaFromAroundIt() = runBlocking {
        val input = photo(60, 40, Rect(20, 10, 30, 20) to Color.RED)
        // The brush is a white square on a transparent background, two pixels wider than the red
        // square on every side: x 18 to 31 against 20 to 29.
        val brush = photo(60, 40, Rect(18, 8, 32, 22) to Color.WHITE, background = Color.TRANSPARENT)

        val result = repository().erase(false, null, input.part("original_preview_image"), null,
            brush.part("mask_brush"), null, null, null, null)

        val erased = bitmap(result.editedImage?.image)
        assertEquals(60 to 40, erased.width to erased.height)
        // (25, 15) is inside the red square, so it must come back white, and the returned mask
        // must be pure white there.
        assertTrue(isWhite(erased.getPixel(25, 15)))
        assertEquals(Color.WHITE, bitmap(result.editedImage?.mask).getPixel(25, 15))
    }

    @Test
    fun scanFindsEachObjectAndEraseRemovesTheChosenOneInThatSession() = runBlocking {
        val input = photo(80, 40, Rect(10, 10, 20, 20) to Color.BLUE, Rect(50, 5, 70, 30) to Color.GREEN)

        val scan = repository().scanObjects("en", null, input.part("original_preview_image"))

        // Boxes come back as left, top, right, bottom in the drawn coordinates. The larger green
        // square (20 by 25) is listed before the blue one (10 by 10).
        assertEquals(listOf(listOf(50f, 5f, 70f, 30f), listOf(10f, 10f, 20f, 20f)), scan.objects.map { it.box })
        val blue = scan.objects[1]
        val masks = """[{"box":[10,10,20,20],"mask":"${blue.mask}"}]"""
        // Only the session id and the chosen object's box and mask are sent, with no picture, so
        // the erase works on the photo the scan uploaded.
        val result = repository().erase(false, field("session_id", scan.sessionId!!), null, null, null,
            field("mask_objects", masks), null, null, null)
        val erased = bitmap(result.editedImage?.image)
        assertTrue(isWhite(erased.getPixel(15, 15)))
        // A pixel inside the green square must come back exactly green: erasing one object leaves
        // the other untouched.
        assertEquals(Color.GREEN, erased.getPixel(60, 20))
    }

    @Test
    fun wireDetectionMasksThinLinesAndTextDetectionSmallMarks() = runBlocking {
        // The picture has a one-pixel black line across row 40 and two 3 by 5 black marks, at x 10
        // to 12 and x 15 to 17.
        val input = photo(100, 60, Rect(0, 40, 100, 41) to Color.BLACK, Rect(10, 10, 13, 15) to Color.BLACK,
            Rect(15, 10, 18, 15) to Color.BLACK)

        val wires = repository().detectWire(null, input.part("original_preview_image"))
        val text = repository().detectText(field("session_id", wires.sessionId!!), null)

        assertEquals(true, wires.havingWire)
        assertEquals(true, text.havingText)
        val wireMask = bitmap(wires.mask)
        val textMask = bitmap(text.mask)
        // On the line at (50, 40) the wire mask is white, and on a mark at (11, 12) it is black.
        // The text mask is the reverse.
        assertEquals(Color.WHITE to Color.BLACK, wireMask.getPixel(50, 40) to wireMask.getPixel(11, 12))
        assertEquals(Color.BLACK to Color.WHITE, textMask.getPixel(50, 40) to textMask.getPixel(11, 12))
    }

    @Test
    fun enhanceScalesThePhotoByTheZoomFactor() = runBlocking {
        val result = repository().enhanceStandard(field("zoom_factor", "2"), photo(30, 20).part("input_image"))

        val enhanced = bitmap(result.outputImages!!.single())
        assertEquals(60 to 40, enhanced.width to enhanced.height)
    }

    @Test
    fun animeImagesAreTheRecolouredPhotoAndTheirVideoDownloads() = runBlocking {
        val input = photo(40, 30, Rect(5, 5, 20, 20) to Color.RED)

        val anime = repository().edit(null, input.part("input_image"), field("style", "ghibli"),
            field("run_config", "super"), field("n_results", "2"))

        val outputs = anime.outputImages!!
        assertEquals(2, outputs.size)
        val first = bitmap(outputs[0].image)
        assertEquals(40 to 30, first.width to first.height)
        assertNotEquals(input.getPixel(10, 10), first.getPixel(10, 10))
        val video = repository().fetchAnime(anime.imageId!!, outputs[0].imageId!!, "ghibli")
        val bytes = repository().downloadVideo(video.videoUrl!!).body()!!.bytes()
        // The first six bytes of a GIF file are its signature, so this checks that the download is
        // a GIF.
        assertEquals("GIF89a", String(bytes, 0, 6))
    }

    @Test
    fun restyleRecoloursThePhotoInTheChosenStyle() = runBlocking {
        val input = photo(40, 30, Rect(5, 5, 20, 20) to Color.RED)
        val style = repository().fetchStyles().styles!!.first().styleId!!

        val uploaded = repository().restyleImage(input.part("input_image"), null, field("style_id", style))
        // The second call sends the image id instead of the photo. Equal outputs show that the
        // server reuses the upload and restyles it the same way both times.
        val again = repository().restyleImage(null, field("image_id", uploaded.imageId!!), field("style_id", style))

        assertNotEquals(input.getPixel(10, 10), bitmap(uploaded.outputImage).getPixel(10, 10))
        assertEquals(uploaded.outputImage, again.outputImage)
    }

    @Test
    fun passportPhotoIsTheCentreCropInThePassportRatioOrBlankWithoutAFace() = runBlocking {
        val face = repository().makePassportPhoto(photo(100, 100, Rect(30, 20, 70, 80) to Color.DKGRAY).part("input_image"))
        val blank = repository().makePassportPhoto(photo(100, 100).part("input_image"))

        val output = bitmap(face.outputImage)
        assertEquals(77 to 100, output.width to output.height)
        assertEquals("", blank.outputImage)
    }

    @Test
    fun stickerTabsListTheStickerFilesWhichDownload() = runBlocking {
        val tabs = repository().getEditorStickers().stickerTab

        assertEquals(listOf(3, 1), tabs.map { it.stickers.size })
        // A plain OkHttpClient, with none of the app's interceptors, fetches the second tab's
        // icon, which must decode to an image 128 pixels wide.
        val png = OkHttpClient().newCall(Request.Builder().url(tabs[1].iconUrl).build()).execute().body!!.bytes()
        assertEquals(128, BitmapFactory.decodeByteArray(png, 0, png.size).width)
    }

    @Test
    fun registersTheDeviceAndItsPushToken() = runBlocking {
        val body = repository().registerDevice("device-1", "android", "5.4.1", "US", 1L, "Pixel", "15", "541", 541, "push-token")
            .string()

        assertTrue(body.contains(""""device_id":"device-1"""") && body.contains(""""firebase_token":"push-token""""))
    }

    @Test
    fun ipInfoAnswersTheServersCountry() = runBlocking {
        assertEquals(Locale.getDefault().country, repository().fetchIpInfo().country)
    }

    @Test
    fun aTokenNotSignedWithTheApiKeyIsRefusedAndTheAppIssuesANewOne() = runBlocking {
        // The token is signed with a 32-byte key, the smallest Keys.hmacShaKeyFor accepts, and
        // that key is not the API key, so the backend must refuse the token.
        val forged = Jwts.builder().claim("platform", "android").signWith(Keys.hmacShaKeyFor(ByteArray(32) { 7 })).compact()
        y_2.U(y_2.t(), "ACCESS_TOKEN", forged)
        y_2.S(System.currentTimeMillis() + 3_600_000, y_2.t(), "ACCESS_TOKEN_EXPIRED_AT")

        repository().fetchIpInfo()

        // y_2.B must give a different value for ACCESS_TOKEN after the call than before it.
        assertNotEquals(forged, y_2.B(y_2.t(), "ACCESS_TOKEN"))
        val anonymous = Request.Builder().url(context.getString(R.string.base_endpoint) + "api/ip-info").build()
        // A request with no Authorization header gets 401 from the same endpoint.
        assertEquals(401, OkHttpClient().newCall(anonymous).execute().use { it.code })
    }
}
