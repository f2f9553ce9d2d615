/*
 * Runs object detection for an erase session and packages the result for the editor. It sends the
 * existing session id, or the preview image when there is no session, then sorts the returned
 * objects. It attaches to each object a base64 mask cut from the original bitmap at that object's
 * box.
 */
package app.remove.erase

import android.graphics.RectF
import app.editor.models.AiDetectedData
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ScanObjectModel
import ixvelio.app.remove.network.model.ScanObjectResponse
import utils.BooleanUtils.safeApiCall

class ObjectScanProcessor(val sessionId: String?, val parent: AppDependencies) {
    suspend operator fun invoke(): CustomResult<*> {
        val scanModel = ScanObjectModel()
        // An empty id counts as no session, so the preview image is uploaded instead.
        if (sessionId.isNullOrEmpty()) {
            scanModel.originalPreviewImage = parent.imageProcessor.previewImageBody()
        } else scanModel.setSessionId(sessionId)
        val response = safeApiCall { ScanRequestWithLocale(parent, scanModel)() }
        if (response is CustomResult.Error) return response
        else if (response is CustomResult.Success<*>) {
            val originalImage = parent.imageProcessor.decodeBitmap(parent.imageProcessor.originalImage())
            val data = (response.data as ScanObjectResponse)
            val suggestIds: List<String>? = data.suggestObjectIds
            val suggestIdsSet = suggestIds?.toSet() ?: emptySet()
            // The second sort is stable, so objects it ranks as equal keep the order set by the
            // first comparator.
            val objects =
                data.objects.sortedWith(DetectedObjectComparator(14)).sortedWith(MaskSortComparator(suggestIdsSet, 0))
            objects.forEach {
                // The box holds left, top, right and bottom in that order, which is the order
                // RectF expects.
                val rect = RectF(it.box[0], it.box[1], it.box[2], it.box[3])
                it.maskImageBase64 = AnnotationVisitors.maskToBase64(originalImage, parent.context, rect)
            }
            // The last flag is true only when the server suggested at least one object id.
            return CustomResult.Success(
                AiDetectedData(
                    data.sessionId,
                    objects,
                    suggestIds ?: emptyList(),
                    null,
                    !suggestIds.isNullOrEmpty()
                )
            )
        } else throw NoWhenBranchMatchedException()
    }
}
