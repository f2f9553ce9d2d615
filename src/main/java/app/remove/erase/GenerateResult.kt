/*
 * Builds the remove-object editor's final image on the IO dispatcher and saves it. generateResult
 * chooses between the edited bitmap and, for BEST, the merge made by onFullSizePhoto.
 * onFullSizePhoto reads the full-size copy named by getOutputPath and copies in only the pixels
 * that the masks mark.
 */
package app.remove.erase

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Base64
import app.remove.coroutine.QualityLevel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import save.SaveResult

/**
 * Saves the erased photo in the gallery and gives where it went; null when there is no photo or the gallery refuses it.
 * HIGH saves the photo at the size it was edited in. BEST puts the erased areas (the light pixels of the masks the
 * backend sent with the erases) onto the full-size photo that was picked, so the rest keeps its full resolution.
 */
suspend fun AppDependencies.generateResult(bitmap: Bitmap?, masks: List<String>, quality: QualityLevel): SaveResult? =
    withContext(Dispatchers.IO) {
        // Without a bitmap nothing is saved, and the result is null, the same as a refused save.
        if (bitmap == null) return@withContext null
        // BEST falls back to the edited bitmap when the full-size copy is missing or unreadable.
        val result = if (quality == QualityLevel.BEST) onFullSizePhoto(bitmap, masks) ?: bitmap else bitmap
        // The album is RemoveObject; a null uri from the gallery gives a null result.
        imageProcessor.saveToGallery(result, "RemoveObject")?.let { SaveResult(it) }
    }

/** The full-size photo with the masked pixels taken from the edited one scaled to its size; null without that photo. */
private fun AppDependencies.onFullSizePhoto(edited: Bitmap, masks: List<String>): Bitmap? {
    val path = imageProcessor.getOutputPath()
    // A missing file gives null without decoding; a file that does not decode gives null from
    // decodeFile.
    val original = if (File(path).isFile) BitmapFactory.decodeFile(path) else null
    if (original == null) return null
    val width = original.width
    val height = original.height
    // The full-size pixels, row by row with stride width, are the base; only masked ones get
    // replaced.
    val pixels = IntArray(width * height).also { original.getPixels(it, 0, width, 0, 0, width, height) }
    val erased = IntArray(width * height)
    // The edited bitmap is scaled with filtering to the full size, so its pixel i lines up with
    // the original's pixel i.
    Bitmap.createScaledBitmap(edited, width, height, true).getPixels(erased, 0, width, 0, 0, width, height)
    val masked = IntArray(width * height)
    // Empty mask strings are skipped, and masks that do not decode are skipped by the continue
    // below.
    for (mask in masks.filter { it.isNotEmpty() }) {
        val bytes = Base64.decode(mask, Base64.DEFAULT)
        val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: continue
        // Scaled without filtering, so the mask keeps hard edges and the values it was sent with.
        // The masked array is reused, and each mask overwrites every entry.
        Bitmap.createScaledBitmap(decoded, width, height, false).getPixels(masked, 0, width, 0, 0, width, height)
        // A pixel counts as erased when its red value is above 127, so 128 counts and 127 does
        // not. Masks only add: a pixel taken by one mask is never put back by a later one.
        for (i in masked.indices) if (Color.red(masked[i]) > 127) pixels[i] = erased[i]
    }
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}
