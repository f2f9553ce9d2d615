/*
 * Tests the Sky Wizard view model with no screen. pickPhoto writes the synthetic photo where the
 * image processor looks, Koin builds the view model, and awaitState polls its state until loading
 * finishes. The test then writes a sky choice straight into the state and runs startBackgroundJob,
 * which saves the result. The saved image is read back through the content resolver and checked
 * pixel by pixel. skyBlue, ground and pickPhoto are internal so that SkyWizardActivityTest in the
 * same package uses the same photo.
 */
package ixvelio.app.remove.screen.skywizard

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import app.remove.erase.ImageProcessor
import ixvelio.app.remove.StandInBackend
import ixvelio.app.remove.data.PhotoBackground
import ixvelio.app.remove.screen.removebg.editbackground.BackgroundPhoto
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Colour of the upper 20 rows; its red of 150 and blue of 240 let the tests tell it apart from a
 * warmer chosen sky.
 */
internal val skyBlue = Color.rgb(150, 200, 240)
/**
 * Colour of the lower 20 rows, which must survive a sky change unchanged.
 */
internal val ground = Color.rgb(60, 120, 40)

/** A 60x40 photo, plain blue sky above and green ground below, picked as processSkyWizardImage leaves it. */
internal fun pickPhoto() {
    // eraseColor fills all 40 rows with ground, then the loop paints rows 0 to 19 sky, so the edge
    // falls between rows 19 and 20.
    val photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(ground) }
    for (y in 0 until 20) for (x in 0 until 60) photo.setPixel(x, y, skyBlue)
    // Taken from Koin, so the file paths are the ones the view model reads.
    val processor = GlobalContext.get().get<ImageProcessor>()
    processor.inputImageFile().outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
    // Scaling 60x40 to 30x20 without filtering keeps pure colours and puts the edge at row 10; the
    // data is PNG whatever the file name's extension.
    File("${processor.tempDirectory()}be_input_image_temp.jpg").outputStream()
        .use { Bitmap.createScaledBitmap(photo, 30, 20, false).compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** The Sky Wizard's view model as Koin builds it, over a picked photo, against the backend's stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SkyWizardViewModelTest {
    /**
     * Used to read the saved image back by its uri.
     */
    private val context = RuntimeEnvironment.getApplication()
    @get:Rule
    val backend = StandInBackend()
    private val server = backend.server
    /** Runs the main looper (where the view model's coroutines resume) until the state matches, for up to 20 s. */
    private fun SkyWizardViewModel.awaitState(done: (SkyWizardUiModel) -> Boolean): SkyWizardUiModel {
        val end = System.currentTimeMillis() + 20_000
        while (!done(state.value as SkyWizardUiModel) && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        // Returns the very snapshot that met the condition; on timeout check fails with that state
        // in the message.
        return (state.value as SkyWizardUiModel).also { check(done(it)) { "timed out in $it" } }
    }

    private fun close(expected: Int, actual: Int) =
        abs(Color.red(expected) - Color.red(actual)) < 12 && abs(Color.green(expected) - Color.green(actual)) < 12 &&
            abs(Color.blue(expected) - Color.blue(actual)) < 12

    @Test
    fun theChosenSkyReplacesThePlainSkyInTheSavedImageAndTheGroundStays() {
        pickPhoto()
        // Koin builds the view model as the app does, so it picks up the photo just written.
        val viewModel: SkyWizardViewModel = GlobalContext.get().get()
        // A fresh count of 3 available saves; after one save it is expected to be 2.
        val loaded = viewModel.awaitState {
            it.editBitmap != null && it.maskBitmap != null && it.backgrounds != null && it.availableSaveCount == 3
        }
        // Second sky of the second set; the casts throw if the items change type.
        val sky = ((loaded.backgrounds!![1] as BackgroundPhoto).backgrounds[1] as PhotoBackground).url
        // Writes the sky choice straight into the state instead of going through the screen; the
        // arguments are positional, in copy's parameter order.
        viewModel.state.value = SkyWizardUiModel.copy(loaded, null, null, null, 0, sky, 0f, 0f, null, null, null, false, false, null, 8191 - 16)

        // Processes and saves for the state just set.
        viewModel.startBackgroundJob()

        // The popup flag together with one save fewer marks a finished save.
        val saved = viewModel.awaitState { it.shouldShowSaveImagePopup && it.availableSaveCount == 2 }
        val image = context.contentResolver.openInputStream(saved.saveImageResult!!.uri).use { BitmapFactory.decodeStream(it) }
        assertEquals(60 to 40, image.width to image.height)
        val top = image.getPixel(30, 2)
        assertTrue("sky $top", Color.red(top) > 200 && Color.blue(top) < 120)
        for (y in listOf(21, 30, 39)) assertTrue("ground at $y", close(ground, image.getPixel(30, y)))
        // After one choice the undo stack holds the chosen sky url and nothing else.
        assertEquals(listOf(sky), viewModel.undoStack.toList())
    }
}
