package clock

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import splash.mainDispatcherCoroutine

/**
 * Starts the app's session: counts it and records when the app was opened.
 */
class Clock(private val scope: CoroutineScope = CoroutineScope(SupervisorJob())) {
    fun start() {
        scope.launch { mainDispatcherCoroutine() }
    }
}
