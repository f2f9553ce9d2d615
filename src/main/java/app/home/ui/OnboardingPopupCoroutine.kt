package app.home.ui

import com.facebook.internal.y_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class OnboardingPopupCoroutine(
    val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs once: waits, checks both prefs flags, queues the onboarding popup, then marks it shown.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Pause for 1000 ms
        delay(1000L)

        // Skip when the onboarding was already shown
        if (y_2.u(y_2.t(), "IS_SUPER_ERASE_ONBOARDING_SHOWN", false)) {
            return
        }
        // Skip on first launch
        if (y_2.u(y_2.t(), "first_launch", true)) {
            return
        }

        // Show VelvaVelOnboarding popup by appending to the queue
        val popupItem = VelvaVelOnboarding.instance
        val stateFlow = viewModel.popupState
        val currentQueue = stateFlow.value.popups.toMutableList()
        // Appended at the tail, so the popups already queued are shown first.
        currentQueue.add(popupItem)

        var oldState: PopupUiState
        do {
            // A retry rewrites the list built from the earlier read, so the loop does not merge
            // concurrent changes.
            oldState = stateFlow.value
        } while (!stateFlow.compareAndSet(oldState, PopupUiState(currentQueue)))

        // Mark as shown
        y_2.V(y_2.t(), "IS_SUPER_ERASE_ONBOARDING_SHOWN", true)
    }
}
