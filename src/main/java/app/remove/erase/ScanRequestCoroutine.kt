/*
 * Wraps one wire-detection call in a suspending function value that keeps its scan model, so the
 * request runs each time it is invoked.
 */
package app.remove.erase

import ixvelio.app.remove.network.model.ScanObjectModel
import ixvelio.app.remove.network.model.TextDetectionResponse

/** Wire detection for the scan model: a session id or the preview image. */
class ScanRequestCoroutine(val parent: AppDependencies, private val scanModel: ScanObjectModel) :
    suspend () -> TextDetectionResponse {
    /**
     * Each invoke sends a new request; nothing is cached.
     */
    override suspend fun invoke() =
        parent.repository.detectWire(scanModel.sessionId, scanModel.originalPreviewImage)
}
