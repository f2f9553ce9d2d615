package app.remove.erase

import android.graphics.Bitmap
import android.graphics.Color
import app.auth.ImageRepository
import ixvelio.app.remove.R
import ixvelio.app.remove.useDeviceTime
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer
import java.io.ByteArrayOutputStream
import java.io.File

/** The anime video as the result screen keeps it: the backend's video, downloaded into the app's videos folder. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoDownloaderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BackendServer(context.getString(R.string.base_endpoint), context.getString(R.string.api_key))

    @Before
    fun setUp() {
        useDeviceTime()
        server.start()
    }

    @After
    fun tearDown() {
        server.close()
        stopKoin()
    }

    @Test
    fun theAnimeVideoIsDownloadedIntoTheVideosFolder() = runBlocking {
        val repository: ImageRepository = GlobalContext.get().get()
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val anime = repository.edit(null, MultipartBody.Part.createFormData("input_image", "input_image.png", png.toRequestBody("image/png".toMediaType())),
            MultipartBody.Part.createFormData("style", "sunset"), MultipartBody.Part.createFormData("run_config", "super"),
            MultipartBody.Part.createFormData("n_results", "1"))
        val video = repository.fetchAnime(anime.imageId!!, anime.outputImages!![0].imageId!!, "sunset")

        val path = VideoDownloader(GlobalContext.get().get<MediaSaveDependencies>(), video.videoUrl!!).invoke()

        val file = File(path!!)
        assertEquals(File(context.filesDir, "videos"), file.parentFile)
        assertEquals("GIF89a", String(file.readBytes(), 0, 6))
    }
}
