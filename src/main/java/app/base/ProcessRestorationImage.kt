/*
 * Prepares a picked image for restoration at the premium or free dimension from the restoration
 * config, and reports processing, done or failed through actionChannel.
 */
package app.base

import android.net.Uri
import app.base.event.PickProcessEvent
import logging.AppLogger
import app.remove.erase.RemoteConfigManager

suspend fun BaseViewModel.processRestorationImage(uri: Uri){
    actionChannel.send(PickProcessEvent.ProcessingPickImage)
    try {
        val dimension = (if (isPremium) RemoteConfigManager.restorationConfig.premiumDimension else RemoteConfigManager.restorationConfig.freeDimension)

        val initProcessBitmap = imageProcessor().initProcessBitmap(
            uri,
            dimension,
            imageProcessor().defaultOptions()
        )

        // A false init result is logged but still reported as done; only an exception leads to
        // ProcessPickFailed.
        if (!initProcessBitmap) {
            AppLogger.logError(Throwable("Cannot init process bitmap for Restore with uri: ${uri.path}"))
        }
        actionChannel.send(PickProcessEvent.ProcessPickRestorationDone)
    } catch (e: Exception) {
        actionChannel.send(PickProcessEvent.ProcessPickFailed)
    }
}
