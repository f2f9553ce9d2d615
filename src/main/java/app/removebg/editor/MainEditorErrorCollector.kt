/*
 * Collects the editor view model's primaryFlow, keeps only its ErrorState values, and forwards
 * each one to a RemoveBackgroundUiBinder in mode 0. That binder mode casts the value to ErrorState
 * and calls handleError.
 */
package app.removebg.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import ui.state.ErrorState
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

/**
 * Sends the editor view model's error events to the fragment's `handleError`.
 */
class MainEditorErrorCollector(
    val fragment: RemoveBackgroundMainEditorFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Values of any other type are dropped here. Every value that reaches the binder's mode-0
        // cast is therefore an ErrorState.
        val event = fragment.viewModel.primaryFlow.filterIsInstance<ErrorState>()
        event.collectLatest(
            RemoveBackgroundUiBinder(fragment, visitMode = 0)
        )
    }
}
