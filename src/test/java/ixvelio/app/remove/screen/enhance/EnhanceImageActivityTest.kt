/*
 * Drives the enhance screen under Robolectric against the backend rule's server. Each test writes
 * a red photo into ImageProcessor's input file, builds EnhanceImageActivity with the picker-closed
 * extras, then polls until the screen has reacted. The polling helper alternates real sleeps with
 * main-looper time, so both background work and posted UI tasks can advance. enhanceRequestPaths
 * consumes the requests the server has recorded, so a later call reports only the requests made
 * since the earlier one. The tests cover the doubled result size, the before/after slider, the
 * connection error, the free-user path with its premium gate, and the daily save limit.
 */
package ixvelio.app.remove.screen.enhance

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.overlay.RemoveBackgroundState
import ixvelio.app.remove.R
import app.remove.erase.ImageProcessor
import ixvelio.app.remove.StandInBackend
import ixvelio.app.remove.screen.picker.ImagePickerActivityTest
import navigation.ActivityIntents
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import app.base.updateSaveCounter
import app.dailylimit.ActionDialog
import app.dailylimit.DailyLimitBottomSheet
import dialog.DownloadEnhanceImageFragment
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import kotlin.math.abs

/** The enhance screen as the home opens it for a picked photo, against the backend's stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceImageActivityTest {
    /**
     * The Robolectric application, used to build intents, read strings and reach the cache
     * directory.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own backend
     * rule and with it its own server.
     */
    @get:Rule
    val backend = StandInBackend()
    /**
     * Read once when the instance is built; aRequestWithoutAnAnswerShowsTheConnectionErrorAndRetry
     * closes this same server before opening the screen.
     */
    private val server = backend.server

    /** Picks a red photo of the size (the picker leaves it as the input image) and opens the screen as openService does. */
    private fun openWithPickedPhoto(width: Int, height: Int): EnhanceImageActivity {
        // eraseColor fills every pixel, so the photo is one solid red.
        val photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // JPEG at quality 100 keeps the width and height exact, which the doubled-size check
        // relies on, though colours may shift slightly. The file is written before the activity is
        // built, so it is already there when the screen starts.
        GlobalContext.get().get<ImageProcessor>().inputImageFile().outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        val intent = Intent(context, EnhanceImageActivity::class.java)
            .putExtra("ARG_IS_SAMPLE_IMAGE", false)
            .putExtra("ARG_PICKER_IS_CLOSED", true)
        // setup() takes the activity through create, start, resume and visible in one call.
        return Robolectric.buildActivity(EnhanceImageActivity::class.java, intent).setup().get()
    }

    /**
     * Runs at most 200 rounds of a 100 ms real sleep followed by 100 ms of main-looper time, so it
     * waits about 20 seconds at most. It returns quietly if the condition never holds, which
     * leaves the assertions that follow to report the failure.
     */
    private fun idleUntil(condition: () -> Boolean) {
        for (i in 0 until 200) {
            if (condition()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** Waits until the screen has its enhanced result (the tutorial comes after the first one). */
    private fun enhanced(activity: EnhanceImageActivity) = idleUntil { activity.tutorialBinding != null }

    /**
     * generateSequence stops at the first null from takeRequest, so every recorded request is
     * drained and only those whose path starts with /api/enhance are kept. A request taken here is
     * gone from the server, which is why the x4 check after a click sees only new requests.
     */
    private fun enhanceRequestPaths(): List<String?> =
        generateSequence { server.takeRequest(1) }.map { it.path }.filter { it?.startsWith("/api/enhance") == true }.toList()

    @Test
    fun aPickedPhotoEnhancedAtZoomTwoShowsAResultTwiceItsSize() {
        // A 1200 x 30 photo: doubled, it should come back as 2400 x 60.
        val activity = openWithPickedPhoto(1200, 30)
        enhanced(activity)
        val slider = activity.binding!!.vSnapPad.binding
        // Both slider layers load their images asynchronously, so the test waits for both
        // drawables before checking visibility.
        idleUntil { slider.afterImageViewId.drawable != null && slider.beforeImageViewId.drawable != null }

        // Once the result is in, the blocking overlay is gone and the slider group and its after
        // layer are shown.
        assertEquals(View.GONE, activity.binding!!.blockView.visibility)
        assertEquals(View.VISIBLE, slider.groupSlider.visibility)
        assertEquals(View.VISIBLE, slider.afterImageViewId.visibility)
        // The slider's after layer shows the enhanced file (fitted to the view), which is twice the photo's size.
        val result = File(activity.viewModel.pathFlow.value!!).inputStream().use { BitmapFactory.decodeStream(it) }
        // 1200 × 2 = 2400 and 30 × 2 = 60.
        assertEquals(2400 to 60, result.width to result.height)
    }

    @Test
    fun aPhotoPickedInThePickerIsFirstShownWholeAsTheResultOnBothSidesOfTheDivider() {
        val orange = Color.rgb(255, 128, 0)
        val teal = Color.rgb(0, 128, 128)
        // A 200 x 150 photo whose left half (x 0 to 100) is orange and whose right half is teal.
        val photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).apply {
            eraseColor(teal)
            Canvas(this).drawRect(0f, 0f, 100f, 150f, Paint().apply { color = orange })
        }
        // PNG is lossless, so the two colours reach the picker exactly.
        val file = File(context.cacheDir, "device_1.png").apply { outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // Both photos on the fake device point at the same file, so whichever one the picker
        // takes, the image is this one.
        ImagePickerActivityTest.deviceWithPhotos(listOf(ImagePickerActivityTest.Photo(2, "Camera", 200, file), ImagePickerActivityTest.Photo(1, "Camera", 100, file)))
        val picker = ImagePickerActivityTest.openPicker(ActivityIntents.createPickerIntent(context, "enhance_image"))
        // The intent the picker hands back after the pick is the one the enhance screen is built
        // from.
        val activity = Robolectric.buildActivity(EnhanceImageActivity::class.java, ImagePickerActivityTest.pickInStandardQuality(picker, 1)).setup().get()
        enhanced(activity)
        val slider = activity.binding!!.vSnapPad
        idleUntil { slider.binding.afterImageViewId.drawable != null }
        // The slider's own delayed placing of its divider after the first load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The whole slider, with both layers and the divider, is drawn into a bitmap of the
        // slider's own size.
        val shown = Bitmap.createBitmap(slider.width, slider.height, Bitmap.Config.ARGB_8888).also { slider.draw(Canvas(it)) }
        // The samples sit at 3/8 and 5/8 of the width, one on each side of the middle; with an 800
        // px slider that is x = 300 and x = 500. If the whole photo fills the view, the left
        // sample lands in the orange half and the right one in the teal half.
        val left = shown.getPixel(slider.width * 3 / 8, slider.height / 2)
        val right = shown.getPixel(slider.width * 5 / 8, slider.height / 2)
        // The sampled colour in hex becomes the failure message.
        assertTrue(Integer.toHexString(left), close(orange, left))
        assertTrue(Integer.toHexString(right), close(teal, right))
    }

    /**
     * Sums the absolute channel differences and needs the sum under 40. For example, (250, 130, 5)
     * against orange (255, 128, 0) gives 5 + 2 + 5 = 12 and passes.
     */
    private fun close(a: Int, b: Int) =
        abs(Color.red(a) - Color.red(b)) + abs(Color.green(a) - Color.green(b)) + abs(Color.blue(a) - Color.blue(b)) < 40

    @Test
    fun aRequestWithoutAnAnswerShowsTheConnectionErrorAndRetry() {
        // With the server closed, the screen's enhance request gets no answer.
        server.close()
        val activity = openWithPickedPhoto(1200, 30)
        idleUntil { activity.supportFragmentManager.fragments.any { it is ActionDialog } }

        // single() also asserts that exactly one ActionDialog is shown.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<ActionDialog>().single()
        assertEquals(context.getString(R.string.popup_error_no_connection_title), dialog.title)
        // Besides the dialog, the retry button is left visible on the screen.
        assertEquals(View.VISIBLE, activity.binding!!.btnRetry.visibility)
    }

    @Test
    fun aFreeUsersRequestGoesToTheFreePathAndX4AsksForPremium() {
        val activity = openWithPickedPhoto(1200, 30)
        enhanced(activity)

        // A free user's enhance goes out as exactly one request, to the v2 path.
        assertEquals(listOf("/api/enhance/v2"), enhanceRequestPaths())

        // x4 for a free user leads to the premium screen rather than to a new enhance.
        activity.binding!!.zoomX4Button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PremiumPlanActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The earlier call already drained the first request, so an empty list means the x4 click
        // sent none.
        assertTrue(enhanceRequestPaths().isEmpty())
    }

    @Test
    fun savingWithTodaysFreeEnhancesUsedShowsTheDailyLimitSheet() {
        val activity = openWithPickedPhoto(1200, 30)
        enhanced(activity)
        val save = activity.binding!!.faceCounter
        // A fresh day starts with 3 free saves shown on the counter.
        assertEquals("3", save.findViewById<TextView>(R.id.counter)!!.text.toString())
        // Each counted save lowers the shown count by one, so three of them take it from 3 to 0.
        // runBlocking runs the suspending update to completion, and the looper idle after it lets
        // the counter view redraw.
        repeat(3) { runBlocking { activity.viewModel.updateSaveCounter("enhance_image") } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("0", save.findViewById<TextView>(R.id.counter)!!.text.toString())
        // At zero, the save view switches to its limit state, whose reach_limit child is clicked
        // next.
        assertEquals(RemoveBackgroundState.LIMIT, save.state)

        save.findViewById<View>(R.id.reach_limit)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // single() throws unless exactly one DailyLimitBottomSheet is shown; its service must be
        // the one counted above.
        val sheet = activity.supportFragmentManager.fragments.single { it is DailyLimitBottomSheet } as DailyLimitBottomSheet
        assertEquals("enhance_image", sheet.getService())
        // Hitting the limit opens the sheet instead of the download choice.
        assertTrue(activity.supportFragmentManager.fragments.none { it is DownloadEnhanceImageFragment })
    }
}
