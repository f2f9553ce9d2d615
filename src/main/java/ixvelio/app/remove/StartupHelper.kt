package ixvelio.app.remove

import com.facebook.internal.y_2
import referrer.InstallReporter
import timber.log.Timber

/**
 * Start-up work that runs off the main thread: the install referrer.
 */
class StartupHelper {
    /** Stores the install referrer once the Play Store gives one; a new install is logged as such. */
    suspend fun fetchInstallReferrer(installReporter: InstallReporter?, isNewInstall: Boolean) {
        val referrer = installReporter?.fetchReferrer() ?: return
        Timber.d("Install referrer (new install: %s): %s", isNewInstall, referrer)
        y_2.U(y_2.t(), "REFERRER", referrer)
    }
}
