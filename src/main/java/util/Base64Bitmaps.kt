/*
 * Turns base64 text into bytes and the bytes into a bitmap, failing at either step.
 */
package util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

/** An image the backend sent as base64 text; fails when the text is not an image. */
@Suppress("UNUSED_PARAMETER")
fun decodeBase64Bitmap(context: Context, base64: String): Bitmap {
    // Malformed base64 makes Base64.decode throw IllegalArgumentException.
    val bytes = Base64.decode(base64, Base64.DEFAULT)
    // Bytes that are no image make decodeByteArray return null, which becomes the exception below.
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        ?: throw IllegalArgumentException("The backend's image is not an image")
}
