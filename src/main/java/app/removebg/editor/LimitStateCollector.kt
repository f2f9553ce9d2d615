/*
 * Runs for as long as the editor view model's uiState is collected, rendering each state through a
 * RemoveBackgroundUiBinder in mode 2, its UI branch. If a newer state arrives while an older one
 * is still being handled, collectLatest cancels the older handling.
 */
package app.removebg.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

/**
 * Renders each editor UI state through [RemoveBackgroundUiBinder].
 */
class LimitStateCollector(
    val fragment: RemoveBackgroundMainEditorFragment,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used here. The call returns only when the collected flow completes
     * or the caller's coroutine is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.uiState.collectLatest(
            RemoveBackgroundUiBinder(
                fragment = fragment,
                visitMode = 2
            ),
        )
    }
}
