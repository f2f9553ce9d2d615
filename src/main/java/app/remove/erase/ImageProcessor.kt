/*
 * Reads, scales, turns upright, encodes and saves the photos that the editors work on, and names
 * the working files in the app's cache. A picked image goes through getImageSize and
 * initProcessBitmap into the working copy. That copy is a sampled decode, turned by EXIF, then
 * scaled exactly. defaultOptions, inputImageFile and originalImage all name this copy, and
 * previewImageBody uploads it. compressToFile gives up quality, then size, to meet a byte limit.
 * The companion holds context-free helpers: transformBitmap places a background by an ObjectInfo,
 * readImageSize reads bounds only, and scaleDown shrinks without enlarging.
 */
package app.remove.erase

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import app.transform.ObjectInfo
import androidx.exifinterface.media.ExifInterface
import ixvelio.app.remove.network.model.EraseObjectModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The app's bitmap reading, scaling and saving.
 */
class ImageProcessor(val context: Context) {

    /** The app's folder for working files, ending with a separator. */
    fun tempDirectory(): String = context.cacheDir.path + File.separator

    /** The working copy of the picked image, at the service's dimension, that the services read. */
    fun defaultOptions(): File = File(tempDirectory(), "process_image.jpg")

    /** The full-size copy of the picked image (remove object, wire and text upload it). */
    fun getOutputPath(): String = tempDirectory() + "original_image.jpg"

    /** Width and height of the image as shown (EXIF rotation applied); null when it is not an image. */
    fun getImageSize(uri: Uri): Pair<Int, Int>? {
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; a stream
        // that is not an image leaves them at zero or below, which the check below turns into
        // null.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        // rotation opens the uri a second time to read EXIF. A quarter turn swaps the sides, so a
        // 4000x3000 image tagged 90 reports 3000x4000.
        return if (rotation(uri) % 180 == 0) bounds.outWidth to bounds.outHeight else bounds.outHeight to bounds.outWidth
    }

    /**
     * Writes the image, its longer side scaled down to maxDimension (a smaller image keeps its size), as a JPEG to
     * options. False when the uri holds no image; fails for a dimension below 1.
     */
    fun initProcessBitmap(uri: Uri, maxDimension: Int, options: File): Boolean {
        require(maxDimension > 0) { "No size to scale to: $maxDimension" }
        val size = getImageSize(uri) ?: return false
        var sampleSize = 1
        // This finds the largest power-of-two sample that still leaves the longer side at or above
        // maxDimension. For 4000x3000 and 1024, 4000 / 2 = 2000 passes and 4000 / 4 = 1000 does
        // not. So sampleSize is 2 and the decode is about 2000x1500. Only the longer side is used,
        // so rotation does not change the result.
        while (maxOf(size.first, size.second) / (sampleSize * 2) >= maxDimension) sampleSize *= 2
        val bitmap = decodeBitmap(uri, sampleSize) ?: return false
        // Sampling only gets near the target, and this exact scale finishes it: 1024 / 2000 =
        // 0.512 turns 2000x1500 into 1024x768. A scale of 1 or more keeps the decoded bitmap, so
        // small images are never enlarged.
        val scale = maxDimension.toFloat() / maxOf(bitmap.width, bitmap.height)
        val scaled = if (scale < 1f) {
            Bitmap.createScaledBitmap(
                bitmap,
                maxOf(1, Math.round(bitmap.width * scale)),
                maxOf(1, Math.round(bitmap.height * scale)),
                true
            )
        } else bitmap
        // Parent folders are created first so that a fresh cache path can be written.
        options.parentFile?.mkdirs()
        // use closes the stream even when compress throws.
        options.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return true
    }

