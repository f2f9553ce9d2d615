/*
 * Requests wire detection either for an existing session or, when no session id is given, for the
 * preview image, and converts the reply into AiDetectedData. The call is wrapped by
 * BooleanUtils.safeApiCall, and errors are returned unchanged.
 */
package app.remove.erase

import app.editor.models.AiDetectedData
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ScanObjectModel
import ixvelio.app.remove.network.model.TextDetectionResponse
import utils.BooleanUtils

internal suspend fun AppDependencies.detectWire(sessionId: String?): CustomResult<AiDetectedData> {
    val scanObject = ScanObjectModel()
    if (sessionId.isNullOrEmpty()) {
        // Without a session the preview image itself is sent for scanning
        val imageProcessor = this.imageProcessor
        scanObject.originalPreviewImage = imageProcessor.previewImageBody()
    } else {
        scanObject.setSessionId(sessionId)
    }

    val result = BooleanUtils.safeApiCall(ScanRequestCoroutine(this, scanObject))

    return when (result) {
        is CustomResult.Success -> {
            // A success payload of any other type throws ClassCastException here.
            val response = result.data as TextDetectionResponse
            // Only the session id, mask and wire flag are kept, and both lists stay empty.
            val successModel = AiDetectedData(
                response.sessionId,
                emptyList(),
                emptyList(),
                response.mask,
                BooleanUtils.orFalse(response.havingWire)
            )
            CustomResult.Success(successModel)
        }
        is CustomResult.Error -> result
    }
}
