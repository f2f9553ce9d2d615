/*
 * Makes a multipart form part from a file: the field name is given, the filename is the file's
 * own, and the body reads the file labelled image/jpeg whatever it holds.
 */
package app.analytics.settings

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

object FileUtils {
    /** The file as the multipart part name of an upload, a JPEG image. */
    fun filePart(file: File, name: String): MultipartBody.Part =
        MultipartBody.Part.createFormData(name, file.name, file.asRequestBody("image/jpeg".toMediaType()))
}
