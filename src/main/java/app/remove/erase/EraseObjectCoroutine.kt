/*
 * Turns the editor's erase inputs into one EraseObjectModel request and turns the reply into
 * ErasedData. invoke fills the model in a fixed order: the flag and session ids, then each mask
 * that is present, encoded through imageProcessor, then mask objects picked from objects and
 * extraObjects. The picked list is kept and used again after the call, so the mask ids that come
 * back match the objects that were sent.
 */
package app.remove.erase

import android.graphics.Bitmap
import app.editor.models.ErasedData
import kotlinx.coroutines.coroutineScope
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.EraseObjectModel
import ixvelio.app.remove.network.model.DetectObjectModel
import ixvelio.app.remove.network.model.MaskObject
import util.decodeBase64Bitmap

/**
 * Builds the EraseObjectModel request (attaching originalPreviewImage if there is no session
 * yet, skipping extra objects that overlap with the required masks and dropping excluded ones),
 * sends it and wraps a successful response with the erased mask ids and the decoded image.
 */
class EraseObjectCoroutine(
    private val sessionId: String,
    private val originalPreviewImage: Bitmap?,
    private val deps: AppDependencies,
    private val maskBase: String?,
    private val maskBrush: Bitmap?,
    private val maskText: String?,
    private val maskWire: String?,
    private val invokeSd: Boolean,
    private val originalSessionId: String?,
    private val objects: List<DetectObjectModel>,
    private val extraObjects: List<DetectObjectModel>,
    private val requiredMaskIds: List<String>,
    private val excludedMaskIds: List<String>
) {
    suspend operator fun invoke(): CustomResult<ErasedData> {
        val model = EraseObjectModel()
        model.invokeSd = invokeSd
        // A null originalSessionId leaves that field unset rather than sending an empty value.
        originalSessionId?.let { model.setOriginalSessionId(it) }
        model.setSessionId(sessionId)
        // The preview image is only sent when no session exists yet
        if (sessionId.isEmpty()) {
            if (originalPreviewImage != null) {
                model.setOriginalPreviewImage(deps.imageProcessor.encodeBitmap(originalPreviewImage, "erase_bitmap"))
            }
        }
        if (maskBase != null) {
            model.setMaskBase(deps.imageProcessor.encodeString(maskBase, "mask_base"))
        }
        if (maskBrush != null) {
            model.setMaskBrush(deps.imageProcessor.encodeBitmap(maskBrush, "mask_brush"))
        }
        if (maskText != null) {
            model.setMaskText(deps.imageProcessor.encodeString(maskText, "mask_text"))
        }
        if (maskWire != null) {
            model.setMaskWire(deps.imageProcessor.encodeString(maskWire, "mask_wire"))
        }

        // For example, with requiredMaskIds ["a"], an object whose requiredMaskId is "a" is kept.
        // An extra with maskId "m1" and requiredMaskId "a" is skipped, but an extra with an empty
        // maskId is still added. The exclusion filter then runs on both sources.
        val selectedObjects = buildList {
            addAll(objects.filter { requiredMaskIds.contains(it.requiredMaskId) })
            for (extra in extraObjects) {
                val maskId = extra.maskId
                // Extra objects already covered by a required mask are skipped
                if (!maskId.isNullOrEmpty() && requiredMaskIds.contains(extra.requiredMaskId)) {
                    continue
                }
                add(extra)
            }
        }.filter { !excludedMaskIds.contains(it.maskId) }

        // Each box value is converted with toInt before it is paired with the object's mask.
        val maskObjects = selectedObjects.map { obj ->
            MaskObject(obj.box.toList().map { it.toInt() }, obj.mask)
        }
        // With nothing selected, the model carries no mask-object list at all.
        if (maskObjects.isNotEmpty()) {
            model.setMaskObjects(maskObjects)
        }

        // An Error result is passed back unchanged, with no ids or bitmap.
        val result = coroutineScope { deps.eraseObject(model) }
        return when (result) {
            is CustomResult.Error -> result
            is CustomResult.Success -> {
                // Objects with a null maskId were sent but are left out of the erased ids.
                val maskIds = selectedObjects.mapNotNull { it.maskId }
                // The bitmap is null when the reply has no edited image or no image string.
                val bitmap = result.data.editedImage?.image?.let { decodeBase64Bitmap(deps.context, it) }
                CustomResult.Success(ErasedData(result.data, maskIds, bitmap))
            }
        }
    }
}
