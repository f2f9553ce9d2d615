/*
 * Forwards a throwable to Timber at error level, the same way AppLogger does.
 */
package logging

import timber.log.Timber

/**
 * Logs errors met while talking to outside services.
 */
object ErrorLogger {
    @JvmStatic
    fun log(throwable: Throwable) {
        Timber.e(throwable)
    }
}
