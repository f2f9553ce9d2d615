package app.remove.erase

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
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
}
