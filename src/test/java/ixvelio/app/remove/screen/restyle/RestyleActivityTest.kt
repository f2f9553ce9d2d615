/*
 * Opens the restyle screen the way the home screen does, over a 40×30 red JPEG written to the
 * ImageProcessor's input file, and drives it against the StandInBackend rule's server. The
 * screen's work ends on the main looper at unknown times, so awaitUntil alternates real sleeps
 * with 20 ms looper steps until a condition holds or 20 s pass. choose taps a style by its label
 * and waits until the state and the shown image agree. restyleUploads afterwards reads the
 * server's recorded requests to see what each restyle call sent. The save tests either raise the
 * restyle counter or leave it, and check which dialog the save button opens.
 */
package ixvelio.app.remove.screen.restyle

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.TextView
import app.base.updateSaveCounter
import app.dailylimit.TierSelectDialogFragment
import app.remove.erase.ImageProcessor
import dialog.DownloadEnhanceImageFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.StandInBackend
import ixvelio.app.remove.screen.home.HomeComposeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The restyle screen over a red photo, opened as home opens it, against the backend's stand-in server. */
@RunWith(RobolectricTestRunner::class)
// Wide enough for the whole style list to be laid out.
@Config(qualifiers = "w600dp-h900dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RestyleActivityTest {
    /**
     * JUnit applies this rule around each test; server below is read from it when the test
     * instance is built.
     */
    @get:Rule
    val backend = StandInBackend()
    /**
     * Kept so that the requests the screen made can be inspected once a test has acted.
     */
    private val server = backend.server

    /** The screen started with the intent home's openService("restyle") builds, once it lists the styles. */
    private fun openRestyle(): RestyleActivity {
        // With a solid red photo, a restyled pixel is easy to tell apart: a later test asserts
        // that the centre is no longer red.
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // Written at quality 100 into the file the injected ImageProcessor names as input, before
        // home or the restyle screen starts.
        GlobalContext.get().get<ImageProcessor>().inputImageFile().outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        val home = Robolectric.buildActivity(HomeComposeActivity::class.java).setup().get()
        home.openService("restyle")
        // Home may start other activities first, so started intents are pulled until one targets
        // RestyleActivity; if the queue runs out, first throws.
        val intent = generateSequence { shadowOf(home).nextStartedActivity }.first { it.component?.className == RestyleActivity::class.java.name }
        val activity = Robolectric.buildActivity(RestyleActivity::class.java, intent).setup().get()
        // Five laid-out rows, matching the five names the listing test expects, show that the
        // backend's list arrived and was bound.
        activity.awaitUntil { styleViews().size == 5 }
        return activity
    }

    /** Runs the main looper (where the screen's coroutines resume) until done, for up to 20 s. */
    private fun RestyleActivity.awaitUntil(done: RestyleActivity.() -> Boolean) {
        // The deadline is in wall-clock time because the backend answers on other threads, which
        // the looper's clock does not move.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            // The sleep lets background threads progress; idleFor then moves the looper's clock by
            // the same 20 ms and runs whatever became due.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        // On timeout the message carries the current UI state, to show where the screen stopped.
        check(done()) { "timed out in ${viewModel.uiStateFlow.value}" }
    }

    /**
     * Only rows currently laid out are returned, which is why the test config asks for a screen
     * large enough for every row.
     */
    private fun RestyleActivity.styleViews() = binding!!.rvStyles.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    /** Taps the style of that name in the list and waits for its result on screen. */
    private fun RestyleActivity.choose(name: String) {
        // first throws if no laid-out row shows that label.
        styleViews().first { it.requireViewById<TextView>(R.id.name).text == name }.performClick()
        // The wait ends only when vSnapPad's tag equals the state's new path, so an image left
        // from a previous style does not end it.
        awaitUntil { viewModel.uiStateFlow.value.let { !it.isLoading && it.restyledImagePath.isNotEmpty() && binding!!.vSnapPad.tag == it.restyledImagePath } }
    }

    /** Whether each restyle request the server received carried the photo itself (else the uploaded image's id). */
    private fun restyleUploads(): List<Boolean> = generateSequence { server.takeRequest(1) }
        .filter { it.path == "/api/restyle" }.map { it.body.readUtf8().contains("name=\"input_image\"") }.toList()

    @Test
    fun theScreenListsTheBackendsStyles() {
        val activity = openRestyle()

        // The names are compared in order, so the screen must keep the backend's order.
        assertEquals(listOf("Sunset", "Ocean", "Forest", "Neon", "Restoration"), activity.styleViews().map { it.requireViewById<TextView>(R.id.name).text.toString() })
    }

    @Test
    fun choosingAStyleShowsAResultComputedFromThePhoto() {
        val activity = openRestyle()

        // Ocean is the second row, which the selection check below reads at index 1.
        activity.choose("Ocean")

        // choose already waits for the tag; this also waits for a bitmap drawable before the file
        // named by the tag is decoded.
        activity.awaitUntil { binding!!.vSnapPad.drawable is BitmapDrawable && binding!!.vSnapPad.tag == viewModel.uiStateFlow.value.restyledImagePath }
        val shown = BitmapFactory.decodeFile(activity.binding!!.vSnapPad.tag as String)
        assertEquals(40 to 30, shown.width to shown.height)
        // The result keeps the 40×30 size, and its centre pixel is no longer the photo's pure red.
        assertNotEquals(Color.RED, shown.getPixel(20, 15))
        assertTrue(activity.styleViews()[1].isSelected)
    }

    @Test
    fun aSecondStyleSendsTheUploadedImagesIdInsteadOfThePhoto() {
        val activity = openRestyle()

        // Two styles in a row: the first request uploads the photo, the second refers to the image
        // the server already holds.
        activity.choose("Ocean")
        activity.choose("Neon")

        // true, then false: only the first restyle request carries the input_image part.
        assertEquals(listOf(true, false), restyleUploads())
    }

    @Test
    fun atTheDailyLimitSavingOffersTheTierChoice() {
        val activity = openRestyle()
        activity.choose("Ocean")
        // Three counted "restyle" saves are how this test reaches the daily limit; runBlocking
        // waits for each update to finish.
        repeat(3) { runBlocking { activity.viewModel.updateSaveCounter("restyle") } }
        shadowOf(Looper.getMainLooper()).idle()

        // btnSave's onClick is a lambda property and is invoked directly, not through a view
        // click.
        activity.binding!!.btnSave.onClick!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentByTag("TierSelectDialogFragment") is TierSelectDialogFragment)
        // At the limit the download dialog must not appear at all.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("DownloadEnhanceImageFragment"))
    }

    @Test
    fun underTheLimitSavingOffersTheDownloadAndTakingItSavesTheResult() {
        val activity = openRestyle()
        activity.choose("Ocean")

        activity.binding!!.btnSave.onClick!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // Under the limit, the save opens the download dialog, and choosing high quality starts
        // the save.
        val download = activity.supportFragmentManager.findFragmentByTag("DownloadEnhanceImageFragment") as DownloadEnhanceImageFragment
        download.binding.vHighQuality.performClick()

        // The test passes once isSaved turns true within the 20 s limit.
        activity.awaitUntil { viewModel.isSaved }
    }
}
