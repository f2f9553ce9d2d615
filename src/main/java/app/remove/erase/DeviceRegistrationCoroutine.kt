/*
 * Registers the device by passing the given details, with the platform fixed to "android", to the
 * repository's preferences object's registerDevice and returning its untyped result.
 */
package app.remove.erase

import ixvelio.app.remove.repository.SubscriptionRepository

internal suspend fun SubscriptionRepository.deviceRegistration(
    deviceId: String,
    version: String,
    country: String,
    code: Long,
    phoneName: String,
    osVersion: String,
    buildNumber: String,
    buildId: Int,
    firebaseToken: String
): Any? {
    val imageRepository = preferences
    // The fixed platform string goes second; all other arguments keep the parameter order.
    val result = imageRepository.registerDevice(
        deviceId, "android", version, country, code, phoneName, osVersion,
        buildNumber, buildId, firebaseToken
    )

    return result
}