    /**
     * Writes the image to targetFile in format, lowering the quality (then, with resize, halving the size) until it
     * fits in maxFileSizeInBytes. Fails when the uri holds no image.
     */
    fun compressToFile(
        originUri: Uri,
        maxFileSizeInBytes: Int,
        targetFile: File,
        format: Bitmap.CompressFormat,
        resize: Boolean,
    ) {
        // Decoded at full size (sample 1) and upright, since quality and size are only reduced
        // afterwards.
        var bitmap = decodeBitmap(originUri, 1) ?: throw IOException("Not an image: $originUri")
        var quality = 100
        var bytes = encode(bitmap, format, quality)
        // Each round re-encodes the whole bitmap. Quality first drops by 10 from 100 down to 10.
        // After that, and only with resize, each round halves both sides at quality 10, so
        // 2000x1500 becomes 1000x750, then 500x375. The loop stops at a side of 1, or without
        // resize. The last attempt is written even when it is still over the limit.
        while (bytes.size > maxFileSizeInBytes) {
            if (quality > 10) {
                quality -= 10
            } else if (resize && bitmap.width > 1 && bitmap.height > 1) {
                // A side above 1 keeps its half at least 1, and createScaledBitmap rejects a size
                // of 0.
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width / 2, bitmap.height / 2, true)
            } else {
                break
            }
            bytes = encode(bitmap, format, quality)
        }
        targetFile.parentFile?.mkdirs()
        // writeBytes replaces any earlier content of targetFile.
        targetFile.writeBytes(bytes)
    }

    private fun encode(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(format, quality, it) }.toByteArray()

    /** The image turned upright by its EXIF orientation; null when the uri holds no image. */
    private fun decodeBitmap(uri: Uri, sampleSize: Int): Bitmap? {
        // inSampleSize makes the decoder keep about one pixel in n along each side, so a sample of
        // 2 gives about half the width and half the height.
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize }
        // A null stream or undecodable bytes end in null through the elvis.
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            ?: return null
        // The EXIF tag is read from a new stream, because the decode used up the first one.
        val degrees = rotation(uri)
        if (degrees == 0) return bitmap
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        // Rotating makes a new bitmap with the turned size (90 degrees swaps width and height);
        // filter true smooths the resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * The degrees the EXIF orientation asks for, through rotationDegrees. A missing tag gives 0,
     * and so does an IOException, such as a uri that cannot be opened; 0 leaves the image as
     * decoded.
     */
    private fun rotation(uri: Uri): Int = try {
        context.contentResolver.openInputStream(uri)?.use { ExifInterface(it).rotationDegrees } ?: 0
    } catch (e: IOException) {
        0
    }

    /** The image file at path; fails when it cannot be read as an image. */
    fun loadBitmap(path: String): Bitmap =
        BitmapFactory.decodeFile(path) ?: throw IOException("Not an image: $path")

    /** The bitmap scaled so that its longer side is dimension pixels; null for an empty bitmap. */
    fun resizeToDimension(bitmap: Bitmap, dimension: Int): Bitmap? {
        // Unlike scaleDown this also enlarges: 500x250 at 1000 becomes 1000x500.
        val longer = maxOf(bitmap.width, bitmap.height)
        if (longer == 0) return null
        val scale = dimension.toFloat() / longer
        // Each side is rounded and kept at least 1, so 1000x3 at 100 gives 100x1 instead of 100x0.
        return Bitmap.createScaledBitmap(
            bitmap,
            maxOf(1, Math.round(bitmap.width * scale)),
            maxOf(1, Math.round(bitmap.height * scale)),
            true
        )
    }

    /** The picked image as the service works on it (written when the photo is picked), which is uploaded. */
    fun inputImageFile(): File = File(tempDirectory(), "process_image.jpg")

    /**
     * The path form of inputImageFile, the same file that defaultOptions and originalImage name.
     */
    fun getCurrentImagePath(): String = inputImageFile().path

    /** Width and height of the image file at path; null when it is not an image. */
    fun imageSize(path: String): Pair<Int, Int>? = readImageSize(path)


    /** The image file at path; fails when it cannot be read as an image. */
    fun decodeBitmap(path: String): Bitmap =
        File(path).inputStream().use { BitmapFactory.decodeStream(it) } ?: throw IOException("Not an image: $path")

    /** Writes the bitmap to path (by default a new working file) in format, and returns the path. */
    fun saveBitmap(
        bitmap: Bitmap,
        path: String = tempDirectory() + "Temp_image" + System.currentTimeMillis(),
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    ): String {
        // The default path is named by the current time in milliseconds, with no extension; a
        // given path is overwritten. Quality 100 is ignored for PNG.
        File(path).outputStream().use { bitmap.compress(format, 100, it) }
        return path
    }

    /**
     * Pastes face (width x height pixels) over the image at path, into box (left, top, width, height of the face in
     * the image before its zoom), and returns the path of the new image.
     */
    fun cropFace(path: String, face: Bitmap, box: List<Int>, zoom: Int, width: Int, height: Int): String {
        // A decoded bitmap is immutable, and the ARGB_8888 copy is mutable so that a Canvas can
        // draw into it.
        val image = decodeBitmap(path).copy(Bitmap.Config.ARGB_8888, true)
        // The box is in the image's coordinates before the zoom, so each edge is multiplied by
        // zoom: box [10, 20, 30, 40] with zoom 2 gives Rect(20, 40, 80, 120).
        val target = Rect(box[0] * zoom, box[1] * zoom, (box[0] + box[2]) * zoom, (box[1] + box[3]) * zoom)
        // The whole face, width x height, is stretched into that rect, with filtering for a smooth
        // scale.
        Canvas(image).drawBitmap(face, Rect(0, 0, width, height), target, Paint(Paint.FILTER_BITMAP_FLAG))
        // The drawn copy is recycled once it has been written to a new temp JPEG, whose path is
        // returned.
        return saveBitmap(image).also { image.recycle() }
    }

    /** Saves the bitmap as a JPEG in the gallery's Pictures/album; null when the gallery refuses it. */
    fun saveToGallery(bitmap: Bitmap, album: String): Uri? {
        val values = ContentValues().apply {
            // The display name carries the album and the time; RELATIVE_PATH puts the file under
            // Pictures/album.
            put(MediaStore.Images.Media.DISPLAY_NAME, "${album}_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + album)
        }
        // insert gives null when the provider refuses the row, and then nothing is encoded.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        val saved = context.contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        // The uri is returned only when compress reports success; a null stream or a failed encode
        // gives null.
        return uri.takeIf { saved == true }
    }

    /** Writes the bitmap as a PNG named [name] in the cache, for upload. */
    fun encodeBitmap(bitmap: Bitmap, name: String): File =
        File(context.cacheDir, "$name.png").also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }

    /** Writes a base64 image (a mask the backend sent) to the cache under [name], for upload. */
    fun encodeString(base64: String, name: String): File =
        File(context.cacheDir, "$name.png").also { it.writeBytes(Base64.decode(base64, Base64.DEFAULT)) }

    /** The file of the photo being edited: the working copy that the picker wrote. */
    fun originalImage(): File = defaultOptions()

    /**
     * The whole file is read into memory before decoding; bytes that are not an image give null,
     * and a missing file throws from readBytes.
     */
    fun decodeBitmap(file: File): Bitmap? = file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    /** The photo being edited as the original_preview_image part of a scan or erase request. */
    fun previewImageBody(): MultipartBody.Part = originalImage().let {
        // The part name is the constant shared by the scan and erase requests, and the filename is
        // the working file's name. asRequestBody streams the file when the request is written, not
        // now.
        MultipartBody.Part.createFormData(EraseObjectModel.ORIGINAL_PREVIEW_IMAGE, it.name, it.asRequestBody("image/png".toMediaType()))
    }

    /**
     * Helpers that need no Context; ResourceProvider calls transformBitmap through here.
     */
    companion object {
        /** The image file at path; null when it is not one. */
        fun loadBitmap(path: String): Bitmap? = BitmapFactory.decodeFile(path)

        /**
         * The bitmap on a width x height canvas: scaled to fill it and centred (the overflow cut off), then moved by
         * info (scaled and turned about the centre, its translation relative to its content size). Null for an empty
         * bitmap or size.
         */
        fun transformBitmap(bitmap: Bitmap, width: Int, height: Int, info: ObjectInfo): Bitmap? {
            // A zero size would make the scale below infinite or the canvas invalid, so it gives
            // null.
            if (width <= 0 || height <= 0 || bitmap.width == 0 || bitmap.height == 0) return null
            // A centre-crop scale: the larger ratio makes the bitmap cover the whole canvas. A
            // 100x50 bitmap on 200x200 gets max(2, 4) = 4 and is drawn at 400x200.
            val scale = maxOf(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
            val matrix = Matrix().apply {
                setScale(scale, scale)
                // This centres the scaled bitmap. In the 400x200 case the offset is (200 - 400) /
                // 2 = -100 across and 0 down, so 100 pixels are cut off each side.
                postTranslate((width - bitmap.width * scale) / 2f, (height - bitmap.height * scale) / 2f)
                // The post calls apply after the fill, in order: the user's scale and rotation
                // both pivot on the canvas centre, and then the translation moves the result.
                postScale(info.scale, info.scale, width / 2f, height / 2f)
                postRotate(info.rotation, width / 2f, height / 2f)
                // The stored translation is measured against the content's size and is rescaled to
                // the canvas. translateX 50 with contentWidth 100 on a 200 wide canvas moves the
                // bitmap 100 pixels.
                postTranslate(width * info.translateX / info.contentWidth, height * info.translateY / info.contentHeight)
            }
            // A new ARGB_8888 bitmap starts transparent, so canvas areas that the moved bitmap no
            // longer covers stay transparent.
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                Canvas(it).drawBitmap(bitmap, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
            }
        }

        /** Width and height of the image file at path; null when it is not an image. */
        @JvmStatic
        fun readImageSize(path: String): Pair<Int, Int>? {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // A missing path or a directory is skipped without throwing; the bounds then stay
            // unset and the size is null.
            File(path).takeIf { it.isFile }?.inputStream()?.use { BitmapFactory.decodeStream(it, null, bounds) }
            return if (bounds.outWidth > 0 && bounds.outHeight > 0) bounds.outWidth to bounds.outHeight else null
        }

        /** The bitmap scaled so that its longer side is at most maxDimension pixels; a smaller one and null pass through. */
        @JvmStatic
        fun scaleDown(bitmap: Bitmap?, maxDimension: Int): Bitmap? {
            if (bitmap == null) return null
            val longer = maxOf(bitmap.width, bitmap.height)
            // A bitmap already within the limit is returned as it is, not copied, so the caller
            // may get the same instance back.
            if (longer <= maxDimension) return bitmap
            // 3000x2000 with 1500 gives a scale of 0.5 and 1500x1000; sides are rounded and kept
            // at least 1.
            val scale = maxDimension.toFloat() / longer
            return Bitmap.createScaledBitmap(
                bitmap,
                maxOf(1, Math.round(bitmap.width * scale)),
                maxOf(1, Math.round(bitmap.height * scale)),
                true
            )
        }
    }
}
