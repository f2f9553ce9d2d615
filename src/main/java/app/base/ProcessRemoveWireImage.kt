package app.base

import android.graphics.Bitmap
import android.net.Uri
import app.base.event.PickProcessEvent
import app.logging.AppLogger
import app.remove.erase.ImageProcessor
import app.remove.erase.RemoteConfigManager
import java.io.File

/**
 * Always sends ProcessingPickImage first, then exactly one of ProcessPickRemoveWireDone or
 * ProcessPickFailed; only an exception yields the failure event.
 */
suspend fun BaseViewModel.processRemoveWireImage(uri: Uri) {
    actionChannel.send(PickProcessEvent.ProcessingPickImage)
    try {
        val config = RemoteConfigManager.fetchConfig
        AppLogger.log("Processing gallery bitmap with presets $config started")

        // Writes the picked image to the output directory as JPEG before the bitmap is initialised
        // at the standard dimension.
        imageProcessor().processToFile(
            uri, Integer.MAX_VALUE, File(imageProcessor().outputDirectory()),
            Bitmap.CompressFormat.JPEG, false
        )
        val imageProcessor = imageProcessor()
        val standardDimension = RemoteConfigManager.standardDimension

        val initProcessBitmap = ImageProcessor.initProcessBitmap(
            imageProcessor,
            uri,
            standardDimension,
            this.imageProcessor().defaultSize()
        )
        // A false result is only logged; the done event is still sent.
        if (!initProcessBitmap) {
            logError(Throwable("Cannot init process bitmap for remove wire with uri: ${uri.path}"))
        }
        actionChannel.send(PickProcessEvent.ProcessPickRemoveWireDone)
    } catch (e: Exception) {
        actionChannel.send(PickProcessEvent.ProcessPickFailed)
    }
}
