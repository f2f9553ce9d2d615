package app.startup

import app.home.ui.HomeDependencies
import kotlinx.coroutines.CoroutineScope
import logging.AppLogger
import ixvelio.app.remove.IxveLioApplication

internal suspend fun CoroutineScope.analyticsInitCoroutine(application: IxveLioApplication) {
    // Any exception from the sync is logged and swallowed, so startup carries on.
    runCatching {
        val dependencies: HomeDependencies = application.sessionHelper
        dependencies.syncIfNeeded()
    }.onFailure { AppLogger.instance.error(it) }
}
