/*
 * Maps availableSavingCounter through FlowMapper with 11, drops consecutive repeats, and hands
 * each value to FaceCountUpdater. collectLatest cancels unfinished handling of a value once a
 * newer one arrives.
 */
package app.enhance

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import flow.collect.FlowMapper
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity

internal class ObserveFaceListCollector(
    private val activity: EnhanceImageActivity,
) {
    suspend fun run() {
        FlowMapper(activity.viewModel.availableSavingCounter, 11)
            .distinctUntilChanged()
            .collectLatest(FaceCountUpdater(activity, null) as suspend (Any?) -> Unit)
    }
}
