package app.removebg.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ui.state.ProgressLoadingState
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

/**
 * Collects the counter state and hands the launching scope to the handler.
 */
class CounterStateCollector(
    val fragment: RemoveBackgroundMainEditorFragment,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The launching scope is passed on so the handler can start work that outlives a single
     * emission.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.brushState.collectLatest(
            ObserveStatus(scope, fragment, null) as suspend (ProgressLoadingState?) -> Unit,
        )
    }
}
