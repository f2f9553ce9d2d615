package app.remove.erase

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import ixvelio.app.remove.network.model.EraseObjectModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * The app's bitmap reading, scaling and saving.
 */
class ImageProcessor(val context: Context) {
    /** Writes the bitmap as a PNG named [name] in the cache, for upload. */
    fun encodeBitmap(bitmap: Bitmap, name: String): File =
        File(context.cacheDir, "$name.png").also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }

    /** Writes a base64 image (a mask the backend sent) to the cache under [name], for upload. */
    fun encodeString(base64: String, name: String): File =
        File(context.cacheDir, "$name.png").also { it.writeBytes(Base64.decode(base64, Base64.DEFAULT)) }

    /** The file of the photo being edited. */
    fun originalImage(): File = File(context.filesDir, "editing/original.png")

    fun decodeBitmap(file: File): Bitmap? = file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    /** The photo being edited as the original_preview_image part of a scan or erase request. */
    fun previewImageBody(): MultipartBody.Part = originalImage().let {
        MultipartBody.Part.createFormData(EraseObjectModel.ORIGINAL_PREVIEW_IMAGE, it.name, it.asRequestBody("image/png".toMediaType()))
    }
}
