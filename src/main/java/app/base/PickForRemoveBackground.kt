/*
 * Prepares a picked image for background removal in two stages. The first stage announces
 * processing, initializes the bitmap with a dimension from removeBgConfig, and reports
 * ProcessPickRemoveBackgroundDone. The second stage passes the URI string to y_2.U under the key
 * EDITING_PHOTO_URI. Each stage catches its own exceptions and sends ProcessPickFailed.
 */
package app.base

import android.net.Uri
import logging.AppLogger
import app.remove.erase.RemoteConfigManager
import app.base.event.PickProcessEvent.ProcessPickFailed
import app.base.event.PickProcessEvent.ProcessPickRemoveBackgroundDone
import app.base.event.PickProcessEvent.ProcessingPickImage
import com.facebook.internal.y_2
import kotlinx.coroutines.coroutineScope

class PickForRemoveBackground(
    private val owner: BaseViewModel,
    private val imageUri: Uri,
) {
    suspend fun run(): Unit = coroutineScope {
        owner.actionChannel.send(ProcessingPickImage)
        try {
            // premiumDimension is used when y_2.K() is true and freeDimension otherwise; unlike
            // the enhance path, there is no fallback value.
            val dimension = when {
                y_2.K() -> RemoteConfigManager.removeBgConfig.premiumDimension
                else -> RemoteConfigManager.removeBgConfig.freeDimension
            }
            val result = owner.imageProcessor().initProcessBitmap(
                uri = imageUri,
                maxDimension = dimension,
                options = owner.imageProcessor().defaultOptions(),
            )
            if (result.not()) {
                val error = Throwable("Cannot init process bitmap for RemoveBg with uri: ${imageUri.path}")
                AppLogger.logError(error)
            }
            owner.actionChannel.send(ProcessPickRemoveBackgroundDone)
        } catch (
            ex: Exception,
        ) {
            owner.actionChannel.send(ProcessPickFailed)
            // Returning here stops the second stage from running after the first has failed.
            return@coroutineScope
        }
        try {
            val imageUri = imageUri.toString()
            y_2.U(y_2.t(), "EDITING_PHOTO_URI", imageUri)
        } catch (
            ex: Exception,
        ) {
            owner.actionChannel.send(ProcessPickFailed)
        }

    }

}
