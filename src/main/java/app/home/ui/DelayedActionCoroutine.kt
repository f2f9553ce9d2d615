/*
 * Runs onAction once after waiting durationMs, as a coroutine body; when isEnabled is false it
 * returns at once without waiting.
 */
package app.home.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedActionCoroutine(
    val isEnabled: Boolean,
    val durationMs: Long,
    val onAction: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (isEnabled) {
            val durationValue = durationMs
            delay(durationValue)
            onAction()
        }
    }

}
