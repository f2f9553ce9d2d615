/*
 * Startup step that asks the application's SessionHelper to sync if needed. Any exception it
 * throws is caught by runCatching and passed to AppLogger instead of reaching the caller.
 */
package app.startup

import ixvelio.app.remove.SessionHelper
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import ixvelio.app.remove.IxveLioApplication

internal suspend fun CoroutineScope.analyticsInitCoroutine(application: IxveLioApplication) {
    runCatching {
        val dependencies: SessionHelper = application.sessionHelper
        dependencies.syncIfNeeded()
    }.onFailure { AppLogger.logError(it) }
}
