/*
 * Forwards two backend calls unchanged to ImageRepository and, for start-up, runs two
 * application-wide jobs concurrently in one coroutine scope, returning once both are done.
 */
package ixvelio.app.remove

import app.auth.ImageRepository
import app.startup.analyticsInitCoroutine
import app.startup.countryLookupCoroutine
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import referrer.InstallReporter
import timber.log.Timber

/**
 * The start-up calls to the backend: the caller's country, the install referrer and the device registration, and
 * the subscription sync.
 */
class StartupHelper(private val repository: ImageRepository) {
    suspend fun fetchIpInfo() = repository.fetchIpInfo()

    /**
     * Arguments pass straight through in order; most are Strings, so swapping two still compiles.
     */
    suspend fun registerDevice(
        deviceId: String, firebaseToken: String, buildNumber: String, source: String, osVersion: String,
        version: String, phoneName: String, country: String, locale: String, fromPlayStore: Boolean
    ) = repository.registerDevice(
        deviceId, firebaseToken, buildNumber, source, osVersion, version, phoneName, country, locale, fromPlayStore
    )

    /** Looks up the country, then reads the install referrer, which registers the device; syncs the subscription. */
    suspend fun fetchInstallReferrer(installReporter: InstallReporter?, isNewInstall: Boolean) = coroutineScope {
        Timber.d("Start-up calls (new install: %s, referrer client: %s)", isNewInstall, installReporter != null)
        // coroutineScope returns only after both launches finish; if one throws, the other is
        // cancelled and the error reaches the caller.
        launch { countryLookupCoroutine(IxveLioApplication.instance) }
        launch { analyticsInitCoroutine(IxveLioApplication.instance) }
    }
}
