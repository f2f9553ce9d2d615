/*
 * Requests object scanning with the device's current language code, such as "en", plus the model's
 * session id and preview image.
 */
package app.remove.erase

import ixvelio.app.remove.network.model.ScanObjectModel
import java.util.Locale

class ScanRequestWithLocale(val parent: AppDependencies, val scanModel: ScanObjectModel) {
    suspend operator fun invoke() =
        parent.repository.scanObjects(Locale.getDefault().language, scanModel.sessionId, scanModel.originalPreviewImage)
}
