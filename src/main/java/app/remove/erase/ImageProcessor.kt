package app.remove.erase

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException

/**
 * The app's bitmap reading, scaling and saving.
 */
class ImageProcessor(val context: Context) {

    /** The image file at path; fails when it cannot be read as an image. */
    fun loadBitmap(path: String): Bitmap =
        BitmapFactory.decodeFile(path) ?: throw IOException("Not an image: $path")

    /** The bitmap scaled so that its longer side is dimension pixels; null for an empty bitmap. */
    fun resizeToDimension(bitmap: Bitmap, dimension: Int): Bitmap? {
        val longer = maxOf(bitmap.width, bitmap.height)
        if (longer == 0) return null
        val scale = dimension.toFloat() / longer
        return Bitmap.createScaledBitmap(
            bitmap,
            maxOf(1, Math.round(bitmap.width * scale)),
            maxOf(1, Math.round(bitmap.height * scale)),
            true
        )
    }
}
