/*
 * Drives the Sky Wizard activity under Robolectric with native graphics. Each test writes the
 * photo with pickPhoto, opens the screen, and polls with await until the view model's state and
 * the sky list have caught up before it touches any view. Views are checked by drawing them into a
 * bitmap scaled to the photo's 60x40. One pixel is sampled in the sky band and several in the
 * ground band, and each is compared with close. Saves are read back through the content resolver
 * from the uri in saveImageResult. The skyBlue and ground colours and pickPhoto come from
 * SkyWizardViewModelTest in the same package.
 */
package ixvelio.app.remove.screen.skywizard

import app.dailylimit.ConfirmDialog
import app.dailylimit.TierSelectDialogFragment
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import com.facebook.internal.SaveCounterStore
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.R
import ixvelio.app.remove.StandInBackend
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The Sky Wizard screen as openService starts it, over a picked photo, against the backend's stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SkyWizardActivityTest {
    /**
     * The Application Robolectric creates for this test; its content resolver reads the saved
     * image back by uri.
     */
    private val context = RuntimeEnvironment.getApplication()
    @get:Rule
    val backend = StandInBackend()
    private val server = backend.server
    /** The screen as openService("sky_wizard") starts it. */
    private fun open(): SkyWizardActivity {
        val intent = Intent(context, SkyWizardActivity::class.java)
            .putExtra("ARG_IS_SAMPLE_IMAGE", false).putExtra("ARG_PICKER_IS_CLOSED", true)
        // setup() takes the activity through create, start and resume, so the binding and views
        // exist when this returns, while loading may still be going on.
        return Robolectric.buildActivity(SkyWizardActivity::class.java, intent).setup().get()
    }

    /** Runs the main looper until done holds, for up to 20 s. */
    private fun await(done: () -> Boolean) {
        // The deadline is in wall-clock time, because the waited-for work is not driven only by
        // the looper's clock.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each pass sleeps 20 ms of real time so work on other threads can progress, then
            // advances the main looper by 20 ms so posted and delayed main-thread tasks run.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        // done is tested once more after the loop, so a condition met on the final pass still
        // passes; otherwise check fails the test.
        check(done()) { "timed out" }
    }

    /**
     * A null or other type makes the cast throw, so this is only used once the screen has
     * published a SkyWizardUiModel.
     */
    private fun SkyWizardActivity.state() = viewModel.state.value as SkyWizardUiModel

    /**
     * Each channel must differ by under 12, and alpha is ignored: ground (60,120,40) against
     * (70,115,45) differs by 10, 5 and 5 and matches, while a red of 72 differs by 12 and does
     * not.
     */
    private fun close(expected: Int, actual: Int) =
        abs(Color.red(expected) - Color.red(actual)) < 12 && abs(Color.green(expected) - Color.green(actual)) < 12 &&
            abs(Color.blue(expected) - Color.blue(actual)) < 12

    /** The view as drawn, scaled to the photo's 60x40. */
    private fun View.shown(): Bitmap {
        // The view must be laid out with a non-zero size, since Bitmap.createBitmap rejects a zero
        // width or height.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        // Filtered scaling blends neighbouring pixels, so the tests sample rows well clear of the
        // sky/ground edge at row 20.
        return Bitmap.createScaledBitmap(bitmap, 60, 40, true)
    }

    @Test
    fun aPickedPhotoWithAPlainSkyGetsTheChosenSkyShownAndSavedAndItsGroundStays() {
        // Must come before open, which loads the photo when the screen starts.
        pickPhoto()
        val activity = open()
        val skies = activity.binding.recyclerView
        // Clicks need the mask and at least one bound sky item; until then getChildAt returns
        // null.
        await { activity.state().maskBitmap != null && skies.childCount > 0 }

        // The second sky set, then its second sky; the filter down to 0.
        (activity.binding.tabs as TabLayout).getTabAt(1)!!.select()
        // The set's skies replace the first set's in the list at the next model build and layout, not at once.
        await { activity.state().selectedTabIndex == 1 && (skies.getChildAt(1) as? SkyBackgroundItemView)?.photoBackground?.url?.endsWith("/sunset-glow.png") == true }
        // Child 1 is the sunset-glow sky the await has just confirmed.
        skies.getChildAt(1).performClick()
        val editor = activity.binding.editorView as SkyWizardEditorView
        // The slider is moved only after both are set, so the drawing reflects the chosen sky and
        // not a frame still loading.
        await { editor.binding.skyImage.drawable != null && activity.state().averageColor != null }
        (activity.binding.primarySlider as Slider).value = 0f
        // Runs the main-thread work the slider change posted, before the view is drawn.
        shadowOf(Looper.getMainLooper()).idle()

        val shown = editor.shown()
        val shownTop = shown.getPixel(30, 2)
        // skyBlue has red 150 and blue 240, so red over 200 with blue under 120 shows the top is
        // no longer the photo's own sky.
        assertTrue("shown sky $shownTop", Color.red(shownTop) > 200 && Color.blue(shownTop) < 120)
        // Rows 25, 30 and 38 lie in the ground band (rows 20 to 39), clear of its blurred edge.
        for (y in listOf(25, 30, 38)) assertTrue("shown ground at $y", close(ground, shown.getPixel(30, y)))

        activity.findViewById<View>(R.id.save_available)!!.performClick()
        await { activity.state().saveImageResult != null }
        val saved = context.contentResolver.openInputStream(activity.state().saveImageResult!!.uri).use { BitmapFactory.decodeStream(it) }
        // The save is at the full photo's 60x40, not the 30x20 copy that pickPhoto also writes.
        assertEquals(60 to 40, saved.width to saved.height)
        val savedTop = saved.getPixel(30, 2)
        assertTrue("saved sky $savedTop", Color.red(savedTop) > 200 && Color.blue(savedTop) < 120)
        // The saved image is not rescaled here, so rows can sit next to the edge (21) and at the
        // last row (39).
        for (y in listOf(21, 30, 39)) assertTrue("saved ground at $y", close(ground, saved.getPixel(30, y)))
    }

    @Test
    fun revertAfterAChosenSkyShowsThePhotoAsOpenedWithItsOwnGround() {
        pickPhoto()
        val activity = open()
        val skies = activity.binding.recyclerView
        await { activity.state().maskBitmap != null && skies.childCount > 0 }
        // Chooses the first sky of the first set so that there is something to revert.
        skies.getChildAt(0).performClick()
        val editor = activity.binding.editorView as SkyWizardEditorView
        await { editor.binding.skyImage.drawable != null && activity.state().averageColor != null }

        // Tapping the hint asks for confirmation; idling lets the dialog fragment commit before it
        // is looked up.
        activity.binding.hintText!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one ConfirmDialog is attached.
        activity.supportFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
            .requireView().findViewById<View>(R.id.confirmButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = editor.shown()
        // After the revert the top must be back near skyBlue, within close's tolerance.
        assertTrue("shown sky", close(skyBlue, shown.getPixel(30, 2)))
        for (y in listOf(25, 30, 38)) assertTrue("shown ground at $y", close(ground, shown.getPixel(30, y)))

        // The same sky chosen again is shown again.
        skies.getChildAt(0).performClick()
        await { editor.binding.skyImage.drawable != null }
    }

    @Test
    fun atTheLimitTheSaveButtonShowsItAndATapShowsTheTierSheetAndSavesNothing() {
        pickPhoto()
        // Set before open, so the screen reads the raised counter when it starts.
        SaveCounterStore.updateSaveCounter(SaveCounterStore.saveCounterFlow().value.copy(skyWizard = 3))
        val activity = open()
        val skies = activity.binding.recyclerView
        await { activity.state().maskBitmap != null && skies.childCount > 0 }
        skies.getChildAt(0).performClick()
        await { !activity.state().selectedItemId.isNullOrEmpty() }

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.reach_limit)!!.visibility)
        activity.findViewById<View>(R.id.reach_limit)!!.performClick()
        // Two seconds of main-looper time give a save, had one started, time to show progress or a
        // result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Neither progress nor a save result may appear; the tap only adds the tier sheet.
        assertEquals(null, activity.state().progressLoading)
        assertEquals(null, activity.state().saveImageResult)
        assertTrue(activity.supportFragmentManager.fragments.any { it is TierSelectDialogFragment })
    }
}
