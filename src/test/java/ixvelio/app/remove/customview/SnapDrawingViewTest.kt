/*
 * Checks that SnapDrawingView's strokes turn into a mask at the shown size. The image bounds are
 * 200x150 and the display bounds are 400x300, twice as large each way. Two points make one stroke,
 * the view is drawn once, and DrawingViewCoroutine hands the mask back to a callback. Bounds must
 * be set before initMaskCanvas.
 */
package ixvelio.app.remove.customview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import app.overlay.DrawingViewCoroutine
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The remove-object editor's drawing overlay: brush strokes become the mask sent with the erase request. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SnapDrawingViewTest {
    @After
    fun stopDependencyInjection() = stopKoin()

    @Test
    fun aBrushStrokeBecomesTheMaskAtTheSizeTheImageIsShown() = runBlocking {
        val view = SnapDrawingView(RuntimeEnvironment.getApplication(), null)
        view.imageBounds = RectF(0f, 0f, 200f, 150f)
        view.displayBounds = RectF(0f, 0f, 400f, 300f)
        // The mask canvas is created only after both bounds are set.
        view.initMaskCanvas()

        view.addPoint(100f, 100f)
        view.addPoint(150f, 100f)
        // The view is drawn onto a 200x150 canvas before the mask is read.
        view.draw(Canvas(Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888)))
        var mask: Bitmap? = null
        // The callback must have run by the next line, or the mask!! throws.
        DrawingViewCoroutine(view) { mask = it }

        // The mask takes displayBounds' 400x300 size, not the image's 200x150.
        assertEquals(400 to 300, mask!!.width to mask!!.height)
        // The test expects full alpha at (250, 200), where the stroke lands in the mask, and zero
        // alpha at (390, 20), far from it.
        assertEquals(255, Color.alpha(mask!!.getPixel(250, 200)))
        assertEquals(0, Color.alpha(mask!!.getPixel(390, 20)))
    }
}
