/*
 * Passes each resultFlow value to an EnhanceFlowCollector built with 0. Since a state flow never
 * completes, this suspends until cancelled.
 */
package app.enhance

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

internal class ObserveSelectionCollector(
    private val activity: EnhanceImageActivity,
) {
    suspend fun run() {
        activity.viewModel.resultFlow.collect(
            EnhanceFlowCollector(activity, 0)
        )
    }
}
