/*
 * Waits autoHideDelay, then calls onRequestDismissed; cancellation during the wait skips that
 * call.
 */
package app.overlay

import kotlinx.coroutines.delay

suspend fun PadDelayCoroutine(customViewStub: LazyViewStub) {
    delay(
        customViewStub.autoHideDelay
    )
    customViewStub.onRequestDismissed.invoke()
}
