package util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

/** The image a base64 string (as the backend sends images) holds; null if it is no image. */
@Suppress("UNUSED_PARAMETER")
fun decodeBase64Bitmap(context: Context, base64: String): Bitmap? =
    Base64.decode(base64, Base64.DEFAULT).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
