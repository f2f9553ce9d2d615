/*
 * Loads the image at path and transforms it to the source's size with mode, applying the margin.
 * It then draws it beneath the source on a new ARGB canvas. Returns null if loading fails; any
 * exception is logged and also yields null.
 */
package app.remove.erase

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import app.transform.ObjectInfo
import logging.AppLogger

private suspend fun ResourceProvider.composeBitmapTask(
    path: String,
    sourceBitmap: Bitmap,
    mode: ObjectInfo,
    exDepMargin: Float,
): Bitmap? {
    try {
        val bitmap = ImageProcessor.loadBitmap(path) ?: return null
        val newBitmap = ImageProcessor.transformBitmap(bitmap, sourceBitmap.width, sourceBitmap.height, mode)
            ?.also { applyBitmap(it, exDepMargin) }

        val output = Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        // A null transform result throws here, is caught below, and ends in null.
        canvas.drawBitmap(newBitmap!!, 0f, 0f, paint)
        // The source is drawn second so it sits on top, and its transparent areas reveal the
        // loaded image.
        canvas.drawBitmap(sourceBitmap, 0f, 0f, paint)
        newBitmap.recycle()

        return output
    } catch (e: Exception) {
        AppLogger.logError(e)
    }

    return null
}
