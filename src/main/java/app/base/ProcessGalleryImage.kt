package app.base

import android.net.Uri
import app.logging.AppLogger
import app.premium.PickProcessEvent
import app.remove.erase.RemoteConfigManager

class ProcessGalleryImage(private val viewModel: PickViewModel, private val uri: Uri) {
    suspend operator fun invoke() {
        // Listeners are told processing started before any config read, so a failure below still
        // follows a started event.
        viewModel.pickEvents.send(PickProcessEvent.ProcessingPickImage)
        try {
            val message = "Processing gallery bitmap with presets ${RemoteConfigManager.getProcessingPresets()} started"
            AppLogger.tag("LogService")
            AppLogger.log(message)
            val transformConfig = RemoteConfigManager.getAnimeTransformConfig()
            // Non-positive configured sizes fall back to 1280
            val maxSize = transformConfig.maxDimension().toInt().takeIf { it > 0 } ?: 1280
            val initialized = viewModel.imageProcessor().initBitmap(
                uri,
                maxSize,
                viewModel.imageProcessor().cacheFile()
            )
            // A failed init is only logged; the done event is still sent, so listeners cannot tell
            // it from success.
            if (!initialized) {
                AppLogger.error(Throwable("Cannot init process bitmap for Anime with uri: ${uri.path}"))
            }
            viewModel.pickEvents.send(PickProcessEvent.ProcessPickAnimeDone)
        } catch (e: Exception) {
            viewModel.pickEvents.send(PickProcessEvent.ProcessPickFailed)
        }
    }
}
