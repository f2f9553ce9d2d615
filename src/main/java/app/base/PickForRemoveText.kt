/*
 * Prepares a picked image for text removal with the same steps as object removal. It announces
 * processing, logs the fetchConfig presets, writes an uncapped JPEG copy of the original to the
 * processor's output path, initializes the bitmap at standardDimension, then reports
 * ProcessPickRemoveTextDone. Any exception sends ProcessPickFailed instead.
 */
package app.base

import android.graphics.Bitmap
import android.net.Uri
import logging.AppLogger
import app.remove.erase.RemoteConfigManager
import app.base.event.PickProcessEvent.ProcessPickFailed
import app.base.event.PickProcessEvent.ProcessPickRemoveTextDone
import app.base.event.PickProcessEvent.ProcessingPickImage
import java.io.File
import kotlinx.coroutines.coroutineScope
import timber.log.Timber

class PickForRemoveText(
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
            // The tag is used only by the i call that follows it.
            logger.tag(tag)
            logger.i(startString)
            // The copy is written before initProcessBitmap runs, and both read the same imageUri.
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
            // A false result is only logged, so ProcessPickRemoveTextDone is still sent in that
            // case.
            if (initResult.not()) {
                val error = Throwable("Cannot init process bitmap for remove text with uri: ${imageUri.path}")
                AppLogger.logError(error)
            }
            owner.actionChannel.send(ProcessPickRemoveTextDone)
        } catch (
            ex: Exception,
        ) {
            owner.actionChannel.send(ProcessPickFailed)
        }

    }

}
