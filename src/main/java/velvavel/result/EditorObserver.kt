/*
 * Feeds every state the editor view model emits into a fresh EditorStateUpdater. This suspends
 * until the caller's coroutine is cancelled, since a state flow never completes.
 */
package velvavel.result

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.editor.onboarding.VelvaVelEditorFragment

class EditorObserver(
    private val fragment: VelvaVelEditorFragment,
) {
    suspend fun observe() {
        fragment.editorViewModel.state.collectLatest { state ->
            EditorStateUpdater(state, fragment).run()
        }
    }
}
