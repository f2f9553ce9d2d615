/*
 * Checks background removal on a synthetic photo, pixel by pixel. foregroundMask finds the
 * subject, and applyResult keeps it, making everything else transparent. composeColorBackground
 * then fills only the cleared pixels with a colour. Every one of the 400 pixels must match
 * exactly, so one stray or blended pixel on the square's edge fails the test.
 */
package app.removebg

import android.graphics.Bitmap
import android.graphics.Color
import app.remove.erase.ResourceProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RemoveBackgroundTest {

    /**
     * The Application starts Koin for each test. Stopping it here lets the next test's Application
     * start it again.
     */
    @After
    fun stopDependencyInjection() = stopKoin()

    private val provider = ResourceProvider(org.robolectric.RuntimeEnvironment.getApplication())

    /** A 20x20 photo: a light grey background and a red square at 6..13. */
    private fun photo(): Bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).also {
        // Paints the whole photo grey first. The loop that follows then paints the 8x8 red square
        // over it.
        it.eraseColor(Color.rgb(230, 230, 230))
        for (x in 6..13) for (y in 6..13) it.setPixel(x, y, Color.RED)
    }

    /**
     * Uses the same inclusive bounds as the painted square: (13,13) is subject and (14,6) is
     * background, so 64 pixels must stay red.
     */
    private fun inSubject(x: Int, y: Int) = x in 6..13 && y in 6..13

    @Test
    fun removingTheBackgroundKeepsTheSubjectAndClearsTheRest() {
        val photo = photo()
        // applyResult takes the photo together with the mask computed from that same photo. A null
        // result fails at the !!.
        val cutout = provider.applyResult(photo, provider.foregroundMask(photo))!!

        for (x in 0 until 20) for (y in 0 until 20) {
            // Subject pixels must keep their exact red, and all others must be fully transparent.
            val expected = if (inSubject(x, y)) Color.RED else Color.TRANSPARENT
            assertEquals("pixel $x,$y", expected, cutout.getPixel(x, y))
        }
    }

    @Test
    fun aColourBackgroundFillsExactlyTheClearedPixels() {
        val photo = photo()
        val cutout = provider.applyResult(photo, provider.foregroundMask(photo))!!

        // Passes "#0000FF" with 100f, then checks each pixel. Cleared pixels must become exactly
        // Color.BLUE, and the subject must stay red.
        val result = provider.composeColorBackground(cutout, "#0000FF", 100f)!!

        for (x in 0 until 20) for (y in 0 until 20) {
            val expected = if (inSubject(x, y)) Color.RED else Color.BLUE
            assertEquals("pixel $x,$y", expected, result.getPixel(x, y))
        }
    }
}
