/*
 * Suspends for delayMillis, then runs action; cancelling during the delay skips action.
 */
package keepalive

import kotlinx.coroutines.delay

private suspend fun delayedInvoke(
    delayMillis: Long,
    action: () -> Unit,
) {
    delay(delayMillis)
    action()
}
