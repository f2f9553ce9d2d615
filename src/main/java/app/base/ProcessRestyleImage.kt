/*
 * Prepares a picked image for restyling and reports processing, done or failed through
 * actionChannel. The target size comes from the RESTYLE_IMAGE_CONFIG remote value, parsed into
 * RestyleConfig, with isPremium choosing the premium or free dimension.
 */
package app.base

import android.net.Uri
import app.base.event.PickProcessEvent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import logging.AppLogger
import app.remove.erase.RemoteConfigManager
import ixvelio.app.remove.data.RestyleConfig
import timber.log.Timber

suspend fun BaseViewModel.processRestyleImage(uri: Uri) {
    actionChannel.send(PickProcessEvent.ProcessingPickImage)
    try {
        // The fetched config is read only so that it appears in this start log line.
        val config = RemoteConfigManager.fetchConfig
        Timber.i("Processing gallery bitmap with presets $config started")

        // If parsing yields null, or the chosen field is null, standardDimension is used instead.
        val dimension = (if (isPremium) {
            val restyleConfig =
                RemoteConfigManager.parseConfigValue(
                    RestyleConfig::class.java,
                    FirebaseRemoteConfig.getInstance().getString("RESTYLE_IMAGE_CONFIG")
                )
            restyleConfig?.premiumDimension
        } else {
            val restyleConfig =
                RemoteConfigManager.parseConfigValue(
                    RestyleConfig::class.java,
                    FirebaseRemoteConfig.getInstance().getString("RESTYLE_IMAGE_CONFIG")
                )
            restyleConfig?.freeDimension
        }) ?: RemoteConfigManager.standardDimension

        val initProcessBitmap = imageProcessor().initProcessBitmap(
            uri, dimension, imageProcessor().defaultOptions()
        )

        // A false init result is only logged; the done event follows regardless.
        if (!initProcessBitmap) {
            AppLogger.logError(Throwable("Cannot init process bitmap for restyle with uri: ${uri.path}"))
        }
        actionChannel.send(PickProcessEvent.ProcessPickRestyleDone)
    } catch (e: Exception) {
        actionChannel.send(PickProcessEvent.ProcessPickFailed)
    }
}
