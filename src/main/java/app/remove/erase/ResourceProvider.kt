/*
 * Builds the remove-background results from bitmaps. foregroundMask gives the subject mask and
 * applyResult cuts the photo with it. composeBitmap puts a mask made on a crop back at full size.
 * composeColorBackground and composePhotoBackground put the cut-out over a colour or over a
 * placed, blurred photo. cacheBitmap and saveBitmap write results to the cache or the gallery, and
 * loadBitmap reads cached ones back. No state is kept between calls. Every method returns a new
 * bitmap except applyBitmap, which changes the one it is given.
 */
package app.remove.erase

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import ixvelio.app.remove.segmentation.BackgroundSegmenter
import app.transform.ObjectInfo
import save.SaveResult
import java.io.File

/**
 * The remove-background screens' bitmap work: the photo's foreground mask, the cut-out and the background put behind it.
 */
class ResourceProvider(private val context: Context) {

    /**
     * The foreground mask of the photo: opaque where the subject is, transparent on the background. The app's
     * segmentation model is not in the tree; the stand-in BackgroundSegmenter computes it from the photo.
     */
    fun foregroundMask(photo: Bitmap, tolerance: Int = 40): Bitmap = BackgroundSegmenter.foregroundMask(photo, tolerance)

    /** The photo cut out by the mask: its pixels where the mask is opaque, cleared where the mask is transparent. */
    fun applyResult(photo: Bitmap, mask: Bitmap): Bitmap? {
        // An empty photo gives null before any copy is made.
        if (photo.width == 0 || photo.height == 0) return null
        // A photo read from a JPEG is opaque, and its copy would be too: the cleared pixels would turn black.
        val result = photo.copy(Bitmap.Config.ARGB_8888, true).apply { setHasAlpha(true) }
        // DST_IN keeps the photo's colours and multiplies their alpha by the mask's alpha,
        // ignoring the mask's colour, so a half-transparent mask edge leaves the photo
        // half-transparent there.
        val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }
        // The mask is stretched to the photo's full size, so a mask at another resolution still
        // lines up; filtering smooths its edges when it is scaled.
        Canvas(result).drawBitmap(mask, null, android.graphics.Rect(0, 0, result.width, result.height), paint)
        return result
    }

    /** The cut-out over a background of [color] (as Color.parseColor reads it) at [opacity] percent. */
    fun composeColorBackground(cutout: Bitmap, color: String, opacity: Float): Bitmap? {
        if (cutout.width == 0 || cutout.height == 0) return null
        // A new ARGB_8888 bitmap the size of the cut-out; the cut-out is drawn at its own size at
        // the origin.
        val result = Bitmap.createBitmap(cutout.width, cutout.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint().apply {
            this.color = Color.parseColor(color)
            // The opacity is clamped to 0 to 100 and scales the colour's own alpha: #80FF0000
            // (alpha 128) at 50 gives round(128 x 0.5) = 64. Setting alpha after color keeps the
            // RGB. A string Color.parseColor cannot read throws IllegalArgumentException.
            alpha = Math.round(Color.alpha(this.color) * opacity.coerceIn(0f, 100f) / 100f)
        }
        canvas.drawRect(0f, 0f, result.width.toFloat(), result.height.toFloat(), paint)
        // A null paint draws the cut-out unchanged, and its transparent pixels let the colour
        // through.
        canvas.drawBitmap(cutout, 0f, 0f, null)
        return result
    }

    /**
     * The cut-out over the photo at [url] (a content URI): the photo scaled to fill the cut-out, centred, moved by
     * [info] (ImageProcessor.transformBitmap) and blurred by [blur] (applyBitmap). Null when the photo can't be read.
     */
    fun composePhotoBackground(url: String, cutout: Bitmap, info: ObjectInfo?, blur: Float): Bitmap? {
        // Opening the uri can throw when the file is gone or access is denied. Both cases give
        // null, as does a stream that does not decode.
        val photo = (try {
            context.contentResolver.openInputStream(Uri.parse(url))?.use { BitmapFactory.decodeStream(it) }
        } catch (e: java.io.IOException) {
            null
        } catch (e: SecurityException) {
            null
        }) ?: return null
        // A null info gives a centre-cropped photo with no move. The background has the cut-out's
        // exact size, so the cut-out covers it pixel for pixel.
        val result = ImageProcessor.transformBitmap(photo, cutout.width, cutout.height, info ?: ObjectInfo()) ?: return null
        // The blur comes before the cut-out is drawn, so only the background softens.
        // transformBitmap returns a new mutable bitmap that applyBitmap can draw into.
        applyBitmap(result, blur)
        Canvas(result).drawBitmap(cutout, 0f, 0f, null)
        return result
    }

    /** Blurs the (mutable) bitmap in place by [blur]: redrawn from a copy [blur] times smaller; 1 or less leaves it sharp. */
    fun applyBitmap(bitmap: Bitmap, blur: Float) {
        // A blur of 1 or less would not shrink anything, so the bitmap is left as it is.
        if (blur <= 1f) return
        // A filtered downscale by blur: 400x300 at blur 4 becomes 100x75, and each side keeps at
        // least 1 pixel.
        val small = Bitmap.createScaledBitmap(bitmap, maxOf(1, Math.round(bitmap.width / blur)), maxOf(1, Math.round(bitmap.height / blur)), true)
        // Cleared first because drawing blends with what is already there; otherwise the sharp
        // pixels would show through wherever the small copy is not opaque.
        bitmap.eraseColor(Color.TRANSPARENT)
        // Stretched back to full size with filtering, so the detail lost in the downscale becomes
        // the blur.
        Canvas(bitmap).drawBitmap(small, null, Rect(0, 0, bitmap.width, bitmap.height), Paint(Paint.FILTER_BITMAP_FLAG))
        // The small copy is only needed for this one draw.
        small.recycle()
    }

    /** A full-size mask of [photo]'s size: [mask] (the mask of the photo cropped at [cropRect]) put back at [cropRect]. */
    fun composeBitmap(photo: Bitmap, mask: Bitmap, cropRect: Rect): Bitmap? {
        // An empty photo or crop rect gives null.
        if (photo.width == 0 || photo.height == 0 || cropRect.isEmpty) return null
        val result = Bitmap.createBitmap(photo.width, photo.height, Bitmap.Config.ARGB_8888)
        // The mask is stretched into cropRect on a transparent canvas, so everything outside the
        // crop counts as background. On a 1000x800 photo, a 500x400 rect at (100, 100) fills only
        // that area.
        Canvas(result).drawBitmap(mask, null, cropRect, null)
        return result
    }

    /** Writes the bitmap as a PNG in the app's cache ([name] starts the file's name) and returns its path. */
    fun cacheBitmap(bitmap: Bitmap, name: String): String? = try {
        // nanoTime gives each call a new file name after the removebg_ prefix and the given name,
        // so repeated calls with one name do not overwrite each other.
        val file = File(context.cacheDir, "removebg_${name}${System.nanoTime()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        file.path
    } catch (e: java.io.IOException) {
        // A failed write gives null instead of a path.
        null
    }

    /** The image file at path; null when it is not one. */
    fun loadBitmap(path: String): Bitmap? = BitmapFactory.decodeFile(path)

    /** Saves the bitmap in the gallery (Pictures/<app name>) in format; null when the gallery refuses it. */
    fun saveBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat): SaveResult? {
        // PNG gets .png and image/png; every other format gets .jpg and image/jpeg.
        val png = format == Bitmap.CompressFormat.PNG
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "remove_background_${System.currentTimeMillis()}.${if (png) "png" else "jpg"}")
            put(MediaStore.Images.Media.MIME_TYPE, if (png) "image/png" else "image/jpeg")
            // The folder under Pictures is the app name read from resources.
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + context.getString(ixvelio.app.remove.R.string.app_name))
        }
        // The row is inserted first; a refused insert returns null before anything is encoded.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        val saved = context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(format, 100, it) }
        // Only a compress that reports success gives a result; a null stream or a failed encode
        // gives null.
        return if (saved == true) SaveResult(uri) else null
    }
}
