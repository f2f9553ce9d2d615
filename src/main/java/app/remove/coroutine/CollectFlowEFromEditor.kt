/*
 * Hands every editor state emission to a ScreenStateCollector built for this activity.
 */
package app.remove.coroutine

import ixvelio.app.remove.screen.editor.RemoveObjectActivity

suspend fun RemoveObjectActivity.collectEditorStateFlow() {
    viewModel.editorStateFlow.collect(ScreenStateCollector(this, 0))
}
