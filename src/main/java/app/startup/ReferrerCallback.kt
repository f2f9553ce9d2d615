/*
 * Runs once the install referrer connection is set up. On success it reads the referrer, hands it
 * on under the key REFERRER and ends the connection. It then starts country registration whatever
 * the outcome.
 */
package app.startup

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.facebook.internal.y_2
import ixvelio.app.remove.IxveLioApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Install referrer connection of the start-up: stores the referrer the Play Store gives, then registers the device.
 */
class ReferrerCallback(private val application: IxveLioApplication, private val which: Int) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val client = application.installReporter?.client
        // Only an OK response with a live client is read; other codes go straight to registration.
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK && client != null) {
            // runCatching drops a failure to read the referrer, and an absent value is skipped.
            runCatching { client.installReferrer.installReferrer }.getOrNull()?.let { y_2.U(y_2.t(), "REFERRER", it) }
            // The connection is ended after the read, so a later disconnect needs no handling.
            client.endConnection()
        }
        // A new scope on IO, tied to no lifecycle, runs the registration with the default locale's
        // string, such as en_US.
        CoroutineScope(Dispatchers.IO).launch { countryRegistrationCoroutine(application, Locale.getDefault().toString()) }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
