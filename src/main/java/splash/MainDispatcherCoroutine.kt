/*
 * Runs the SessionCounterUpdater block on the IO dispatcher and suspends the caller until it
 * finishes.
 */
package splash

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun mainDispatcherCoroutine() {
    withContext(Dispatchers.IO, SessionCounterUpdater(null) as suspend CoroutineScope.() -> Unit)
}
