/*
 * Prepares a picked image for object removal. After announcing processing and logging the
 * fetchConfig presets, it writes a JPEG copy of the original to the processor's output path. It
 * then initializes the processing bitmap at RemoteConfigManager.standardDimension and reports
 * ProcessPickObjectRemovalDone. An exception from any step sends ProcessPickFailed instead.
 */
package app.base

import android.graphics.Bitmap
import android.net.Uri
import logging.AppLogger
import app.remove.erase.RemoteConfigManager
import app.base.event.PickProcessEvent.ProcessPickFailed
import app.base.event.PickProcessEvent.ProcessPickObjectRemovalDone
import app.base.event.PickProcessEvent.ProcessingPickImage
import java.io.File
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

class PickForObjectRemoval(
    private val owner: BaseViewModel,
    private val imageUri: Uri,
) {
    suspend fun run(): Unit = coroutineScope {
        owner.actionChannel.send(ProcessingPickImage)
        try {
            val value = RemoteConfigManager.fetchConfig
            val startString = "Processing gallery bitmap with presets $value started"
            val tag = "LogService"
            val logger = Timber
            logger.tag(tag)
            logger.i(startString)
            // Passing Int.MAX_VALUE as the byte limit with resize = false sets no size cap on the
            // copy, and the copy is written before the bitmap is initialized.
            owner.imageProcessor().compressToFile(
                originUri = imageUri,
                maxFileSizeInBytes = Int.MAX_VALUE,
                targetFile = File(owner.imageProcessor().getOutputPath()),
                format = Bitmap.CompressFormat.JPEG,
                resize = false,
            )
            val dimension = RemoteConfigManager.standardDimension
            val initResult = owner.imageProcessor().initProcessBitmap(
                uri = imageUri,
                maxDimension = dimension,
                options = owner.imageProcessor().defaultOptions(),
            )
            // A false result is logged as an error but does not stop the done event.
            if (initResult.not()) {
                val error = Throwable("Cannot init process bitmap for remove object with uri: ${imageUri.path}")
                AppLogger.logError(error)
            }
            owner.actionChannel.send(ProcessPickObjectRemovalDone)
        } catch (
            ex: Exception,
        ) {
            owner.actionChannel.send(ProcessPickFailed)
        }

    }

}
