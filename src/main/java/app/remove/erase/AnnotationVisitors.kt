/*
 * Coroutine and bitmap helpers for the erase screens: a failure handler that logs through Timber,
 * and an object's box cropped from the photo and encoded as base64 PNG text.
 */
package app.remove.erase

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Base64
import java.io.ByteArrayOutputStream

object AnnotationVisitors {
    /** Logs a coroutine's uncaught failure instead of crashing the app. */
    @JvmStatic
    fun createExceptionHandler(): kotlinx.coroutines.CoroutineExceptionHandler =
        kotlinx.coroutines.CoroutineExceptionHandler { _, e -> timber.log.Timber.e(e) }

    /** The part of the photo inside [rect] (an object's box) as a base64 PNG, the object's picture in the list. */
    @Suppress("UNUSED_PARAMETER")
    fun maskToBase64(image: Bitmap?, context: Context, rect: RectF): String? {
        // No photo gives no picture.
        if (image == null) return null
        // The corner is clamped into the photo, so a box partly outside it still crops: on a 100
        // wide photo, a left of 150 becomes 99.
        val left = rect.left.toInt().coerceIn(0, image.width - 1)
        val top = rect.top.toInt().coerceIn(0, image.height - 1)
        // Width and height stay between 1 and what remains to the edge, so createBitmap never gets
        // an empty or overflowing crop: left 90 and right 150 on a 100 wide photo give a width of
        // 10.
        val width = (rect.right.toInt() - left).coerceIn(1, image.width - left)
        val height = (rect.bottom.toInt() - top).coerceIn(1, image.height - top)
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(image, left, top, width, height).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // NO_WRAP keeps the base64 text on one line.
        return Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)
    }
}
