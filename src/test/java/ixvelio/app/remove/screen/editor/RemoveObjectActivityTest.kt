package ixvelio.app.remove.screen.editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.widget.ImageView
import app.base.updateSaveCounter
import app.dailylimit.DailyLimitBottomSheet
import app.dailylimit.PremiumPlanDialog
import app.dailylimit.SelectTierDialog
import app.remove.erase.ImageProcessor
import ixvelio.app.remove.R
import ixvelio.app.remove.StandInBackend
import java.io.ByteArrayOutputStream
import kotlin.math.abs
import kotlin.math.hypot
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The remove-object screen as BaseActivity.openService starts it, on a white 160x120 photo with a blue square around
 * (80, 60) and a green one at (5, 5)-(25, 25), against the backend's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveObjectActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    @get:Rule
    val backend = StandInBackend()
    private val gallery = ByteArrayOutputStream()

    private fun waitFor(condition: () -> Boolean) = waitFor({ "" }, condition)

    private fun waitFor(state: () -> String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out: " + state() }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private val photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888).apply {
        eraseColor(Color.WHITE)
        Canvas(this).drawRect(Rect(70, 50, 90, 70), Paint().apply { color = Color.BLUE })
        Canvas(this).drawRect(Rect(5, 5, 25, 25), Paint().apply { color = Color.GREEN })
    }

    /** The picked photo in place (as the picker leaves it), then the screen opened with openService's extras. */
    private fun openEditor(): RemoveObjectActivity {
        GlobalContext.get().get<ImageProcessor>().originalImage().apply { parentFile!!.mkdirs() }
            .outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(context.contentResolver).setNextDatabaseIdForInserts(1)
        shadowOf(context.contentResolver)
            .registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), gallery)
        val intent = Intent(context, RemoveObjectActivity::class.java)
            .putExtra("ARG_IS_SAMPLE_IMAGE", false)
            .putExtra("ARG_PICKER_IS_CLOSED", true)
        val activity = Robolectric.buildActivity(RemoveObjectActivity::class.java, intent).setup().get()
        waitFor { shown(activity) != null }
        // The pad places its strokes over the photo once it is laid out.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        return activity
    }

    private fun shown(activity: RemoveObjectActivity) =
        (activity.findViewById<ImageView>(R.id.imgMain)!!.drawable as BitmapDrawable?)?.bitmap

    /** A brush stroke across the blue square, as a finger draws it on the pad. */
    private fun brushOverTheBlueSquare(activity: RemoveObjectActivity) {
        val pad = activity.binding.padView
        val image = activity.findViewById<ImageView>(R.id.imgMain)!!
        val center = floatArrayOf(80f, 60f).also { image.imageMatrix.mapPoints(it) }
        val imageAt = IntArray(2).also { image.getLocationInWindow(it) }
        val padAt = IntArray(2).also { pad.getLocationInWindow(it) }
        val x = center[0] + imageAt[0] - padAt[0]
        val y = center[1] + imageAt[1] - padAt[1]
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int, dx: Float) = MotionEvent.obtain(time, time, action, x + dx, y, 0).also {
            pad.dispatchTouchEvent(it)
            it.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, -40f)
        touch(MotionEvent.ACTION_MOVE, -15f)
        touch(MotionEvent.ACTION_MOVE, 0f)
        touch(MotionEvent.ACTION_MOVE, 15f)
        touch(MotionEvent.ACTION_MOVE, 30f)
        touch(MotionEvent.ACTION_UP, 30f)
        shadowOf(Looper.getMainLooper()).idle()
        // The strokes go into the brush mask when the pad draws (a frame, which Robolectric doesn't run).
        activity.findViewById<android.view.View>(R.id.vIxveLio)!!.draw(Canvas(Bitmap.createBitmap(pad.width, pad.height, Bitmap.Config.ARGB_8888)))
    }

    private fun removeTheBlueSquare(activity: RemoveObjectActivity) {
        brushOverTheBlueSquare(activity)
        activity.binding.btnRemove.performClick()
        waitFor { activity.viewModel.hasHistory() }
    }

    private fun close(a: Int, b: Int) =
        abs(Color.red(a) - Color.red(b)) + abs(Color.green(a) - Color.green(b)) + abs(Color.blue(a) - Color.blue(b)) < 40

    private fun saveTap(activity: RemoveObjectActivity) {
        activity.findViewById<android.view.View>(R.id.save_available)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun galleryInserts() = shadowOf(context.contentResolver).insertStatements
        .count { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }

    @Test
    fun aMarkedObjectIsRemovedWhereItWasMarkedAndUndoBringsItBack() {
        val activity = openEditor()

        removeTheBlueSquare(activity)

        waitFor({ "pixel ${Integer.toHexString(shown(activity)!!.getPixel(80, 60))}" }) { shown(activity)!!.getPixel(80, 60) != Color.BLUE }
        val erased = shown(activity)!!
        assertEquals(160 to 120, erased.width to erased.height)
        assertTrue(close(Color.WHITE, erased.getPixel(80, 60)))
        for (x in 0 until 160) for (y in 0 until 120) {
            if (hypot(x - 80.0, y - 60.0) > 45) assertTrue("($x, $y)", close(photo.getPixel(x, y), erased.getPixel(x, y)))
        }

        activity.binding.btnUndo.performClick()
        waitFor { shown(activity)!!.getPixel(80, 60) == Color.BLUE }
        assertTrue(!activity.viewModel.hasHistory())
    }

    @Test
    fun aFreeUserUnderTheLimitSavesOneImageAndSeesTheSavedPopup() {
        val activity = openEditor()
        removeTheBlueSquare(activity)

        saveTap(activity)
        val tiers = activity.supportFragmentManager.fragments.filterIsInstance<SelectTierDialog>().single()
        tiers.requireView().findViewById<android.view.View>(R.id.select_tier_high)!!.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is PremiumPlanDialog } }

        assertEquals(1, galleryInserts())
        assertTrue(gallery.size() > 0)
        assertEquals(1, com.facebook.internal.SaveCounterStore.saveCounterFlow().value.removeObject)
    }

    @Test
    fun atTheLimitTheDailyLimitSheetShowsInsteadOfSaving() {
        val activity = openEditor()
        repeat(3) { runBlocking { activity.viewModel.updateSaveCounter("remove_object") } }
        removeTheBlueSquare(activity)

        saveTap(activity)

        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<DailyLimitBottomSheet>().single()
        assertEquals("remove_object", sheet.getService())
        assertTrue(activity.supportFragmentManager.fragments.none { it is SelectTierDialog })
        assertEquals(0, galleryInserts())
    }

    @Test
    fun withoutANetworkTheRemoveShowsTheConnectionError() {
        val activity = openEditor()
        brushOverTheBlueSquare(activity)
        shadowOf(context.getSystemService(android.net.ConnectivityManager::class.java)).setDefaultNetworkActive(false)

        activity.binding.btnRemove.performClick()
        waitFor({ "fragments ${activity.supportFragmentManager.fragments}" }) {
            activity.supportFragmentManager.fragments.any { it is app.dailylimit.ActionDialog }
        }

        assertNotEquals(Color.WHITE, shown(activity)!!.getPixel(80, 60))
        assertNull(generateSequence { backend.server.takeRequest(0) }.firstOrNull { it.path?.startsWith("/api/remove-object") == true })
    }
}
