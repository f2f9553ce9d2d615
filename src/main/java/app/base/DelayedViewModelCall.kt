/*
 * Passes delayMillis and the current continuation to j_2.r, suspending only if that call reports
 * suspension, then calls onDelayElapsed on the view model once resumed.
 */
package app.base

import com.facebook.appevents.j_2
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class DelayedViewModelCall(
    private val delayMillis: Long,
    private val viewModel: PickViewModel
) {
    suspend operator fun invoke() {
        // suspends for delayMillis before notifying the view model
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> j_2.r(delayMillis, continuation) }
        viewModel.onDelayElapsed()
    }
}
