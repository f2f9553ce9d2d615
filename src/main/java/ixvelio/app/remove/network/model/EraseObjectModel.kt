package ixvelio.app.remove.network.model

import jsonconfig.JsonBuilderConfig
import requestparts.InputImage
import formdata.TypeMap
import fileupload.FileUtils
import java.io.File

/**
 * Each part stays null until its setter runs, so a request holds only the masks and ids that were
 * set.
 */
data class EraseObjectModel(
        var originalSessionId: InputImage? = null,
        var sessionId: InputImage? = null,
        var originalImage: InputImage? = null,
        var maskBase: InputImage? = null,
        var maskBrush: InputImage? = null,
        var maskObjects: InputImage? = null,
        var maskText: InputImage? = null,
        var maskWire: InputImage? = null,


        var invokeSd: Boolean = false
) {
    /**
     * These strings are the form field names the server reads, so renaming one breaks the upload.
     */
    companion object {
        const val MASK_BASE = "mask_base"
        const val MASK_BRUSH = "mask_brush"
        const val MASK_OBJECTS = "mask_objects"
        const val MASK_TEXT = "mask_text"
        const val MASK_WIRE = "mask_wire"
        const val ORIGINAL_PREVIEW_IMAGE = "original_preview_image"
    }

    fun setMaskBase(maskBaseFile: File) {
        maskBase = FileUtils.toInputImage(maskBaseFile, MASK_BASE)
    }

    fun setMaskBrush(maskBrushFile: File) {
        maskBrush = FileUtils.toInputImage(maskBrushFile, MASK_BRUSH)
    }

    /**
     * Sends the selected masks as a JSON string under mask_objects
     */
    fun setMaskObjects(selectedMasks: List<MaskObject>) {
        // The masks go as one JSON string form field, not as a file, so the server gets them in a
        // single part.
        maskObjects = TypeMap.create(MASK_OBJECTS, JsonBuilderConfig().toJson(selectedMasks))
    }

    fun setMaskText(maskFile: File) {
        maskText = FileUtils.toInputImage(maskFile, MASK_TEXT)
    }

    fun setMaskWire(maskFile: File) {
        maskWire = FileUtils.toInputImage(maskFile, MASK_WIRE)
    }

    fun setOriginalPreviewImage(processingImageFile: File) {
        // The preview file is uploaded under original_preview_image but stored in originalImage,
        // since no field has that name.
        originalImage = FileUtils.toInputImage(processingImageFile, ORIGINAL_PREVIEW_IMAGE)
    }

    fun setOriginalSessionId(sessionId: String) {
        originalSessionId = TypeMap.create("original_session_id", sessionId)
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = TypeMap.create("session_id", sessionId)
    }
}
