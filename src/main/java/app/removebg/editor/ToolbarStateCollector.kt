/*
 * Passes each value of the shared view model's uiState to a SharedUiStateHandler built for the
 * fragment with a null second argument. invoke suspends for as long as that flow is collected, and
 * collectLatest cancels older handling when newer values arrive.
 */
package app.removebg.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

/**
 * Collects the shared view model's UI state.
 */
class ToolbarStateCollector(
    val fragment: RemoveBackgroundMainEditorFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val event = fragment.sharedViewModel.uiState
        event.collectLatest(
            SharedUiStateHandler(fragment, null),
        )
    }
}
