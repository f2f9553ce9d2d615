/*
 * Passes each sizeFlow value to an EnhanceFlowCollector built with 1. Since a state flow never
 * completes, this suspends until cancelled.
 */
package app.enhance

import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

internal class ObserveFaceStateCollector(
    private val activity: EnhanceImageActivity,
) {
    suspend fun run() {
        activity.viewModel.sizeFlow.collect(
            EnhanceFlowCollector(activity, 1)
        )
    }
}
