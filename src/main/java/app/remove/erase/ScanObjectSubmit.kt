/*
 * Submits a scan to the repository with the session id and preview image carried by the scan
 * model.
 */
package app.remove.erase

import ixvelio.app.remove.network.model.ScanObjectModel

internal class ScanObjectSubmit(val parent: AppDependencies, val scanModel: ScanObjectModel) {
    suspend operator fun invoke() = parent.repository.submitScan(scanModel.sessionId, scanModel.originalPreviewImage)
}
