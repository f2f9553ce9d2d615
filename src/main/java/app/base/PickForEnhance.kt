/*
 * Prepares a picked image for enhancement by sizing it against remote-config limits before
 * initializing the processor's bitmap. ProcessingPickImage goes out first. If the image size
 * cannot be read, the run ends with ProcessPickFailed; otherwise the bitmap is initialized at the
 * chosen size and ProcessPickEnhanceDone follows. Exceptions are logged through Timber and turned
 * into ProcessPickFailed.
 */
package app.base

import android.net.Uri
import logging.AppLogger
import app.remove.erase.RemoteConfigManager
import app.base.event.PickProcessEvent.ProcessPickEnhanceDone
import app.base.event.PickProcessEvent.ProcessPickFailed
import app.base.event.PickProcessEvent.ProcessingPickImage
import com.facebook.internal.y_2
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

class PickForEnhance(
    private val owner: BaseViewModel,
    private val imageUri: Uri,
) {
    /**
     * Sends ProcessingPickImage, then ProcessPickEnhanceDone or ProcessPickFailed.
     */
    suspend fun run(): Unit = coroutineScope {
        owner.actionChannel.send(ProcessingPickImage)
        try {
            // The premium field is read when y_2.K() is true and the standard one otherwise; the
            // elvis applies to the whole when, so a null field falls back to 1200 here and to 3000
            // below.
            val uploadImageSize = when {
                y_2.K() -> RemoteConfigManager.enhanceImageConfig.premiumUploadImageSize
                else -> RemoteConfigManager.enhanceImageConfig.standardUploadImageSize
            } ?: 1200
            val maxSupportedImageSize = when {
                y_2.K() -> RemoteConfigManager.enhanceImageConfig.premiumMaxSupportedImageSize
                else -> RemoteConfigManager.enhanceImageConfig.standardMaxSupportedImageSize
            } ?: 3000
            // If the size cannot be read, ProcessPickFailed is sent and the scope returns.
            val size = owner.imageProcessor().getImageSize(imageUri) ?: run {
                owner.actionChannel.send(ProcessPickFailed)
                return@coroutineScope
            }
            // Worked cases with the defaults: 4000x3000 gives maxSide 4000, which is above 3000,
            // so 3000 is chosen; 2000x1500 gives min(2000, 1200) = 1200; 800x600 keeps 800.
            val maxSide = maxOf(size.first, size.second)
            // Images above the supported maximum are scaled to it, others to at most the upload size
            val chosenSize = when {
                maxSide > maxSupportedImageSize -> maxSupportedImageSize
                else -> minOf(maxSide, uploadImageSize)
            }
            val options = owner.imageProcessor().defaultOptions()
            val result = owner.imageProcessor().initProcessBitmap(
                uri = imageUri,
                maxDimension = chosenSize,
                options = options,
            )
            // A false init result is only logged, and the done event is still sent afterwards.
            if (result.not()) {
                val error = Throwable("Cannot init process bitmap for enhance with uri: ${imageUri.path}")
                AppLogger.logError(error)
            }
            owner.actionChannel.send(ProcessPickEnhanceDone)
        } catch (
            ex: Exception,
        ) {
            val logger = Timber
            // Timber.tag applies only to the next log call, so it is set right before e.
            logger.tag("LogService")
            logger.e(ex, "Unable to pick photo")
            owner.actionChannel.send(ProcessPickFailed)
        }

    }

}
