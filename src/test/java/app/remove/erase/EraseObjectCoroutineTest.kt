/*
 * Calls EraseObjectCoroutine directly, with AppDependencies built from Koin's ImageRepository and
 * ImageProcessor, against StandInBackend's server. One test sends a photo with a brush mask and
 * checks every pixel: inside the brushed rectangle it must be near white, and outside it must
 * equal the input. The other writes a photo to the default file and runs ObjectScanProcessor to
 * get the session and the detected objects. It then erases one object by its required mask id and
 * checks the result's pixels and selected ids.
 */
package app.remove.erase

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.BitmapFactory
import android.util.Base64
import app.auth.ImageRepository
import app.editor.models.AiDetectedData
import ixvelio.app.remove.StandInBackend
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.DetectObjectModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The remove-object erase request as the app builds it, against the backend's stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EraseObjectCoroutineTest {
    private val context = RuntimeEnvironment.getApplication()
    @get:Rule
    val backend = StandInBackend()
    private val server = backend.server


    /**
     * A new AppDependencies on each call, from the current Koin context.
     */
    private fun dependencies() = GlobalContext.get().let { AppDependencies(context, it.get<ImageRepository>(), it.get<ImageProcessor>()) }

    /**
     * An ARGB bitmap filled with background and one rectangle in color. It serves for both the
     * photo and the brush.
     */
    private fun bitmap(width: Int, height: Int, square: Rect, color: Int, background: Int): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            eraseColor(background)
            Canvas(this).drawRect(square, Paint().apply { this.color = color })
        }

    @Test
    fun aBrushedObjectIsErasedAndNothingOutsideTheBrushChanges() = runBlocking {
        val brushed = Rect(18, 8, 32, 22)
        val photo = bitmap(60, 40, Rect(20, 10, 30, 20), Color.RED, Color.WHITE)
        // The brush is white on transparent and covers 18..31 by 8..21, two pixels wider than the
        // red square on every side.
        val brush = bitmap(60, 40, brushed, Color.WHITE, Color.TRANSPARENT)

        // Here the photo and the brush are given, and the session id is empty with every object
        // list empty.
        val result = EraseObjectCoroutine("", photo, dependencies(), null, brush, null, null, false, null,
            emptyList(), emptyList(), emptyList(), emptyList())()

        val erased = (result as CustomResult.Success).data.editingBitmap!!
        assertEquals(60 to 40, erased.width to erased.height)
        for (y in 0 until 40) for (x in 0 until 60) {
            // Red and green above 240 accept a near-white fill. A leftover red pixel has green
            // near 0 and fails.
            if (brushed.contains(x, y)) assertTrue("($x, $y) is filled from around it", Color.red(erased.getPixel(x, y)) > 240 && Color.green(erased.getPixel(x, y)) > 240)
            else assertEquals("($x, $y) outside the brush", photo.getPixel(x, y), erased.getPixel(x, y))
        }
    }

    @Test
    fun anObjectTheScanFoundIsRemovedAndTheOthersStay() = runBlocking {
        val deps = dependencies()
        val photo = bitmap(80, 40, Rect(10, 10, 20, 20), Color.BLUE, Color.WHITE)
        Canvas(photo).drawRect(Rect(50, 5, 70, 30), Paint().apply { color = Color.GREEN })
        deps.imageProcessor.defaultOptions().apply { parentFile!!.mkdirs() }.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val scan = (ObjectScanProcessor(null, deps)() as CustomResult.Success<*>).data as AiDetectedData
        @Suppress("UNCHECKED_CAST") val objects = scan.detectedObjects as List<DetectObjectModel>
        // The scan lists the green square first, then the blue.
        assertEquals(listOf(listOf(50f, 5f, 70f, 30f), listOf(10f, 10f, 20f, 20f)), objects.map { it.box })
        val picture = Base64.decode(objects[0].maskImageBase64, Base64.DEFAULT).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The mask image is the object's cut-out: 70 − 50 = 20 wide, 30 − 5 = 25 tall, and green
        // at (10, 10).
        assertEquals(Triple(20, 25, Color.GREEN), Triple(picture.width, picture.height, picture.getPixel(10, 10)))

        val blue = objects[1]
        // No bitmap is passed. The erase uses the scan's session, the objects and the blue
        // square's required mask id.
        val result = EraseObjectCoroutine(scan.sessionId, null, deps, null, null, null, null, false, null,
            objects, emptyList(), listOf(blue.requiredMaskId), emptyList())()

        val erased = (result as CustomResult.Success).data
        assertEquals(listOf(blue.maskId), erased.selectedObjectIds)
        assertEquals(Color.WHITE, erased.editingBitmap!!.getPixel(15, 15))
        assertEquals(Color.GREEN, erased.editingBitmap!!.getPixel(60, 20))
    }
}
