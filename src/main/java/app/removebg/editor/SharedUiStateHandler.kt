/*
 * Keeps the reset button's enabled flag in step with each new shared result state.
 */
package app.removebg.editor

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import result.ResultUiState
import kotlin.coroutines.Continuation

/**
 * What ToolbarStateCollector does with each shared state: the reset, which goes back to the opened photo and its
 * first cut-out, is offered once both are known. (In no file; written from ToolbarStateCollector and the reset's
 * EditorClickListener.)
 */
class SharedUiStateHandler(
    private val fragment: RemoveBackgroundMainEditorFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (ResultUiState) -> Unit {
    override suspend fun invoke(state: ResultUiState) {
        // Enabled only when both the image path and the mask path are known; once the view is
        // gone, binding is null and the update is skipped.
        fragment.binding?.reset?.isEnabled = state.imagePath != null && state.maskPath != null
    }
}
