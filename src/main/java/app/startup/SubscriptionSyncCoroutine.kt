/*
 * Fetches IP info through the application's startupHelper. countryLookupCoroutine reads the
 * country from a successful result.
 */
package app.startup

import ixvelio.app.remove.IxveLioApplication

internal suspend fun subscriptionSyncCoroutine(application: IxveLioApplication) = 
    application.startupHelper.fetchIpInfo()
