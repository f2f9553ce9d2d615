/*
 * Drives the restoration screen under Robolectric from the intent pickPhotoAndOpen builds, then
 * checks what the result slider, the video tab, Share and Save do. Every test first goes through
 * openRestoration, which waits until the view model's state holds an afterImagePath, so each test
 * starts from a finished restoration. Share results are read back from the shadow application's
 * queue of started activities, and saves are seen as insert statements on the shadow content
 * resolver. The StandInBackend rule provides the server the screen talks to.
 */
package ixvelio.app.remove.screen.restore

import androidx.core.content.FileProvider
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.BeforeAfterImageSlider
import android.os.Looper
import android.provider.MediaStore
import app.dailylimit.DailyLimitBottomSheet
import com.facebook.internal.SaveCounterStore
import ixvelio.app.remove.StandInBackend
import ixvelio.app.remove.idleUntil
import ixvelio.app.remove.pickPhotoAndOpen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The restoration screen as openService starts it, with a picked red photo, against the backend's stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RestorationActivityTest {
    /**
     * Robolectric's application; sharedFile reads the activities started from it, and the save
     * tests read its content resolver's inserts.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit applies this rule around each test.
     */
    @get:Rule
    val backend = StandInBackend()

    /** FileProvider keeps the folders of the first test that shared a file (a static cache); this test's are new. */
    @Before
    fun forgetEarlierTestsFolders() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** The restoration screen after the photo was picked, once the restored image came back. */
    private fun openRestoration(): RestorationActivity {
        // setup() takes the activity through create, start and resume; the restoration it starts
        // ends asynchronously, hence the wait below.
        val activity = Robolectric.buildActivity(RestorationActivity::class.java, pickPhotoAndOpen("restoration")).setup().get()
        // afterImagePath stays null until the result has arrived, so tests that read it must wait
        // here first.
        idleUntil("the restored image") { activity.viewModel.uiState.value.afterImagePath != null }
        return activity
    }

    @Test
    fun aPickedPhotoShowsItsRestoredResultInTheSlider() {
        val activity = openRestoration()
        // The slider is inside the fragment tagged RestorationResultFragment; its binding gives
        // direct access to the before and after image views.
        val slider = (activity.supportFragmentManager.findFragmentByTag("RestorationResultFragment")!!.view!!
            .findViewById<BeforeAfterImageSlider>(R.id.slider))!!.binding
        // A path in the state does not mean the views hold their bitmaps yet, so this waits for
        // both drawables.
        idleUntil("the slider's images") { slider.afterImageViewId.drawable != null && slider.beforeImageViewId.drawable != null }

        val state = activity.viewModel.uiState.value
        // The original is decoded from its file so it can be compared with what the views show.
        val before = BitmapFactory.decodeFile(state.beforeImagePath)
        val after = (slider.afterImageViewId.drawable as BitmapDrawable).bitmap
        assertEquals(android.view.View.VISIBLE, slider.groupSlider.visibility)
        // The result is expected at 40×30; its centre pixel (20, 15) must differ from the
        // original's, while the before view still shows the original's pixel.
        assertEquals(40 to 30, after.width to after.height)
        assertNotEquals(before.getPixel(20, 15), after.getPixel(20, 15))
        assertEquals(before.getPixel(20, 15), (slider.beforeImageViewId.drawable as BitmapDrawable).bitmap.getPixel(20, 15))
    }

    /** The chooser that Share started, and the file it sends and that file's type. */
    private fun sharedFile(): Pair<String, String> {
        // Each call consumes the next started activity, so one call per Share click keeps the
        // queue in step; if nothing was started, the result is null and the next line fails.
        val chooser = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The getParcelableExtra overload without a class argument is deprecated, hence the
        // suppressions.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        return send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment!! to send.type!!
    }

    @Test
    fun theTabsSwitchBetweenTheImageAndItsVideoAndShareSendsTheShownOne() {
        val activity = openRestoration()

        // The toolbar acts as the video tab: it is enabled while the image is shown, and clicking
        // it brings in the video result fragment.
        assertTrue(activity.binding.toolbar.isEnabled)
        activity.binding.toolbar.performClick()

        // Assigned inside the wait, so the fragment checked afterwards is the one the wait found.
        lateinit var video: restoration.AnimeVideoResultFragment
        // The fragment can exist before its player has a media item, so the wait is on
        // currentMediaItem and not on the fragment alone.
        idleUntil("the video") {
            (activity.supportFragmentManager.findFragmentByTag("RestorationVideoResultFragment") as restoration.AnimeVideoResultFragment?)
                ?.also { video = it }?.player?.currentMediaItem != null
        }
        val file = File(video.player!!.currentMediaItem!!.localConfiguration!!.uri.path!!)
        assertEquals(activity.viewModel.uiState.value.videoPath, file.path)
        // The first six bytes are the GIF89a signature, so the video result is an animated GIF
        // file.
        assertEquals("GIF89a", String(file.readBytes(), 0, 6))
        activity.binding.share.performClick()
        assertEquals(file.name to "video/*", sharedFile())

        // previewImage is enabled while the video is shown and disabled once the image is back.
        assertTrue(activity.binding.previewImage.isEnabled)
        activity.binding.previewImage.performClick()
        // Waiting for the result fragment to resume makes sure the switch is done before the
        // disabled state and Share are checked.
        idleUntil("the image again") { activity.supportFragmentManager.findFragmentByTag("RestorationResultFragment")?.isResumed == true }
        assertFalse(activity.binding.previewImage.isEnabled)
        activity.binding.share.performClick()
        assertEquals(File(activity.viewModel.uiState.value.afterImagePath!!).name to "image/*", sharedFile())
    }

    @Test
    fun savingWritesOneImageAndCountsIt() {
        val activity = openRestoration()

        activity.binding.button.root.performClick()

        // The fragment tagged LoadingDialog appearing is taken as the sign that the save has run.
        idleUntil("the saved popup") { activity.supportFragmentManager.findFragmentByTag("LoadingDialog") != null }
        // Only inserts into the external images collection are counted, so other writes to the
        // content resolver cannot change the count of exactly one.
        val inserts = shadowOf(context.contentResolver).insertStatements.filter { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        assertEquals(1, inserts.size)
        // The "restoration" counter is updated asynchronously, so the test waits for it to reach 1
        // rather than checking at once.
        idleUntil("the count") { SaveCounterStore.saveCounterFlow().value.getCounter("restoration") == 1 }
    }

    @Test
    fun savingWithTodaysFreeRestorationsUsedShowsTheDailyLimitSheet() {
        val activity = openRestoration()
        // The restoration count is set to 3, the level at which this test expects the daily limit
        // to apply; copy keeps the other services' counts unchanged.
        SaveCounterStore.updateSaveCounter(SaveCounterStore.saveCounterFlow().value.copy(restoration = 3))

        activity.binding.button.root.performClick()
        // Idling the main looper runs the click's work, so the sheet has been added before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()

        // single fails if no sheet, or more than one, was shown.
        val sheet = activity.supportFragmentManager.fragments.single { it is DailyLimitBottomSheet } as DailyLimitBottomSheet
        assertEquals("restoration", sheet.getService())
        // Nothing at all was inserted, so the limit stopped the save before any write.
        assertEquals(0, shadowOf(context.contentResolver).insertStatements.size)
    }
}
