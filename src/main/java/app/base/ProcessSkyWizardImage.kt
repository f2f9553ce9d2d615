/*
 * Prepares a picked image for the sky feature in two passes. The first pass uses the premium or
 * free dimension with default options. The second pass uses the mask dimension and writes
 * be_input_image_temp.jpg in the processor's temp directory. Progress goes out on actionChannel as
 * processing, then done or failed.
 */
package app.base

import android.net.Uri
import app.base.event.PickProcessEvent
import logging.AppLogger
import app.remove.erase.RemoteConfigManager
import java.io.File

suspend fun BaseViewModel.processSkyWizardImage(uri: Uri) {
    actionChannel.send(PickProcessEvent.ProcessingPickImage)
    try {
        val dimension = if (isPremium) RemoteConfigManager.skyWizardConfig.premiumDimension
        else RemoteConfigManager.skyWizardConfig.freeDimension

        val initProcessBitmap = imageProcessor().initProcessBitmap(
            uri, dimension, imageProcessor().defaultOptions()
        )

        // A false first init is only logged; the mask pass still runs, and its own result is
        // ignored.
        if (!initProcessBitmap) {
            AppLogger.logError(Throwable("Cannot init process bitmap for Sky with uri: ${uri.path}"))
        }

        val imageProcessor = imageProcessor()
        // The mask input falls back to the main dimension when no mask size is configured
        val maskDimension = RemoteConfigManager.skyWizardConfig.maskDimension ?: dimension
        imageProcessor.initProcessBitmap(
            uri,
            maskDimension,
            File("${this.imageProcessor().tempDirectory()}be_input_image_temp.jpg")
        )

        actionChannel.send(PickProcessEvent.ProcessPickSkyWizardDone)
    } catch (e: Exception) {
        actionChannel.send(PickProcessEvent.ProcessPickFailed)
    }
}
