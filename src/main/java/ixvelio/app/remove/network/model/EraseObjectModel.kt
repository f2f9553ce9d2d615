/*
 * Collects the multipart form parts for an object-erase request. Each setter builds one named
 * part: mask files and the preview image become PNG file parts named by the companion keys, the
 * selected mask objects become one JSON string, and the two session ids become plain form fields.
 * A field stays null until its setter runs, setters can run in any order, and calling one again
 * replaces its part.
 */
package ixvelio.app.remove.network.model

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * invokeSd is a plain flag rather than a part, and no setter here changes it.
 */
data class EraseObjectModel(
        var originalSessionId: MultipartBody.Part? = null,
        var sessionId: MultipartBody.Part? = null,
        var originalImage: MultipartBody.Part? = null,
        var maskBase: MultipartBody.Part? = null,
        var maskBrush: MultipartBody.Part? = null,
        var maskObjects: MultipartBody.Part? = null,
        var maskText: MultipartBody.Part? = null,
        var maskWire: MultipartBody.Part? = null,


        var invokeSd: Boolean = false
) {
    companion object {
        const val MASK_BASE = "mask_base"
        const val MASK_BRUSH = "mask_brush"
        const val MASK_OBJECTS = "mask_objects"
        const val MASK_TEXT = "mask_text"
        const val MASK_WIRE = "mask_wire"
        const val ORIGINAL_PREVIEW_IMAGE = "original_preview_image"
    }

    fun setMaskBase(maskBaseFile: File) {
        // The file's own name is sent as the part filename, and the body reads the file only when
        // the request is written, so the file must still exist then.
        maskBase = MultipartBody.Part.createFormData(MASK_BASE, maskBaseFile.name, maskBaseFile.asRequestBody("image/png".toMediaType()))
    }

    fun setMaskBrush(maskBrushFile: File) {
        maskBrush = MultipartBody.Part.createFormData(MASK_BRUSH, maskBrushFile.name, maskBrushFile.asRequestBody("image/png".toMediaType()))
    }

    /**
     * Sends the selected masks as a JSON string under mask_objects
     */
    fun setMaskObjects(selectedMasks: List<MaskObject>) {
        // Each call serializes the list with a new Gson instance, so an empty list is sent as [].
        maskObjects = MultipartBody.Part.createFormData(MASK_OBJECTS, Gson().toJson(selectedMasks))
    }

    fun setMaskText(maskFile: File) {
        maskText = MultipartBody.Part.createFormData(MASK_TEXT, maskFile.name, maskFile.asRequestBody("image/png".toMediaType()))
    }

    fun setMaskWire(maskFile: File) {
        maskWire = MultipartBody.Part.createFormData(MASK_WIRE, maskFile.name, maskFile.asRequestBody("image/png".toMediaType()))
    }

    fun setOriginalPreviewImage(processingImageFile: File) {
        // The preview image is stored in originalImage under the key original_preview_image.
        originalImage = MultipartBody.Part.createFormData(ORIGINAL_PREVIEW_IMAGE, processingImageFile.name, processingImageFile.asRequestBody("image/png".toMediaType()))
    }

    fun setOriginalSessionId(sessionId: String) {
        originalSessionId = MultipartBody.Part.createFormData("original_session_id", sessionId)
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = MultipartBody.Part.createFormData("session_id", sessionId)
    }
}
