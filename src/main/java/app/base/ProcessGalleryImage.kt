/*
 * Tells the view model's action channel that processing has started. It then loads the picked
 * image through the view model's image processor, capped at a size taken from remote config. It
 * sends a done event, or a failed event if anything inside the try throws. A false result from
 * initialisation is only logged, so the done event still follows it.
 */
package app.base

import android.net.Uri
import logging.AppLogger
import app.base.event.PickProcessEvent
import app.remove.erase.RemoteConfigManager
import timber.log.Timber

class ProcessGalleryImage(private val viewModel: BaseViewModel, private val uri: Uri) {
    suspend operator fun invoke() {
        // This send sits before the try, so if it throws, the exception goes to the caller instead
        // of producing the failed event.
        viewModel.actionChannel.send(PickProcessEvent.ProcessingPickImage)
        try {
            val message = "Processing gallery bitmap with presets ${RemoteConfigManager.fetchConfig} started"
            Timber.tag("LogService")
            Timber.i(message)
            val transformConfig = RemoteConfigManager.animeTransformConfig
            // Non-positive configured sizes fall back to 1280
            val maxSize = transformConfig.maxDimension().toInt().takeIf { it > 0 } ?: 1280
            val initialized = viewModel.imageProcessor().initProcessBitmap(
                uri,
                maxSize,
                viewModel.imageProcessor().defaultOptions()
            )
            if (!initialized) {
                AppLogger.logError(Throwable("Cannot init process bitmap for Anime with uri: ${uri.path}"))
            }
            viewModel.actionChannel.send(PickProcessEvent.ProcessPickAnimeDone)
        } catch (e: Exception) {
            viewModel.actionChannel.send(PickProcessEvent.ProcessPickFailed)
        }
    }
}
