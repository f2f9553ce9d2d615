/*
 * Runs EnhanceImageViewModel against StandInBackend's server. enhance() writes a red JPEG of the
 * given size to the ImageProcessor's input file and gets a new view model from Koin. It then waits
 * up to 20 seconds for pathState to move to a new path and decodes that file to read its size.
 * enhanceRequestPath reads the recorded requests and keeps the first one under /api/enhance, which
 * shows the endpoint that was hit. The backend is a JUnit rule, so each test has its own server.
 */
package app.enhance

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import app.remove.erase.ImageProcessor
import com.facebook.internal.y_2
import ixvelio.app.remove.StandInBackend
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The enhance view model as Koin builds it: it enhances the picked photo at once, through the backend's stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceImageViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    @get:Rule
    val backend = StandInBackend()
    private val server = backend.server


    /** Picks a photo of the size, enhances it in a new view model, and gives the enhanced image's size. */
    private fun enhance(width: Int, height: Int): Pair<Int, Int> {
        val photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // The photo is written before the view model is built, because the view model starts on
        // the picked photo as soon as Koin makes it.
        GlobalContext.get().get<ImageProcessor>().inputImageFile().outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }

        val viewModel: EnhanceImageViewModel = GlobalContext.get().get()
        // Skips null and the current path, so only a new result path ends the wait. withTimeout
        // throws if none comes within 20 seconds.
        val result = runBlocking { withTimeout(20_000) { viewModel.pathState.first { it != null && it != viewModel.currentPath } } }

        val enhanced = File(result!!).inputStream().use { BitmapFactory.decodeStream(it) }
        return enhanced.width to enhanced.height
    }

    /** The path of the enhance request the server received (the app's start may call it for other things too). */
    private fun enhanceRequestPath(): String? =
        generateSequence { server.takeRequest(5) }.map { it.path }.firstOrNull { it?.startsWith("/api/enhance") == true }

    @Test
    fun aFreeUsersPhotoGoesToTheStandardEnhanceAtZoomTwoAndComesBackTwiceAsLarge() {
        val size = enhance(1200, 30)

        assertEquals("/api/enhance/v2", enhanceRequestPath())
        // 1200x30 doubled is 2400x60.
        assertEquals(2400 to 60, size)
    }

    @Test
    fun aPremiumUsersPhotoGoesToTheProEnhance() {
        // Same flow as the free test, with the "IS_PREMIUM" key set true first; only the request
        // path is checked.
        y_2.V(y_2.t(), "IS_PREMIUM", true)

        enhance(1200, 30)

        assertEquals("/api/enhance/v2/pro", enhanceRequestPath())
    }

    @Test
    fun aPhotoWithinTheUpscaleLimitIsEnlargedTwiceMoreOnTheDevice() {
        // 40x30 becomes 160x120, four times larger: the server's ×2 and, for a photo this small,
        // another ×2 on the device.
        assertEquals(160 to 120, enhance(40, 30))
    }
}
