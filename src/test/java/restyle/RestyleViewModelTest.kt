/*
 * Exercises the restyle view model with a plain red photo against the backend rule's server.
 * loadedViewModel writes the photo where the image processor reads it, has Koin build the view
 * model, and waits for the styles. restyledTo asks for one style and waits for a result or an
 * error. restyleUploads drains the requests the server recorded. Together the tests check the
 * style list, the result image, whether the photo itself is sent, the reuse of earlier results,
 * and saving to the gallery.
 */
package restyle

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import app.remove.erase.ImageProcessor
import ixvelio.app.remove.StandInBackend
import ixvelio.app.remove.data.Effect
import android.os.Looper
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
import java.time.Duration

/** The restyle view model as Koin builds it, against the backend's stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RestyleViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    @get:Rule
    val backend = StandInBackend()
    /**
     * Read by restyleUploads to see the requests the view model sent.
     */
    private val server = backend.server

    /** A view model over a red photo, once it has loaded the backend's styles. */
    private fun loadedViewModel(): RestyleViewModel {
        // 40x30 and pure red, so a result can be recognised by its size and colour.
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // JPEG at quality 100 may shift colours slightly; the tests only compare the result
        // against pure red.
        GlobalContext.get().get<ImageProcessor>().inputImageFile().outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        val viewModel: RestyleViewModel = GlobalContext.get().get()
        viewModel.loadRestyleScreen()
        viewModel.awaitState { it.availableStyles.isNotEmpty() }
        return viewModel
    }

    private fun RestyleViewModel.restyledTo(styleId: String): RestyleUiState {
        restyleImage(styleId)
        // Also ends on an error, so callers must check errorCode themselves; requiring the style
        // id keeps an earlier style's finished state from ending the wait.
        return awaitState { it.selectedStyle == styleId && !it.isLoading && (it.restyledImagePath.isNotEmpty() || it.errorCode != null) }
    }

    /** Runs the main looper (where the view model's coroutines resume) until the state matches, for up to 20 s. */
    private fun RestyleViewModel.awaitState(done: (RestyleUiState) -> Boolean): RestyleUiState {
        val end = System.currentTimeMillis() + 20_000
        while (!done(uiStateFlow.value) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        // Returns the snapshot that met the condition; on timeout check fails with that state in
        // the message.
        return uiStateFlow.value.also { check(done(it)) { "timed out in $it" } }
    }

    /** The paths of the restyle requests the server received, and whether each carried the photo itself. */
    private fun restyleUploads(): List<Boolean> = generateSequence { server.takeRequest(1) }
        .filter { it.path == "/api/restyle" }.map { it.body.readUtf8().contains("name=\"input_image\"") }.toList()

    @Test
    fun theBackendsStylesLoadAndTheChosenStyleComesBackAsTheRestyledPhoto() {
        val viewModel = loadedViewModel()
        val styles = viewModel.uiStateFlow.value.availableStyles.map { (it as Effect).styleId }
        // Order as the backend lists them.
        assertEquals(listOf("sunset", "ocean", "forest", "neon", "restoration"), styles)

        val state = viewModel.restyledTo("ocean")

        assertNull(state.errorCode)
        val result = BitmapFactory.decodeFile(state.restyledImagePath)
        assertEquals(40 to 30, result.width to result.height)
        // Only pure red is ruled out, so this proves the image changed, not which style it
        // received.
        assertNotEquals(Color.RED, result.getPixel(20, 15))
    }

    @Test
    fun aSecondStyleSendsTheUploadedImagesIdInsteadOfThePhoto() {
        val viewModel = loadedViewModel()
        viewModel.restyledTo("ocean")
        viewModel.restyledTo("neon")

        // Only the first request uploads the photo.
        assertEquals(listOf(true, false), restyleUploads())
    }

    @Test
    fun aStyleChosenAgainComesFromTheCacheWithoutARequest() {
        val viewModel = loadedViewModel()
        val first = viewModel.restyledTo("ocean").restyledImagePath
        viewModel.restyledTo("neon")
        // Drains the two earlier requests, so the check below sees only what the third call sends.
        restyleUploads()

        // The same path as the first run shows the earlier result is reused.
        assertEquals(first, viewModel.restyledTo("ocean").restyledImagePath)
        assertEquals(emptyList<Boolean>(), restyleUploads())
    }

    @Test
    fun savingWritesTheRestyledPhotoToTheGalleryAndUsesOneOfTodaysFreeSaves() {
        val viewModel = loadedViewModel()
        // Waits for the fresh count of 3 first, so the drop to 2 can only come from this save.
        viewModel.awaitState { it.availableSaveCount == 3 }
        viewModel.restyledTo("ocean")

        viewModel.saveImage()

        val saved = viewModel.awaitState { it.saved && it.availableSaveCount == 2 }
        val image = context.contentResolver.openInputStream(saved.saveResult!!.uri).use { BitmapFactory.decodeStream(it) }
        // Saved at the photo's 40x30.
        assertEquals(40 to 30, image.width to image.height)
    }
}
