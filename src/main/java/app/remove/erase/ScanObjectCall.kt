/*
 * Sends a text-detection request with the session id and preview image carried by the scan model.
 */
package app.remove.erase

import ixvelio.app.remove.network.model.ScanObjectModel

class ScanObjectCall(val parent: AppDependencies, private val scanModel: ScanObjectModel) {
    suspend operator fun invoke() = parent.repository.detectText(scanModel.sessionId,scanModel.originalPreviewImage)
}
