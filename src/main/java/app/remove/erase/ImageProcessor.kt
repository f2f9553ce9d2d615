package app.remove.erase

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * The app's bitmap reading, scaling and saving.
 */
class ImageProcessor(val context: Context) {

    /** The picked image, prepared for the service that works on it. */
    private val processImageFile get() = File(context.filesDir, "temp_process_image.jpg")

    fun defaultOptions() = BitmapFactory.Options().apply { inPreferredConfig = Bitmap.Config.ARGB_8888 }

    /**
     * Prepares the image at uri for a service: read with options, scaled so that its longer side is at most
     * maxDimension, and kept as the image being processed. False when uri holds no image; fails when it can't be read.
     */
    fun initProcessBitmap(uri: Uri, maxDimension: Int, options: BitmapFactory.Options): Boolean {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        (resolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())).use {
            BitmapFactory.decodeStream(it, null, bounds)
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return false
        // Whole halvings while the image stays at least twice the limit, then an exact scale.
        options.inSampleSize = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxDimension) {
            options.inSampleSize *= 2
        }
        val decoded = (resolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())).use {
            BitmapFactory.decodeStream(it, null, options)
        } ?: return false
        val bitmap = if (maxOf(decoded.width, decoded.height) > maxDimension) {
            resizeToDimension(decoded, maxDimension) ?: return false
        } else {
            decoded
        }
        processImageFile.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return true
    }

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
