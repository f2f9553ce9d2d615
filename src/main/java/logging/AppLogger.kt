/*
 * Sends a handled throwable to Timber at error level, reaching whichever trees are planted.
 */
package logging

import timber.log.Timber

/**
 * Logs the app's handled errors.
 */
object AppLogger {
    @JvmStatic
    fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }
}
