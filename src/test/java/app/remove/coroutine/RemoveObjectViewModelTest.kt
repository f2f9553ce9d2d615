/*
 * Runs RemoveObjectViewModel from Koin against StandInBackend's server on a drawn photo.
 * editorOnPhoto writes an 80x40 PNG with two coloured squares to the ImageProcessor's default
 * file, builds the view model and waits until loadImage fills imageFlow. waitFor idles the main
 * looper and sleeps between checks, because the backend answers off that thread. One test scans
 * the photo, removes the blue square, and checks the pixels, the selection and the undo step. The
 * other turns the default network off and checks that an ErrorState of type NETWORK arrives on the
 * action channel and that no remove request was made.
 */
package app.remove.coroutine

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Looper
import app.remove.erase.ImageProcessor
import ixvelio.app.remove.StandInBackend
import ixvelio.app.remove.network.model.DetectObjectModel
import kotlinx.coroutines.channels.ReceiveChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ui.state.ErrorState
import ui.state.ErrorType

/** The remove-object view model as Koin builds it: it scans the photo and erases what was picked, through the backend's stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveObjectViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    @get:Rule
    val backend = StandInBackend()
    private val server = backend.server

    /** Runs the main looper until the condition holds (the view model works on it, the backend calls off it). */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            // check throws IllegalStateException with "timed out" once 20 seconds have passed.
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** A view model on a white 80x40 photo with a blue square at (10, 10)-(20, 20) and a green one at (50, 5)-(70, 30). */
    private fun editorOnPhoto(): RemoveObjectViewModel {
        val photo = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            // Rect's right and bottom are exclusive, so the blue square covers x and y from 10 to
            // 19.
            Canvas(this).drawRect(Rect(10, 10, 20, 20), Paint().apply { color = Color.BLUE })
            Canvas(this).drawRect(Rect(50, 5, 70, 30), Paint().apply { color = Color.GREEN })
        }
        // The parent directory is made first, since opening the output stream fails without it.
        GlobalContext.get().get<ImageProcessor>().defaultOptions().apply { parentFile!!.mkdirs() }
            .outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return GlobalContext.get().get<RemoveObjectViewModel>().apply {
            loadImage()
            waitFor { imageFlow.value != null }
        }
    }

    @Test
    fun anObjectTheScanFoundIsErasedAndBecomesAStepOfTheHistory() {
        val viewModel = editorOnPhoto()

        viewModel.startProcessing()
        waitFor { viewModel.uiStateFlow.value.detectedObjects != null }
        @Suppress("UNCHECKED_CAST") val objects = viewModel.uiStateFlow.value.detectedObjects as List<DetectObjectModel>
        // Boxes are left, top, right, bottom, so the blue square's box is 10, 10, 20, 20.
        val blue = objects.single { it.box == listOf(10f, 10f, 20f, 20f) }
        // The request takes the object's requiredMaskId, while selectedObjects afterwards holds
        // its maskId.
        viewModel.removeSelectedObjects(listOf(blue.requiredMaskId), listOf("object"), null, false, false)
        waitFor { viewModel.hasHistory() }

        val erased = viewModel.imageFlow.value!!
        // (15, 15) lay in the blue square and is white after the erase. (60, 20) in the green
        // square is untouched.
        assertEquals(Color.WHITE, erased.getPixel(15, 15))
        assertEquals(Color.GREEN, erased.getPixel(60, 20))
        assertEquals(listOf(blue.maskId), viewModel.selectedObjects)
        // The single history step carries the view model's fallbackSessionId.
        assertEquals(viewModel.fallbackSessionId, viewModel.historyManager.undoStack.single().currentSessionId)
    }

    @Test
    fun withoutANetworkTheEraseShowsTheNetworkErrorAndSendsNothing() {
        val viewModel = editorOnPhoto()
        // With the default network inactive, the app sees no connection.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)

        viewModel.removeSelectedObjects(emptyList(), emptyList(), viewModel.imageFlow.value, false, false)
        @Suppress("UNCHECKED_CAST") val actions = viewModel.actionChannel as ReceiveChannel<Any>
        var error: Any? = null
        // tryReceive does not suspend, so the channel is polled on each pass, and any action that
        // is not an ErrorState is dropped.
        waitFor { error = actions.tryReceive().getOrNull(); error is ErrorState }

        assertEquals(ErrorType.NETWORK, (error as ErrorState).errorType)
        assertTrue(!viewModel.hasHistory())
        // The sequence ends at the first null, and none of the requests taken may be under
        // /api/remove-object.
        assertNull(generateSequence { server.takeRequest(0) }.firstOrNull { it.path?.startsWith("/api/remove-object") == true })
    }
}
