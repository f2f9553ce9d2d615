package app.home.ui

import com.facebook.appevents.j_2
import kotlinx.coroutines.CoroutineScope
import timing.ActionDelay

class DelayedActionCoroutine(
    val isEnabled: Boolean,
    val durationMs: ActionDelay,
    val onAction: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * When disabled this returns at once without waiting. Cancelling the scope during the wait
     * stops onAction from running.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (isEnabled) {
            val durationValue = durationMs.delayMillis
            j_2.r(durationValue)
            onAction()
        }
    }

}
