/*
 * Drives the anime result view model end to end under Robolectric. Each test writes a photo and a
 * chosen effect into Koin-provided objects, resolves the view model, and pumps the main looper
 * until the state meets the awaited condition. The StandInBackend rule's server answers the HTTP
 * calls. The last test checks utils.BooleanUtils.safeApiCall directly on a rate-limited response.
 */
package anime.result.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import app.remove.erase.ImageProcessor
import app.remove.erase.MediaSaveDependencies
import ixvelio.app.remove.R
import ixvelio.app.remove.StandInBackend
import ixvelio.app.remove.data.Effect
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.runBlocking
import models.AnimeContext
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import retrofit2.HttpException
import retrofit2.Response
import utils.BooleanUtils
import java.io.File
import java.time.Duration

/** The anime result screen's view model as Koin builds it, against the backend's stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    @get:Rule
    val backend = StandInBackend()
    private val server = backend.server

    /** The view model over a red photo, with the effect picked on the effects screen (none when styleId is null). */
    private fun viewModel(styleId: String?): EditorViewModel {
        // Solid red makes any change by the backend visible at a single pixel.
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        GlobalContext.get().get<ImageProcessor>().inputImageFile().outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        // The photo and the effect are both set before the view model is resolved on the next
        // line.
        GlobalContext.get().get<MediaSaveDependencies>().defaultItem =
            AnimeContext(styleId?.let { Effect(it, it, null, "anime", false) }, "1")
        return GlobalContext.get().get()
    }

    /** Runs the main looper (where the view model's coroutines resume) until the state matches, for up to 20 s. */
    private fun EditorViewModel.awaitState(done: (AnimeResultUiModel) -> Boolean): AnimeResultUiModel {
        val end = System.currentTimeMillis() + 20_000
        // Sleeping lets background work progress in real time, while idleFor runs the main-thread
        // tasks that the paused Robolectric looper has queued.
        while (!done(state.value) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        // On timeout, check throws with the last state in its message.
        return state.value.also { check(done(it)) { "timed out in $it" } }
    }

    @Test
    fun thePickedEffectComesBackFromTheBackendAsTheResultImage() {
        val state = viewModel("sunset").awaitState { it.currentResult != null }

        val image = BitmapFactory.decodeFile(state.currentResult!!.animeImagePath)
        assertEquals(40 to 30, image.width to image.height)
        // The centre pixel (20, 15) must no longer be red, so the result differs from the photo
        // that was sent.
        assertNotEquals(Color.RED, image.getPixel(20, 15))
        // Loading must be cleared once the result arrives, and exactly one result is kept.
        assertNull(state.progressLoading)
        assertEquals(1, state.results.size)
    }

    @Test
    fun theVideoOfTheResultIsDownloadedForTheVideoTab() {
        val viewModel = viewModel("sunset")
        viewModel.awaitState { it.currentResult != null }

        // processEdit is what starts fetching the video; the wait below ends when its path is
        // filled in.
        viewModel.processEdit()

        val state = viewModel.awaitState { it.currentResult!!.videoInternalStoragePath.isNotEmpty() }
        // GIF89a is the GIF file header, so the stored file begins as a GIF.
        assertEquals("GIF89a", String(File(state.videoPath).readBytes(), 0, 6))
        // The video is stored in the app's private videos directory.
        assertEquals(File(context.filesDir, "videos"), File(state.videoPath).parentFile)
    }

    @Test
    fun savingWritesTheImageAndThenTheVideoToTheGallery() {
        val viewModel = viewModel("sunset")
        viewModel.awaitState { it.currentResult != null }

        viewModel.save()
        val saved = viewModel.awaitState { it.showImageSavedMessage }
        // The image is read back through the gallery URI, which shows the save produced readable
        // content at the original size.
        val image = context.contentResolver.openInputStream(saved.currentResult!!.animeImageGalleryUri!!).use { BitmapFactory.decodeStream(it) }
        assertEquals(40 to 30, image.width to image.height)

        viewModel.processEdit()
        viewModel.awaitState { it.currentResult!!.videoInternalStoragePath.isNotEmpty() }
        // Switching to the video tab makes the second save write the video instead of the image.
        viewModel.setMediaType(MediaType.VIDEO)
        viewModel.save()
        val video = viewModel.awaitState { it.showVideoSavedMessage }
        // The video goes under Movies, in a folder named after the app.
        assertEquals("/storage/emulated/0/Movies/" + context.getString(R.string.app_name), File(video.videoPath).parent)
    }

    @Test
    fun withoutAnEffectNothingIsSentAndTheScreenIsToldSo() {
        val state = viewModel(null).awaitState { it.isEffectNotExists }

        assertNull(state.currentResult)
        // Drains the requests the server recorded and keeps those whose path contains anime; the
        // list must be empty.
        assertEquals(emptyList<String>(), generateSequence { server.takeRequest(1) }.map { it.path!! }.filter { "anime" in it }.toList())
    }

    @Test
    fun aRateLimitedCallKeepsItsRetryAfter() = runBlocking {
        // A raw 429 answer with Retry-After 30 is enough to build the HttpException, and no server
        // is involved.
        val answer = okhttp3.Response.Builder().request(Request.Builder().url("http://127.0.0.1/").build())
            .protocol(Protocol.HTTP_1_1).code(429).message("Too Many Requests").header("Retry-After", "30").build()

        val result = BooleanUtils.safeApiCall<Unit> { throw HttpException(Response.error<Unit>("".toResponseBody(), answer)) }

        // Both codes are 429, and the header becomes 30 seconds.
        assertEquals(CustomResult.Error(429, 429, 30L), result)
    }
}
