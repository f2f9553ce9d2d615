package app.remove.erase

import android.graphics.Bitmap
import android.graphics.Color
import app.auth.ImageRepository
import ixvelio.app.remove.StandInBackend
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import java.io.File

/** The anime video as the result screen keeps it: the backend's video, downloaded into the app's videos folder. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoDownloaderTest {
    private val context = RuntimeEnvironment.getApplication()
    @get:Rule
    val backend = StandInBackend()
    private val server = backend.server

    @Test
    fun theAnimeVideoIsDownloadedIntoTheVideosFolder() = runBlocking {
        val repository: ImageRepository = GlobalContext.get().get()
        // Encodes the 40x30 red bitmap at quality 100 into PNG bytes, which become the image/png
        // body of the input_image part.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // The first argument is null, and four form parts follow: the image, style "sunset",
        // run_config "super" and n_results "1". One result is requested, so outputImages[0] is the
        // only output read below.
        val anime = repository.edit(null, MultipartBody.Part.createFormData("input_image", "input_image.png", png.toRequestBody("image/png".toMediaType())),
            MultipartBody.Part.createFormData("style", "sunset"), MultipartBody.Part.createFormData("run_config", "super"),
            MultipartBody.Part.createFormData("n_results", "1"))
        // fetchAnime needs the edit's own imageId, the chosen output's imageId and the same style.
        // A null id or an empty output list makes the !! or the index throw.
        val video = repository.fetchAnime(anime.imageId!!, anime.outputImages!![0].imageId!!, "sunset")

        // invoke returns the saved file's path. A null path fails the test at the !! below.
        val path = VideoDownloader(GlobalContext.get().get<MediaSaveDependencies>(), video.videoUrl!!).invoke()

        val file = File(path!!)
        // The file must sit directly in filesDir/videos, not in a subfolder of it.
        assertEquals(File(context.filesDir, "videos"), file.parentFile)
        // The first six bytes must be the ASCII GIF header, so the download was written as a GIF.
        assertEquals("GIF89a", String(file.readBytes(), 0, 6))
    }
}
