/*
 * Passes each doneFlow value to an EnhanceFlowCollector built with 4. Since a state flow never
 * completes, this suspends until cancelled.
 */
package app.enhance

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

internal class ObserveEnhanceResultCollector(
    private val activity: EnhanceImageActivity,
) {
    suspend fun run() {
        activity.viewModel.doneFlow.collect(
            EnhanceFlowCollector(activity, 4)
        )
    }
}
