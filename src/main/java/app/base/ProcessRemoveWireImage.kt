/*
 * Prepares a picked image for wire removal and reports progress through actionChannel. It sends a
 * processing event first, then a done event, or a failed event if any step throws.
 */
package app.base

import android.graphics.Bitmap
import android.net.Uri
import app.base.event.PickProcessEvent
import logging.AppLogger
import app.remove.erase.RemoteConfigManager
import java.io.File
import timber.log.Timber

suspend fun BaseViewModel.processRemoveWireImage(uri: Uri) {
    actionChannel.send(PickProcessEvent.ProcessingPickImage)
    try {
        val config = RemoteConfigManager.fetchConfig
        Timber.i("Processing gallery bitmap with presets $config started")

        // Writes a JPEG copy of the picked image to the processor's output path before the bitmap
        // is prepared at the standard dimension.
        imageProcessor().compressToFile(
            uri, Integer.MAX_VALUE, File(imageProcessor().getOutputPath()),
            Bitmap.CompressFormat.JPEG, false
        )
        val imageProcessor = imageProcessor()
        val standardDimension = RemoteConfigManager.standardDimension

        val initProcessBitmap = imageProcessor.initProcessBitmap(
            uri,
            standardDimension,
            this.imageProcessor().defaultOptions()
        )
        // A false init result is only logged; the done event is still sent afterwards.
        if (!initProcessBitmap) {
            AppLogger.logError(Throwable("Cannot init process bitmap for remove wire with uri: ${uri.path}"))
        }
        actionChannel.send(PickProcessEvent.ProcessPickRemoveWireDone)
    } catch (e: Exception) {
        actionChannel.send(PickProcessEvent.ProcessPickFailed)
    }
}
