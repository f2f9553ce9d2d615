/*
 * Passes each pathFlow value to an EnhanceFlowCollector built with 2. Since a state flow never
 * completes, this suspends until cancelled.
 */
package app.enhance

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

internal class ObserveCounterCollector(
    private val activity: EnhanceImageActivity,
) {
    suspend fun run() {
        activity.viewModel.pathFlow.collect(
            EnhanceFlowCollector(activity, 2)
        )
    }
}
