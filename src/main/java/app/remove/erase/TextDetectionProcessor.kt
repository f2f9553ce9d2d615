/*
 * Runs text detection for an erase session and wraps the outcome for the editor. Like object
 * scanning, it sends the session id when there is one and the preview image otherwise. The result
 * carries a text mask and a has-text flag instead of a list of objects.
 */
package app.remove.erase

import app.editor.models.AiDetectedData
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ScanObjectModel
import ixvelio.app.remove.network.model.TextDetectionResponse
import utils.BooleanUtils.safeApiCall

class TextDetectionProcessor(val sessionId: String?, val parent: AppDependencies) {
    suspend operator fun invoke(): CustomResult<AiDetectedData> {
        val scanModel = ScanObjectModel()
        if (sessionId.isNullOrEmpty()) {
            scanModel.originalPreviewImage = parent.imageProcessor.previewImageBody()
        } else scanModel.setSessionId(sessionId)
        val response = safeApiCall { ScanObjectCall(parent, scanModel)() }
        if (response is CustomResult.Error) return response
        else if (response is CustomResult.Success<*>) {
            // This cast is unchecked because of generic erasure, so a payload of another type
            // fails only when its fields are read below.
            response as CustomResult.Success<TextDetectionResponse>
            // A null havingText counts as no text, which gives false.
            return CustomResult.Success(
                AiDetectedData(
                    response.data.sessionId,
                    emptyList(),
                    emptyList(),
                    response.data.mask,
                    response.data.havingText == true
                )
            )
        } else throw NoWhenBranchMatchedException()
    }
}

/** The text found in the photo of the session (or of the preview image when there is none yet). */
suspend fun AppDependencies.detectText(sessionId: String?) = TextDetectionProcessor(sessionId, this)()
