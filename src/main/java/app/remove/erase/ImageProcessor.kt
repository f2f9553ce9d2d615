package app.remove.erase

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.IOException

/**
 * The app's bitmap reading, scaling and saving.
 */
class ImageProcessor(val context: Context) {

    /** The app's folder for working files, ending with a separator. */
    fun tempDirectory(): String = context.cacheDir.path + File.separator

    /** The picked image as the service works on it (written when the photo is picked), which is uploaded. */
    fun inputImageFile(): File = File(tempDirectory(), "process_image.jpg")

    fun getCurrentImagePath(): String = inputImageFile().path

    /** Width and height of the image file at path; null when it is not an image. */
    fun imageSize(path: String): Pair<Int, Int>? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        File(path).takeIf { it.isFile }?.inputStream()?.use { BitmapFactory.decodeStream(it, null, bounds) }
        return if (bounds.outWidth > 0 && bounds.outHeight > 0) bounds.outWidth to bounds.outHeight else null
    }

    /** The image file at path; fails when it cannot be read as an image. */
    fun decodeBitmap(path: String): Bitmap =
        File(path).inputStream().use { BitmapFactory.decodeStream(it) } ?: throw IOException("Not an image: $path")

    /** Writes the bitmap to path (by default a new working file) in format, and returns the path. */
    fun saveBitmap(
        bitmap: Bitmap,
        path: String = tempDirectory() + "Temp_image" + System.currentTimeMillis(),
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    ): String {
        File(path).outputStream().use { bitmap.compress(format, 100, it) }
        return path
    }

    /**
     * Pastes face (width x height pixels) over the image at path, into box (left, top, width, height of the face in
     * the image before its zoom), and returns the path of the new image.
     */
    fun cropFace(path: String, face: Bitmap, box: List<Int>, zoom: Int, width: Int, height: Int): String {
        val image = decodeBitmap(path).copy(Bitmap.Config.ARGB_8888, true)
        val target = Rect(box[0] * zoom, box[1] * zoom, (box[0] + box[2]) * zoom, (box[1] + box[3]) * zoom)
        Canvas(image).drawBitmap(face, Rect(0, 0, width, height), target, Paint(Paint.FILTER_BITMAP_FLAG))
        return saveBitmap(image).also { image.recycle() }
    }

    /** Saves the bitmap as a JPEG in the gallery's Pictures/album; null when the gallery refuses it. */
    fun saveToGallery(bitmap: Bitmap, album: String): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "${album}_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + album)
        }
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        val saved = context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return uri.takeIf { saved == true }
    }
}
